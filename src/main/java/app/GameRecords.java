package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * Keeps the player's progress as one record in the phone's record store.
 */
final class GameRecords {

	private static final String STORE_NAME = "BallPuzzle";

	/**
	 * Writes all six values as one record, in place of the one before. The flag and the number
	 * after the level are kept as the canvas hands them.
	 */
	void save(boolean flag, int level, int value, boolean [] unlocked, int score, String name) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeBoolean(flag);
			out.writeInt(level);
			out.writeInt(value);
			out.writeInt(unlocked.length);
			for (int i = 0; i < unlocked.length; i++) {
				out.writeBoolean(unlocked[i]);
			}
			out.writeInt(score);
			out.writeUTF(name);
			byte [] data = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			try {
				if (store.getNumRecords() == 0) {
					store.addRecord(data, 0, data.length);
				} else {
					store.setRecord(1, data, 0, data.length);
				}
			} finally {
				store.closeRecordStore();
			}
		} catch (Exception e) {
			// The record store or the stream failed: progress stays as it was.
			e.printStackTrace();
		}
	}

	/**
	 * Reads the unlocked flags of the saved record, where there is one, back into
	 * HighScores.defaultUnlocked.
	 */
	void reset() {
		try {
			RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
			try {
				if (store.getNumRecords() > 0) {
					DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
					in.readBoolean();
					in.readInt();
					in.readInt();
					int count = in.readInt();
					for (int i = 0; i < count; i++) {
						HighScores.defaultUnlocked[i] = in.readBoolean();
					}
				}
			} finally {
				store.closeRecordStore();
			}
		} catch (Exception e) {
			// The record store or the stream failed: progress stays as it was.
			e.printStackTrace();
		}
	}
}
