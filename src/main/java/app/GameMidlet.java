package app;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * The MIDlet. It loads the images, makes the record store, the dialog transition and the canvas
 * once, and shows the menu.
 */
public final class GameMidlet extends MIDlet implements CommandListener {

	GameRecords recordStore;
	Transition transition;
	private BallPuzzleCanvas canvas;
	private List menu;

	/**
	 * Runs again when the MIDlet is resumed, so the game is built only the first time.
	 */
	protected void startApp() throws MIDletStateChangeException {
		if (canvas == null) {
			try {
				Resources.load();
			} catch (IOException e) {
				throw new MIDletStateChangeException(e.getMessage());
			}
			recordStore = new GameRecords();
			transition = new Transition();
			canvas = new BallPuzzleCanvas(this);
			showMenu();
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		if (canvas != null) {
			canvas.stopTimer();
		}
	}

	public void showMenu() {
		if (menu == null) {
			menu = new List("Ball Puzzle", List.IMPLICIT);
			menu.append("Play", null);
			menu.append("Exit", null);
			menu.setCommandListener(this);
		}
		Display.getDisplay(this).setCurrent(menu);
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == List.SELECT_COMMAND) {
			if (menu.getSelectedIndex() == 0) {
				canvas.startLevel();
				Display.getDisplay(this).setCurrent(canvas);
			} else {
				destroyApp(true);
				notifyDestroyed();
			}
		}
	}
}
