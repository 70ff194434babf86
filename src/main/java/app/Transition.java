package app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;

/**
 * Shows a dialog: a panel centred over the area given and a row of three equal buttons, choices
 * 0, 1 and 2 from left to right, below the dialog's text and clear of the ad bands.
 */
final class Transition {

	/**
	 * Space left between the buttons and the bottom ad band.
	 */
	private static final int GAP = 24;

	/**
	 * The choice of the last press and release on one button, or -1.
	 */
	int pendingChoice = -1;
	private int pressedChoice = -1;
	private Image panel;
	private Image frame;
	private int panelX;
	private int panelY;
	int frameX;
	int frameY;

	void startTransition(Image effect, Image frame, int x, int width, int y, int height) {
		this.panel = effect;
		this.frame = frame;
		panelX = x + (width - effect.getWidth()) / 2;
		panelY = y + (height - effect.getHeight()) / 2;
		frameX = x + (width - frame.getWidth()) / 2;
		frameY = y + height - AdManager.bottomHeight() - GAP - frame.getHeight();
		pendingChoice = -1;
		pressedChoice = -1;
	}

	/**
	 * Draws the whole dialog at once: pause and time-up stop the refresh timer, so another repaint
	 * may not come.
	 */
	void draw(Graphics g) {
		g.drawImage(panel, panelX, panelY, Graphics.TOP | Graphics.LEFT);
		g.drawImage(frame, frameX, frameY, Graphics.TOP | Graphics.LEFT);
	}

	void pointerDown(int x, int y) {
		pressedChoice = buttonAt(x, y);
	}

	/**
	 * A release on the button that was pressed chooses it. Any other release, and a second release
	 * after one press, leaves pendingChoice at -1.
	 */
	void pointerUp(int x, int y) {
		pendingChoice = (pressedChoice >= 0 && buttonAt(x, y) == pressedChoice) ? pressedChoice : -1;
		pressedChoice = -1;
	}

	private int buttonAt(int x, int y) {
		if (x < frameX || x >= frameX + frame.getWidth() || y < frameY || y >= frameY + frame.getHeight()) {
			return -1;
		}
		return (x - frameX) * 3 / frame.getWidth();
	}
}
