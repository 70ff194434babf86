package app;

import javax.microedition.lcdui.Graphics;

/**
 * Shows the points of a match where it was made, for a set number of draws, then hides itself.
 */
final class PointsPopup {

	private static final int DRAWS = 10;

	private int x;
	private int y;
	private String text = "";
	private int drawsLeft;

	PointsPopup(BallPuzzleCanvas canvas) {
	}

	/**
	 * digits holds the points most significant digit first.
	 */
	void show(int x, int y, int [] digits) {
		this.x = x;
		this.y = y;
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < digits.length; i++) {
			buffer.append(digits[i]);
		}
		text = buffer.toString();
		drawsLeft = DRAWS;
	}

	void draw(Graphics g) {
		if (drawsLeft > 0) {
			g.setColor(0xffffff);
			g.setFont(Theme.titleFont);
			g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
			drawsLeft--;
		}
	}
}
