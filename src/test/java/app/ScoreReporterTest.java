/*
 * Starts the local score server, drives the emulator with a known last score, then captures
 * standard output while tapping a button and waits for the server's printed receipt of that score.
 */
package app;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import server.ScoreServer;

/**
 * Submit on the won dialog posts the score to the score server named by the JAD's Score-URL.
 */
public class ScoreReporterTest {

	@Test
	public void submitSendsTheFinalScore() throws Exception {
		ScoreServer.main(new String [0]);
		Emulator.start();
		Emulator.choose(0);
		Emulator.canvas.level = 6;
		Emulator.set("lastScore", new Integer(1234));
		Emulator.tapMenuButton();
		Emulator.tapButton(2);
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Emulator.tapButton(0);
			// Waits at most 500 pauses of 20, stopping as soon as the receipt is printed.
			for (int i = 0; i < 500 && printed.toString().indexOf("Score received: 1234") < 0; i++) {
				Emulator.pause(20);
			}
		} finally {
			// Restores the console even when the tap throws.
			System.setOut(console);
		}
		assertTrue(printed.toString(), printed.toString().indexOf("Score received: 1234") >= 0);
	}
}
