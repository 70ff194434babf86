package app;

import javax.microedition.lcdui.Image;

/**
 * A ball on the board. distance is from the board centre in pixels and angle in degrees.
 */
final class Ball {

	/**
	 * 0 to 3, or -1 to -4 while the ball explodes.
	 */
	int type;
	int id;
	int distance;
	int angle;
	/**
	 * The image of the ball's type. An exploding ball has none.
	 */
	Image image;

	/**
	 * Every caller passes false for the last argument, and nothing reads it back.
	 */
	Ball(BallPuzzleCanvas canvas, int type, int id, int distance, int angle, boolean flag) {
		this.type = type;
		this.id = id;
		this.distance = distance;
		this.angle = angle;
		if (type >= 0) {
			image = Resources.ballImages[type];
		}
	}
}
