/*
 * Checks the record that GameRecords.save writes when Next is tapped, and that a fresh start of
 * play reads its unlocked flags back. The tests run in name order because job2 needs the record
 * that job1 leaves in the store.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Progress saved to the record store on Next, and read back when a level starts after a restart.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RecordsTest {

	@BeforeClass
	public static void start() {
		Emulator.start();
		Emulator.choose(0);
	}

	@Test
	public void job1NextSavesTheNewLevel() throws Exception {
		Emulator.letters(new int [0]);
		Emulator.await("levelComplete", Boolean.TRUE);
		Emulator.tapButton(0);
		assertEquals(2, Emulator.canvas.level);
		RecordStore store = RecordStore.openRecordStore("BallPuzzle", false);
		assertEquals(1, store.getNumRecords());
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
		store.closeRecordStore();
		// Fields come in save's order: flag, level, number, count, flags, score, name.
		in.readBoolean();
		assertEquals(2, in.readInt());
		in.readInt();
		assertEquals(100, in.readInt());
		// Levels 1 and 2 are open, and level 3 is not.
		assertTrue(in.readBoolean());
		assertTrue(in.readBoolean());
		assertFalse(in.readBoolean());
		// Skips the 97 flags of levels 4 to 100 to reach the score.
		in.skipBytes(97);
		assertEquals(Emulator.get("lastScore"), new Integer(in.readInt()));
	}

	@Test
	public void job2UnlockedLevelsComeBackAfterARestart() {
		// A restarted MIDlet holds the defaults: only level 1 open.
		HighScores.defaultUnlocked = new boolean [100];
		// Level 2's open flag can then only come back from the record that job1 saved.
		HighScores.defaultUnlocked[0] = true;
		Emulator.midlet.showMenu();
		Emulator.choose(0);
		boolean [] unlocked = (boolean []) Emulator.get("unlocked");
		assertTrue(unlocked[1]);
		assertFalse(unlocked[2]);
	}
}
