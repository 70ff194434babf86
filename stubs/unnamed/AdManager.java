/*
 * Stand-in for the ad service, which is not part of this project: it draws two empty banner bands,
 * one at the top and one at the bottom of the screen, and shows no ad in them. Nothing in a band
 * can be tapped, and asking for ads does nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AdManager {

	private static final int BAND_HEIGHT = 20;

	public static boolean bottomActive;
	public static boolean topActive;
	private static int width;
	private static int bottom;
	private static int colour;

	public static int bottomHeight() {
		return BAND_HEIGHT;
	}

	public static int topHeight() {
		return BAND_HEIGHT;
	}

	public static boolean canTapBottom() {
		return false;
	}

	public static boolean canTapTop() {
		return false;
	}

	public static void setBottomActive(boolean active) {
		bottomActive = active;
	}

	public static void setTopActive(boolean active) {
		topActive = active;
	}

	/**
	 * A band that shows no ad has nothing to open.
	 */
	public static void releaseBottom() {
	}

	public static void releaseTop() {
	}

	public static void requestAds() {
	}

	/**
	 * Places the bands across a screen width wide, the bottom band ending at bottom. The mode says
	 * which bands an ad service would fill; here both are always empty.
	 */
	public static void layout(int width, int height, int mode, int bottom) {
		AdManager.width = width;
		AdManager.bottom = bottom;
	}

	/**
	 * Sets the colour of the bands.
	 */
	public static void setLayout(int layout) {
		colour = layout;
	}

	public static void drawBottom(Graphics g) {
		g.setColor(colour);
		g.fillRect(0, bottom - BAND_HEIGHT, width, BAND_HEIGHT);
	}

	public static void drawTop(Graphics g) {
		g.setColor(colour);
		g.fillRect(0, 0, width, BAND_HEIGHT);
	}
}
