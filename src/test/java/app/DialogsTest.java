/*
 * Taps each dialog's three buttons on a running MIDlet and checks the canvas fields and screen
 * that follow. The menu button opens the pause dialog, clearing every letter id ends a level, a
 * short clock brings time-up, and leaving a finished level with a high score shows the won dialog.
 * Each test starts level 1 from the menu with lastScore at 40.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each dialog's buttons, tapped as a player would: 0, 1 and 2 from left to right.
 */
public class DialogsTest {

	@BeforeClass
	public static void start() {
		Emulator.start();
		// Play once so Emulator.canvas exists before playLevelOne sets its level.
		Emulator.choose(0);
	}

	@Before
	public void playLevelOne() {
		Emulator.midlet.showMenu();
		Emulator.canvas.level = 1;
		// Restart brings the score back to this value, checked below.
		Emulator.set("lastScore", new Integer(40));
		Emulator.choose(0);
	}

	@Test
	public void pauseContinuesRestartsAndExits() {
		Emulator.tapMenuButton();
		assertEquals(Boolean.TRUE, Emulator.get("paused"));
		// Pause drops the timer, so RefreshTask stops moving the board.
		assertNull(Emulator.get("timer"));
		Emulator.tapButton(0);
		assertEquals(Boolean.FALSE, Emulator.get("paused"));
		assertNotNull(Emulator.get("timer"));

		Emulator.set("score", new Integer(500));
		Emulator.tapMenuButton();
		Emulator.tapButton(1);
		assertEquals(Boolean.FALSE, Emulator.get("paused"));
		// Restart replaced the 500 set above with lastScore.
		assertEquals(new Integer(40), Emulator.get("score"));
		assertNotNull(Emulator.get("timer"));

		Emulator.tapMenuButton();
		Emulator.tapButton(2);
		Emulator.awaitScreen(List.class);
	}

	@Test
	public void levelCompleteGoesOnReplaysAndLeaves() {
		// With no letter left, the refresh task finds the level complete.
		Emulator.letters(new int [0]);
		Emulator.await("levelComplete", Boolean.TRUE);
		assertEquals(new Integer(2), Emulator.get("bonus"));
		Emulator.tapButton(0);
		assertEquals(Boolean.FALSE, Emulator.get("levelComplete"));
		assertEquals(2, Emulator.canvas.level);

		Emulator.letters(new int [0]);
		Emulator.await("levelComplete", Boolean.TRUE);
		Emulator.tapButton(1);
		assertEquals(Boolean.FALSE, Emulator.get("levelComplete"));
		assertEquals(2, Emulator.canvas.level);

		Emulator.letters(new int [0]);
		Emulator.await("levelComplete", Boolean.TRUE);
		Emulator.tapButton(2);
		Emulator.awaitScreen(List.class);
		// Leave still moves on a level: 3, after the second level 2.
		assertEquals(3, Emulator.canvas.level);
	}

	@Test
	public void lastLevelCompleteStartsItAgainOrLeaves() {
		// On the last level every button keeps level 100, and after the runs gameWon is set.
		Emulator.canvas.level = 100;
		Emulator.canvas.startLevel();
		Emulator.set("score", new Integer(900));
		for (int choice = 0; choice < 3; choice++) {
			Emulator.letters(new int [0]);
			Emulator.await("levelComplete", Boolean.TRUE);
			Emulator.tapButton(choice);
			assertEquals(Boolean.FALSE, Emulator.get("levelComplete"));
			assertEquals(100, Emulator.canvas.level);
		}
		assertEquals(Boolean.TRUE, Emulator.get("gameWon"));
		// Painting the won screen must not throw, and level 100's flag is then open.
		Emulator.canvas.paint(Image.createImage(240, 320).getGraphics());
		assertEquals(true, HighScores.defaultUnlocked[99]);
	}

	@Test
	public void timeUpRetriesAndLeaves() {
		Emulator.set("seconds", new Integer(1));
		Emulator.set("minutes", new Integer(1));
		Emulator.await("gameOver", Boolean.TRUE);
		Emulator.tapButton(0);
		assertEquals(Boolean.FALSE, Emulator.get("gameOver"));
		// Retry starts the clock again at three minutes.
		assertEquals(new Integer(3), Emulator.get("minutes"));

		Emulator.set("seconds", new Integer(1));
		Emulator.set("minutes", new Integer(1));
		Emulator.await("gameOver", Boolean.TRUE);
		// Leave on time-up goes to the menu.
		Emulator.tapButton(1);
		Emulator.awaitScreen(List.class);
	}

	@Test
	public void wonDialogShowsIgnoresTheMenuButtonAndExits() {
		// Menu on level 7, Acropolis, leads to the won dialog over a board still named for it.
		Emulator.canvas.level = 7;
		Emulator.canvas.startLevel();
		Emulator.set("score", new Integer(600));
		Emulator.letters(new int [0]);
		Emulator.await("levelComplete", Boolean.TRUE);
		Emulator.tapButton(2);
		assertEquals(Boolean.TRUE, Emulator.get("gameWon"));
		Emulator.canvas.paint(Image.createImage(240, 320).getGraphics());
		// The won state ignores the menu button, so no pause.
		Emulator.tapMenuButton();
		assertEquals(Boolean.FALSE, Emulator.get("paused"));
		Emulator.tapButton(1);
		Emulator.awaitScreen(List.class);
	}
}
