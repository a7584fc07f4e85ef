/*
 * Helpers for start tours: one gathers the visible, non-empty texts of a view tree in depth-first
 * order, and the other writes a laid-out view as a PNG under target.
 */
package support;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** What the start tours show: the visible texts of a screen, and a PNG of it under target/. */
public final class Screens {
    private Screens() {
    }

    public static void visibleTexts(View view, List<String> out) {
        // A view that is not VISIBLE stops the walk for its whole subtree, so texts under a hidden
        // parent are skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws root at its laid-out size into target/name. */
    public static void screenshot(View root, String name) throws Exception {
        // Each side is at least 1 because Bitmap.createBitmap rejects a zero size, which a view
        // not yet laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
