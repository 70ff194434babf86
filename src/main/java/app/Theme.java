/*
 * Holds the fonts and label texts as static finals, built when the class first loads, so every
 * draw reuses the same Font objects instead of asking for new ones.
 */
package app;

import javax.microedition.lcdui.Font;

/**
 * The fonts and texts that the canvas draws with.
 */
final class Theme {

	static final Font lineFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	/**
	 * PointsPopup draws each match's points in this bold small font.
	 */
	static final Font titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	static final Font labelFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	static final String scoreLabel = "Score: ";
	static final String levelLabel = "Level: ";
	static final String pointsLabel = "Points: ";
	static final String levelCompleteText = "Level complete";
	static final String gameOverText = "Time up";
	static final String pausedText = "Paused";
	static final String wonText = "You won!";
	/**
	 * The colour of the ad bands.
	 */
	static final int adLayout = 0x202020;
}
