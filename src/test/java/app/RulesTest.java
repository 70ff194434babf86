package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules that the board's jobs rest on, on boards laid out by Emulator.layBoard with the clock
 * stopped.
 */
public class RulesTest {

	@BeforeClass
	public static void start() {
		Emulator.start();
		Emulator.choose(0);
	}

	@Before
	public void newLevel() {
		Emulator.canvas.level = 1;
		Emulator.canvas.startLevel();
	}

	/**
	 * Lays the board with the changes, with letters on the balls given, and returns the points
	 * that checkMatches scores on it.
	 */
	private static int score(int [] changes, int [] letterIds) {
		Emulator.layBoard(changes);
		Emulator.letters(letterIds);
		int before = ((Integer) Emulator.get("score")).intValue();
		Emulator.canvas.checkMatches();
		return ((Integer) Emulator.get("score")).intValue() - before;
	}

	private static void assertExploding(int [] indexes) {
		Ball [] balls = Emulator.balls();
		for (int i = 0; i < indexes.length; i++) {
			assertTrue("ball " + indexes[i], balls[indexes[i]].type < 0);
		}
	}

	@Test
	public void ringRunsOfFiveFourAndThreeScoreAcrossTheRingEnds() {
		// Ring 0 reads 3 3 2 3 0 3 3 3.
		assertEquals(20, score(new int [] {0, 3, 1, 3, 5, 3, 6, 3}, new int [0]));
		assertExploding(new int [] {5, 6, 7, 0, 1});
		assertEquals(2, Emulator.balls()[2].type);
		// Ring 0 reads 3 3 2 3 0 1 3 3.
		assertEquals(20, score(new int [] {0, 3, 1, 3, 6, 3}, new int [0]));
		assertExploding(new int [] {6, 7, 0, 1});
		assertEquals(1, Emulator.balls()[5].type);
		// Ring 0 reads 3 3 2 3 0 1 2 3.
		assertEquals(10, score(new int [] {0, 3, 1, 3}, new int [0]));
		assertExploding(new int [] {7, 0, 1});
		assertEquals(2, Emulator.balls()[6].type);
		assertEquals(0, score(new int [0], new int [0]));
	}

	@Test
	public void letterBallsScore110Each() {
		assertEquals(220, score(new int [] {0, 3, 1, 3}, new int [] {0, 7, 12}));
		// Runs 7, 0, 1 and 9, 10, 11 in one pass: each adds its own points, 110 and 10.
		assertEquals(120, score(new int [] {0, 3, 1, 3, 10, 3, 11, 3}, new int [] {0}));
	}

	@Test
	public void spokeRunsOfFourAndThreeExplode() {
		assertEquals(20, score(new int [] {8, 0, 24, 0}, new int [0]));
		assertExploding(new int [] {0, 8, 16, 24});
		assertEquals(10, score(new int [] {18, 0}, new int [0]));
		assertExploding(new int [] {10, 18, 26});
		assertEquals(2, Emulator.balls()[2].type);
	}

	@Test
	public void swapsOnARingStayOnlyWhereTheyMakeARun() {
		Emulator.layBoard(new int [0]);
		assertEquals(Boolean.FALSE, Emulator.call("isSwapMatch", 2, 3));
		// Ring 0 reads 0 3 3 0 0 1 2 3: slot 7 moving to slot 0 makes a run.
		Emulator.layBoard(new int [] {1, 3, 2, 3, 3, 0});
		assertEquals(Boolean.TRUE, Emulator.call("isSwapMatch", 0, 7));
		assertEquals(Boolean.TRUE, Emulator.call("isSwapMatch", 7, 0));
		// Ball 9 moving to slot 8 makes a run along spoke 0 with balls 0 and 16.
		Emulator.layBoard(new int [] {9, 0});
		assertEquals(Boolean.TRUE, Emulator.call("isSwapMatch", 8, 9));
	}

	@Test
	public void sixthAndSeventhSwapNeedsARunOnItsOwnRing() {
		// Ball 5 matches slot 7 and the next ring's first ball, but not slot 0.
		Emulator.layBoard(new int [] {7, 1, 8, 1});
		assertEquals(Boolean.FALSE, Emulator.call("isSwapMatch", 5, 6));
		assertEquals(Boolean.FALSE, Emulator.call("isSwapMatch", 6, 5));
		// Ring 0 reads 1 2 2 3 0 1 2 1: ball 5 makes a run with slots 7 and 0.
		Emulator.layBoard(new int [] {7, 1, 0, 1, 1, 2});
		assertEquals(Boolean.TRUE, Emulator.call("isSwapMatch", 5, 6));
	}

	@Test
	public void slidesAlongASpokeStayOnlyWhereTheyMakeARun() {
		Emulator.layBoard(new int [0]);
		assertEquals(Boolean.FALSE, Emulator.call("isSwapMatchWide", 2, 10));
		// Ring 0 reads 0 1 2 0 0 1 2 3: ball 10 moving to slot 2 makes a run.
		Emulator.layBoard(new int [] {3, 0});
		assertEquals(Boolean.TRUE, Emulator.call("isSwapMatchWide", 2, 10));
	}

	@Test
	public void clockRunsThreeMinutesThenTimesUp() {
		Emulator.canvas.stopTimer();
		Emulator.set("tickCount", new Integer(0));
		for (int i = 0; i < 10; i++) {
			Emulator.canvas.tick(100);
		}
		assertEquals(new Integer(3), Emulator.get("minutes"));
		assertEquals(new Integer(59), Emulator.get("seconds"));
		for (int i = 10; i < 1799; i++) {
			Emulator.canvas.tick(100);
		}
		assertEquals(Boolean.FALSE, Emulator.get("gameOver"));
		Emulator.canvas.startLevel();
		for (int i = 0; i < 1800; i++) {
			Emulator.canvas.tick(100);
		}
		assertEquals(Boolean.TRUE, Emulator.get("gameOver"));
		assertEquals(new Integer(0), Emulator.get("minutes"));
		assertEquals(new Integer(0), Emulator.get("seconds"));
		assertNull(Emulator.get("timer"));
	}

	@Test
	public void namesOnTwoRowsPlayToTheEnd() {
		String [] names = {"RogerFederer", "KadupulFlower"};
		int [] levels = {51, 64};
		for (int n = 0; n < 2; n++) {
			Emulator.canvas.level = levels[n];
			Emulator.canvas.startLevel();
			Emulator.canvas.stopTimer();
			String [] letters = (String []) Emulator.get("letters");
			String name = "";
			for (int i = 0; i < letters.length; i++) {
				name += letters[i];
			}
			assertEquals(names[n], name);
			Emulator.canvas.paint(Image.createImage(240, 320).getGraphics());
			Ball [] balls = Emulator.balls();
			int [] ids = (int []) Emulator.get("letterBallIds");
			for (int i = 0; i < 32; i++) {
				for (int j = 0; j < ids.length; j++) {
					if (balls[i] != null && balls[i].id == ids[j]) {
						balls[i] = null;
					}
				}
			}
			assertFalse(((Boolean) Emulator.get("levelComplete")).booleanValue());
			BallPuzzleCanvas.checkLevelComplete(Emulator.canvas);
			assertEquals(Boolean.TRUE, Emulator.get("levelComplete"));
		}
	}
}
