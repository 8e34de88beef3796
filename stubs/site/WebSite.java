/* Stand-in for the app's web site, on the JDK's com.sun.net.httpserver. Arguments: port, folder.
 * GET /NAME answers the folder's file NAME; POST /X.cgi stores the posted text over the folder's file
 * whose name less its first dot is X (tel.csv for telcsv.cgi) and answers 1. Anything else is 404. */
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;
import java.util.stream.Stream;

public class WebSite {
	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Path.of(args[1]));
		System.out.println("site on http://localhost:" + args[0] + "/ serving " + args[1]);
	}

	public static HttpServer start(int port, Path folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> answer(exchange, folder));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, Path folder) throws IOException {
		String name = exchange.getRequestURI().getPath().substring(1);
		byte[] answer = null;
		if (exchange.getRequestMethod().equals("POST") && name.endsWith(".cgi")) {
			String cgi = name.substring(0, name.length() - 4);
			Optional<Path> file;
			try (Stream<Path> files = Files.list(folder)) {
				file = files.filter(f -> f.getFileName().toString().replaceFirst("\\.", "").equals(cgi)).findFirst();
			}
			if (file.isPresent()) {
				Files.write(file.get(), exchange.getRequestBody().readAllBytes());
				answer = "1".getBytes();
			}
		} else if (exchange.getRequestMethod().equals("GET") && Files.isRegularFile(folder.resolve(name))) {
			answer = Files.readAllBytes(folder.resolve(name));
		}
		if (answer == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
		}
		exchange.close();
	}
}
