/*
 * Stand-in for the online quiz host (not reachable here): a small static server on 127.0.0.1
 * serving the files of stubs/quizhost/. Links in them name the real host; it serves them
 * pointing at itself. Run: java ... quizhost.QuizHost [port], then start the app with
 * -Dquiz.host=http://127.0.0.1:<port>.
 */
package quizhost;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

public class QuizHost {
    static final String REAL_HOST = "https://quiz-host.example";

    /** Starts serving on the port (0 for any free one); the server's address is its base URL. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            try (InputStream in = QuizHost.class.getResourceAsStream("/quizhost" + exchange.getRequestURI().getPath())) {
                if (in == null || exchange.getRequestURI().getPath().contains("..")) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    String path = exchange.getRequestURI().getPath();
                    byte[] body = in.readAllBytes();
                    if (path.endsWith(".json")) {
                        body = new String(body, StandardCharsets.UTF_8).replace(REAL_HOST, base).getBytes(StandardCharsets.UTF_8);
                    }
                    exchange.getResponseHeaders().set("Content-Type", URLConnection.guessContentTypeFromName(path));
                    exchange.sendResponseHeaders(200, body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("quiz host on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
