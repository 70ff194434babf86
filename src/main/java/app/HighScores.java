package app;

/**
 * Progress shared by every level start: which levels are open and the best bonus stars of each.
 */
final class HighScores {

	/**
	 * A flag for each level, copied into the canvas on every level start. Level 1 is open.
	 */
	static boolean [] defaultUnlocked = new boolean [100];
	/**
	 * The best bonus stars for each level, indexed level - 1.
	 */
	static int [] scores = new int [100];

	static {
		defaultUnlocked[0] = true;
	}
}
