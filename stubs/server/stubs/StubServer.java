package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's server (app.json, the lists it names, playlists and streams): a small
 * HTTP server on 127.0.0.1, on a port chosen at start, serving the files of a data folder
 * (stubs/data by default). It keeps each request it received, path and headers, for the tests.
 */
public final class StubServer {
    /** One request as received: its path with the query, and its headers. */
    public static final class Request {
        public final String path;
        public final Map<String, List<String>> headers;

        Request(String path, Map<String, List<String>> headers) {
            this.path = path;
            this.headers = headers;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }
    }

    public final File dataDir;
    public final List<Request> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start() throws IOException {
        return new StubServer(new File(System.getProperty("stubs.data", "stubs/data")));
    }

    /** The server's base URL, ending with "/", as the app's api_host preference holds it. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(new Request(query == null ? path : path + "?" + query, exchange.getRequestHeaders()));
        File file = new File(dataDir, path.substring(1)).getCanonicalFile();
        if (!file.getPath().startsWith(dataDir.getCanonicalPath()) || !file.isFile()) {
            send(exchange, 404, "not found".getBytes());
            return;
        }
        send(exchange, 200, Files.readAllBytes(file.toPath()));
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
