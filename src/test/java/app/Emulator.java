package app;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.Assert;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the game in MicroEmulator's headless launcher on a 240x320 touch screen and plays it as a
 * player would: menu choices and taps. Board set-ups and checks reach the canvas's own fields.
 */
final class Emulator {

	static GameMidlet midlet;
	static BallPuzzleCanvas canvas;

	static void start() {
		Headless.main(new String [] {"--appclassloader", "system", "--propertiesjad", "BallPuzzle.jad",
				"--resizableDevice", "240", "320", "app.GameMidlet"});
		midlet = (GameMidlet) MIDletBridge.getCurrentMIDlet();
		awaitScreen(List.class);
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	static Displayable current() {
		return display().getCurrent();
	}

	/**
	 * Chooses an item of the menu: 0 is Play, 1 is Exit.
	 */
	static void choose(int item) {
		List menu = (List) awaitScreen(List.class);
		menu.setSelectedIndex(item, true);
		midlet.commandAction(List.SELECT_COMMAND, menu);
		if (item == 0) {
			canvas = (BallPuzzleCanvas) awaitScreen(BallPuzzleCanvas.class);
		}
	}

	/**
	 * Waits up to ten seconds for a screen of the class to show.
	 */
	static Displayable awaitScreen(Class type) {
		for (int i = 0; i < 500 && !type.isInstance(current()); i++) {
			pause(20);
		}
		Assert.assertTrue(type.getName(), type.isInstance(current()));
		return current();
	}

	/**
	 * Taps the screen and waits until the display has handled the tap.
	 */
	static void tap(int x, int y) {
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
		final boolean [] handled = new boolean [1];
		display().getDisplay().callSerially(new Runnable() {
			public void run() {
				handled[0] = true;
			}
		});
		for (int i = 0; i < 500 && !handled[0]; i++) {
			pause(20);
		}
	}

	static void tapBall(int index) {
		Ball ball = balls()[index];
		tap((int) (120 + ball.distance * Math.cos(Math.toRadians(ball.angle))),
				(int) (160 + ball.distance * Math.sin(Math.toRadians(ball.angle))));
	}

	/**
	 * Taps button 0, 1 or 2 of the dialog that is showing.
	 */
	static void tapButton(int choice) {
		tap(midlet.transition.frameX + (2 * choice + 1) * Resources.pauseFrame.getWidth() / 6,
				midlet.transition.frameY + Resources.pauseFrame.getHeight() / 2);
	}

	static void tapMenuButton() {
		tap(230, 40);
	}

	static Ball [] balls() {
		return (Ball []) get("balls");
	}

	/**
	 * Stops the clock and lays out a board where no run stands: slot s of ring r holds type
	 * (s + 2r) % 4, with the id of its index, and the innermost ring's odd slots stay empty. The
	 * changes then set index, type pairs.
	 */
	static Ball [] layBoard(int [] changes) {
		canvas.stopTimer();
		Ball [] balls = balls();
		for (int i = 0; i < 32; i++) {
			balls[i] = (i > 24 && i % 2 == 1) ? null : new Ball(canvas, (i % 8 + 2 * (i / 8)) % 4, i, 112 - 28 * (i / 8), 45 * (i % 8 + 1), false);
		}
		for (int i = 0; i < changes.length; i += 2) {
			balls[changes[i]].type = changes[i + 1];
			balls[changes[i]].image = Resources.ballImages[changes[i + 1]];
		}
		return balls;
	}

	/**
	 * Puts the level's letters on the balls with these ids; the letters left over are cleared.
	 */
	static void letters(int [] ids) {
		int [] all = new int [((String []) get("letters")).length];
		for (int i = 0; i < all.length; i++) {
			all[i] = i < ids.length ? ids[i] : -1;
		}
		set("letterBallIds", all);
	}

	static Object get(String name) {
		try {
			return field(name).get(canvas);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	static void set(String name, Object value) {
		try {
			field(name).set(canvas, value);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	static Object call(String name, int first, int second) {
		try {
			Method method = BallPuzzleCanvas.class.getDeclaredMethod(name, new Class [] {int.class, int.class});
			method.setAccessible(true);
			return method.invoke(canvas, new Object [] {new Integer(first), new Integer(second)});
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Waits up to ten seconds for a field of the canvas to hold the value.
	 */
	static void await(String name, Object value) {
		for (int i = 0; i < 500 && !value.equals(get(name)); i++) {
			pause(20);
		}
		Assert.assertEquals(name, value, get(name));
	}

	static void pause(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(String name) {
		try {
			Field field = BallPuzzleCanvas.class.getDeclaredField(name);
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException e) {
			throw new AssertionError(e);
		}
	}
}
