package app;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Sends a final score to the address in the MIDlet's Score-URL property.
 */
final class ScoreReporter {

	private final BallPuzzleCanvas canvas;

	ScoreReporter(BallPuzzleCanvas canvas) {
		this.canvas = canvas;
	}

	/**
	 * Posts the score as text on a thread of its own, so that the screen never waits.
	 */
	void submit(final int score) {
		final String url = canvas.midlet.getAppProperty("Score-URL");
		new Thread() {
			public void run() {
				send(url, score);
			}
		}.start();
	}

	private static void send(String url, int score) {
		HttpConnection connection = null;
		try {
			connection = (HttpConnection) Connector.open(url);
			connection.setRequestMethod(HttpConnection.POST);
			connection.setRequestProperty("Content-Type", "text/plain");
			OutputStream out = connection.openOutputStream();
			out.write(String.valueOf(score).getBytes());
			out.close();
			System.out.println("Score sent: " + connection.getResponseCode());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				try {
					connection.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
