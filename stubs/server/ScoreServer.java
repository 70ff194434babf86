/*
 * Stand-in for the game's score server, which is not part of this project: it listens on this
 * machine, takes each score that the game posts and prints it.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class ScoreServer {

	/**
	 * Listens on localhost at the port given, 8765 by default: the port of the JAD's Score-URL.
	 */
	public static void main(String [] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/score", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				InputStream in = exchange.getRequestBody();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte [] buffer = new byte [256];
				for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
					body.write(buffer, 0, n);
				}
				System.out.println("Score received: " + body.toString("UTF-8").trim());
				exchange.sendResponseHeaders(204, -1);
				exchange.close();
			}
		});
		server.start();
		System.out.println("Score server listening on localhost:" + port);
	}
}
