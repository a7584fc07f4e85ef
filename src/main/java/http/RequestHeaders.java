/*
 * Wraps a header map in its own copy, which keeps the source's iteration order.
 */
package http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request headers for AppUtils requests, built from the map AppUtils.parseHeaders returns.
 */
public final class RequestHeaders {
    public final Map<String, String> values;

    private RequestHeaders(Map<String, String> values) {
        this.values = values;
    }

    public static RequestHeaders of(Map<String, String> values) {
        // Because of the copy, later changes to the caller's map do not reach these headers; a
        // null map throws NullPointerException.
        return new RequestHeaders(new LinkedHashMap<>(values));
    }
}
