package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server (app.json, the lists it names, playlists and streams): a small
 * HTTP server on 127.0.0.1, on a port chosen at start, serving the files of a data folder
 * (stubs/data by default). It keeps each request it received, path and headers, for the tests.
 * Text files have {{host}} replaced by url(); player_api.php answers as an Xtream panel (see xtream).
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
        if (path.endsWith("/player_api.php")) {
            xtream(exchange, query);
            return;
        }
        File file = new File(dataDir, path.substring(1)).getCanonicalFile();
        if (!file.getPath().startsWith(dataDir.getCanonicalPath()) || !file.isFile()) {
            send(exchange, 404, "not found".getBytes());
            return;
        }
        send(exchange, 200, withHost(file));
    }

    /**
     * A file's bytes; in text files (json, m3u, m3u8) the placeholder {{host}} becomes url(), also
     * inside the Base64 channel entries that hold it (app.json's categories too).
     */
    byte[] withHost(File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        String name = file.getName();
        if (!name.endsWith(".json") && !name.endsWith(".m3u") && !name.endsWith(".m3u8")) {
            return bytes;
        }
        String text = new String(bytes, StandardCharsets.UTF_8);
        Matcher m = BASE64_STRING.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String replacement = m.group();
            try {
                String decoded = new String(Base64.getDecoder().decode(m.group(1)), StandardCharsets.UTF_8);
                if (decoded.contains(HOST)) {
                    replacement = replacement.replace(m.group(1), Base64.getEncoder().encodeToString(
                            decoded.replace(HOST, url()).getBytes(StandardCharsets.UTF_8)));
                }
            } catch (IllegalArgumentException notBase64) {
                // an ordinary string
            }
            m.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(out);
        return out.toString().replace(HOST, url()).getBytes(StandardCharsets.UTF_8);
    }

    static final String HOST = "{{host}}";
    /** A Base64 JSON string, also one inside a string that holds JSON (closed by \"). */
    static final Pattern BASE64_STRING = Pattern.compile("\"([A-Za-z0-9+/]{16,}={0,2})\\\\?\"");

    /**
     * An Xtream panel's player_api.php, answered from xtream/ in the data folder: account.json
     * holds the one username and password. Wrong credentials get {"user_info":{"auth":0}} as a
     * panel answers; right ones get the user info, or with action=get_live_streams or
     * get_live_categories the matching list (live_streams.json, live_categories.json).
     */
    private void xtream(HttpExchange exchange, String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String part : query.split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
                }
            }
        }
        File dir = new File(dataDir, "xtream");
        String account = new String(Files.readAllBytes(new File(dir, "account.json").toPath()), StandardCharsets.UTF_8);
        String username = jsonString(account, "username");
        String password = jsonString(account, "password");
        if (username == null || !username.equals(params.get("username")) || !password.equals(params.get("password"))) {
            send(exchange, 200, "{\"user_info\":{\"auth\":0}}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String action = params.get("action");
        if (action == null) {
            // Sends only username, auth and status, without the server_info object that a panel
            // sends next to user_info.
            send(exchange, 200, ("{\"user_info\":{\"username\":\"" + username + "\",\"auth\":1,\"status\":\"Active\"}}")
                    .getBytes(StandardCharsets.UTF_8));
        } else if (action.equals("get_live_streams") || action.equals("get_live_categories")) {
            // Ignores category_id, so get_live_streams always returns the whole list, whereas a
            // panel filters the streams by that category.
            send(exchange, 200, withHost(new File(dir, action.substring(4) + ".json")));
        } else {
            // Every other action, such as get_vod_streams or get_series, gets an empty array here,
            // where a panel returns its VOD and series lists.
            send(exchange, 200, "[]".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The value of a top-level "key":"value" in a small JSON object. */
    static String jsonString(String json, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
