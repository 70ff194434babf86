package app;

import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

/**
 * The refresh timer's task. Each run moves the clock and the board on while no dialog is up, then
 * counts the ad request and repaints the screen.
 */
final class RefreshTask extends TimerTask {

	private final BallPuzzleCanvas game;
	private final Canvas screen;

	RefreshTask(BallPuzzleCanvas game, Canvas screen) {
		this.game = game;
		this.screen = screen;
	}

	public void run() {
		if (!BallPuzzleCanvas.isLevelWon(game) && !BallPuzzleCanvas.isGameOver(game)
				&& !BallPuzzleCanvas.isPaused(game) && !BallPuzzleCanvas.isGameWon(game)) {
			game.tick(100);
			game.checkMatches();
			BallPuzzleCanvas.dropNewBalls(game);
			BallPuzzleCanvas.checkLevelComplete(game);
		}
		game.countAdRequest();
		screen.repaint();
	}
}
