package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * The board's jobs, played in order on one running MIDlet: start, swap, match and refill, exit.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {

	@BeforeClass
	public static void start() {
		Emulator.start();
	}

	@Test
	public void job1PlayShowsLevelOne() {
		List menu = (List) Emulator.current();
		assertEquals("Play", menu.getString(0));
		assertEquals("Exit", menu.getString(1));
		Emulator.choose(0);
		// The board is centred on the 240x320 screen.
		assertEquals(new Integer(120), Emulator.get("centerX"));
		assertEquals(new Integer(160), Emulator.get("centerY"));
		assertEquals(1, Emulator.canvas.level);
		String [] letters = (String []) Emulator.get("letters");
		String name = "";
		for (int i = 0; i < letters.length; i++) {
			name += letters[i];
		}
		assertEquals("Persepolis", name);
		int [] ids = (int []) Emulator.get("letterBallIds");
		Ball [] balls = Emulator.balls();
		for (int i = 0; i < ids.length; i++) {
			assertNotNull(balls[ids[i]]);
		}
		// The rings fly in, and the clock counts down.
		Emulator.await("offsetInner", new Integer(0));
		Emulator.await("seconds", new Integer(58));
	}

	@Test
	public void job2TapsSelectAndSwapNeighbours() {
		// Ring 0 holds 0 1 2 2 0 2 2 3: swapping slots 4 and 5 makes a run in slots 2 to 4.
		Ball [] balls = Emulator.layBoard(new int [] {3, 2, 5, 2});
		Emulator.canvas.showNotify();
		Ball first = balls[0];
		Emulator.tapBall(0);
		assertEquals(Boolean.TRUE, Emulator.get("selecting"));
		Emulator.tapBall(1);
		Emulator.await("swapping", Boolean.FALSE);
		assertSame(first, balls[0]);
		assertEquals(45, first.angle);

		Emulator.tapBall(2);
		Emulator.tapBall(2);
		assertEquals(Boolean.FALSE, Emulator.get("selecting"));

		Ball fourth = balls[4];
		Ball fifth = balls[5];
		Emulator.tapBall(4);
		Emulator.tapBall(5);
		Emulator.await("swapping", Boolean.FALSE);
		assertEquals(270, fourth.angle);
		assertEquals(225, fifth.angle);
	}

	@Test
	public void job3RunsExplodeScoreAndRefill() {
		Ball [] balls = Emulator.layBoard(new int [] {3, 2, 5, 2});
		Emulator.letters(new int [] {3, 12});
		int score = ((Integer) Emulator.get("score")).intValue();
		Emulator.canvas.showNotify();
		Emulator.tapBall(4);
		Emulator.tapBall(5);
		Emulator.await("showingPoints", Boolean.TRUE);
		for (int i = 0; i < 500 && !settled(balls); i++) {
			Emulator.pause(20);
		}
		assertTrue(settled(balls));
		assertTrue(((Integer) Emulator.get("score")).intValue() >= score + 110);
		// Ring 1's ball moved out into the gap, and new balls came from the centre.
		assertEquals(10, balls[2].id);
		boolean spawned = false;
		for (int i = 0; i < 32; i++) {
			assertFalse(balls[i] != null && balls[i].id == 3);
			spawned |= balls[i] != null && balls[i].id == 1;
		}
		assertTrue(spawned);
	}

	@Test
	public void job4ExitEndsTheMidlet() {
		Emulator.midlet.showMenu();
		Emulator.choose(1);
		assertNull(MIDletBridge.getMIDletContext(Emulator.midlet));
	}

	/**
	 * Every place that play fills holds a ball at rest on its ring, and nothing explodes.
	 */
	private static boolean settled(Ball [] balls) {
		if (((Boolean) Emulator.get("exploding")).booleanValue()) {
			return false;
		}
		for (int i = 0; i < 32; i++) {
			if (i > 24 && i % 2 == 1) {
				continue;
			}
			if (balls[i] == null || balls[i].type < 0 || balls[i].distance != 112 - 28 * (i / 8)) {
				return false;
			}
		}
		return true;
	}
}
