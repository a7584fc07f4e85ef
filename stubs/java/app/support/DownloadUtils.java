package app.support;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Kotlin listOf(element) that Fetch2's enqueue(request) uses. */
public final class DownloadUtils {
    private DownloadUtils() {
    }

    /**
     * Returns a mutable ArrayList, whereas Kotlin's listOf(element) gives an immutable singleton
     * list.
     */
    public static List listOf(Object element) {
        List list = new ArrayList();
        list.add(element);
        return list;
    }
}
