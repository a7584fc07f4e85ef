package utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Serves one HTML page (the banner's ad script) at http://localhost:5589/ so the banner WebView
 * can load it from an http origin. start() replaces the page; the server is started once.
 */
public final class LocalHtmlServer {
    public static final int PORT = 5589;
    /**
     * volatile, so the server thread sees a page set by a later start without locking.
     */
    private static volatile String html = "";
    private static ServerSocket server;

    private LocalHtmlServer() {
    }

    public static synchronized void start(String page) throws IOException {
        html = page;
        // start is synchronized, so concurrent calls cannot open two sockets.
        if (server != null && !server.isClosed()) return;
        // Bound to the loopback address with a backlog of 8, so only clients on the device
        // connect. If the port is taken, the IOException reaches the caller and server is left as
        // it was, so a later start tries again.
        server = new ServerSocket(PORT, 8, InetAddress.getByName("127.0.0.1"));
        final ServerSocket socket = server;
        Thread thread = new Thread(() -> {
            // Serves one client at a time. An IOException from one connection is dropped, and the
            // loop goes on until the socket closes.
            while (!socket.isClosed()) {
                try (Socket client = socket.accept()) {
                    serve(client);
                } catch (IOException ignored) {
                }
            }
        }, "LocalHtmlServer");
        // Daemon, so the loop does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    private static void serve(Socket client) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String line;
        // skip the request line and headers
        while ((line = reader.readLine()) != null && !line.isEmpty()) {
        }
        // Content-Length counts UTF-8 bytes, not characters: a page of "é" is one character but
        // two bytes.
        byte[] body = html.getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        // "Connection: close" matches the socket being closed by the try-with-resources once serve
        // returns.
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/html; charset=utf-8\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }
}
