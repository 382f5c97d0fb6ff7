// Stand-in for the vendor's API server (www.vendor.example and the hosts the app reaches through AppConfig.serverUrl).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves the app's requests from in-memory data on 127.0.0.1 (a free port); paths it does not serve answer 404.
 */
public class VendorApiServer {

	/** Path of the client token: POST issues a new one. */
	private static final String CLIENT_TOKEN = "/api/client/token";

	private final Set<String> clientTokens = ConcurrentHashMap.newKeySet();
	private HttpServer server;

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::dispatch);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** "http://127.0.0.1:PORT", the value for AppConfig.serverUrl. */
	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Whether token is a client token this server issued. */
	public boolean isClientToken(String token) {
		return clientTokens.contains(token);
	}

	private void dispatch(HttpExchange exchange) throws IOException {
		if (CLIENT_TOKEN.equals(exchange.getRequestURI().getPath())) {
			issueClientToken(exchange);
		} else {
			reply(exchange, 404, "{\"status\":\"0\",\"message\":\"no such path\"}");
		}
	}

	private void issueClientToken(HttpExchange exchange) throws IOException {
		String token = UUID.randomUUID().toString().replace("-", "");
		clientTokens.add(token);
		reply(exchange, 200, "{\"accessToken\":\"" + token + "\"}");
	}

	/** Sends body as the JSON answer and ends the exchange. */
	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
