/*
 * Adapts an HttpURLConnection to Closeable, so closing disconnects it, and turns a failed response
 * into a readable message. errorMessage returns null for any 2xx code and otherwise reports the
 * URL, the code and any error body.
 */
package net.dralafen;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class ConnectionWrapper implements Closeable {

    public final HttpURLConnection connection;

    public ConnectionWrapper(HttpURLConnection connection) {
        this.connection = connection;
    }

    public final String errorMessage() {
        HttpURLConnection connection = this.connection;
        boolean success = false;
        try {
            // Integer division maps 200 to 299 onto 2, so 204 succeeds and 304 does not. A
            // throwing getResponseCode counts as failure.
            success = connection.getResponseCode() / 100 == 2;
        } catch (IOException e) {
            success = false;
        }
        if (success) {
            return null;
        } else {
            try {
                StringBuilder builder = new StringBuilder();
                // For a 404 the message is "Unable to fetch <url>. Failed with 404", a newline,
                // then each body line with its own newline.
                builder.append("Unable to fetch ")
                        .append(connection.getURL())
                        .append(". Failed with ")
                        .append(connection.getResponseCode())
                        .append("\n");
                // A response without a body has no error stream.
                if (connection.getErrorStream() == null) return builder.toString();
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                StringBuilder error = new StringBuilder();
                try {
                    String nextLine;
                    while ((nextLine = reader.readLine()) != null) {
                        error.append(nextLine);
                        error.append('\n');
                    }
                } finally {
                    try {
                        // A failing close is ignored so it cannot replace the body already read.
                        reader.close();
                    } catch (Exception e) {

                    }
                }
                return builder.append(error.toString()).toString();
            } catch (IOException e) {
                v2.b_2.c("get error failed ", e);
                return e.getMessage();
            }
        }
    }

    @Override
    public final void close() {
        connection.disconnect();
    }
}
