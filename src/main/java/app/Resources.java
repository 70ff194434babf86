package app;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * The game's images, read from PNG files on the class path. load() must run before the canvas is
 * made, because the canvas reads the ball size and the sprite sheets as it is built.
 */
public final class Resources {

	/**
	 * One ball image for each ball type, 0 to 3.
	 */
	static Image [] ballImages;
	/**
	 * One sheet of 8 explosion frames in a row for each ball type.
	 */
	static Image [] explosionSheets;
	/**
	 * Five selector frames in a row.
	 */
	static Image selectorSheet;
	static Image starImage;
	static Image background;
	static Image menuButton;
	static Image dialogBackground;
	/**
	 * The panel behind every dialog.
	 */
	static Image transitionIn;
	/**
	 * Each dialog's row of three equal buttons, choices 0, 1 and 2 from left to right.
	 */
	static Image pauseFrame;
	static Image levelFrame;
	static Image timeoutFrame;
	static Image winFrame;

	public static void load() throws IOException {
		ballImages = new Image [4];
		explosionSheets = new Image [4];
		for (int i = 0; i < 4; i++) {
			ballImages[i] = Image.createImage("/ball" + i + ".png");
			explosionSheets[i] = Image.createImage("/explosion" + i + ".png");
		}
		selectorSheet = Image.createImage("/selector.png");
		starImage = Image.createImage("/star.png");
		background = Image.createImage("/background.png");
		menuButton = Image.createImage("/menu.png");
		dialogBackground = Image.createImage("/dialog.png");
		transitionIn = Image.createImage("/transition.png");
		pauseFrame = Image.createImage("/pause.png");
		levelFrame = Image.createImage("/level.png");
		timeoutFrame = Image.createImage("/timeout.png");
		winFrame = Image.createImage("/win.png");
	}
}
