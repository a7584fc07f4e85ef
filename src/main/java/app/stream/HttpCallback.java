/*
 * One method, receiving the found URL and its headers as a raw Map.
 */
package app.stream;

import java.util.Map;

/** Receives the stream URL that ExternalLinkWebClient (mode 1) found in a page, with its request headers. */
public interface HttpCallback {
    void onUrlResolved(String url, Map headers);
}
