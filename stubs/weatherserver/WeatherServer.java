/*
 * Stand-in for the weather SDK's forecast and search server (not available): answers from the
 * documents kept in a data folder, 404 where it has none.
 */
package weatherserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.Locale;

/** Answers {@code GET /forecast/{lat},{lng}} and {@code GET /search?query={q}} from files. */
public final class WeatherServer {

  private final HttpServer server;

  private WeatherServer(int port, Path dataFolder) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", exchange -> {
      try (exchange) {
        byte[] body = document(exchange, dataFolder);
        if (body == null) {
          exchange.sendResponseHeaders(404, -1);
          return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
      }
    });
    server.start();
  }

  /** Starts serving {@code dataFolder} on 127.0.0.1 at {@code port} (0 for any free port). */
  public static WeatherServer start(int port, Path dataFolder) throws IOException {
    return new WeatherServer(port, dataFolder);
  }

  /** The port the server listens on. */
  public int getPort() {
    return server.getAddress().getPort();
  }

  /** Stops the server at once. */
  public void stop() {
    server.stop(0);
  }

  /** Runs the server; arguments {@code [port] [dataFolder]}, by default 8080 and the stub data. */
  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    Path dataFolder = Path.of(args.length > 1 ? args[1] : "stubs/weatherserver/data");
    System.out.println("http://127.0.0.1:" + start(port, dataFolder).getPort());
  }

  /** The document the request names, or null when the data folder has none for it. */
  private static byte[] document(HttpExchange exchange, Path dataFolder) throws IOException {
    String path = exchange.getRequestURI().getRawPath();
    String query = exchange.getRequestURI().getRawQuery();
    boolean search = path.equals("/search") && query != null && query.startsWith("query=");
    String key = path.startsWith("/forecast/") ? path.substring("/forecast/".length()) : "";
    if (search) {
      String searched = URLDecoder.decode(query.substring("query=".length()), UTF_8);
      key = searched.trim().toLowerCase(Locale.ROOT);
    }
    if (!exchange.getRequestMethod().equals("GET") || key.isEmpty()
        || key.contains("..") || key.contains("/") || key.contains("\\")) {
      return null;
    }
    try {
      Path file = dataFolder.resolve(search ? "search" : "forecast").resolve(key + ".json");
      return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    } catch (InvalidPathException notAFileName) {
      return null;
    }
  }
}
