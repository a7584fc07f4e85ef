/* Stand-in for androidx.core ContentInfoCompat.Compat (a library internal that the shrinker merged into the app under this name). */
package widget;

public interface ContentListener {
    int getFlags();

    android.content.ClipData getClip();

    android.view.ContentInfo getContentInfo();

    int getSource();
}
