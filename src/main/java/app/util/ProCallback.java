/*
 * A single method, so a lambda or a small class can serve as the callback.
 */
package app.util;

/**
 * Receives the answer of an AppUtils request on the main thread: the body, and whether the request
 * succeeded (a 2xx answer that was read).
 */
public interface ProCallback {
    void onResponse(String response, boolean ok);
}
