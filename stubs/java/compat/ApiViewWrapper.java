/* Stand-in for androidx.core WindowInsetsControllerCompat (API 30+) (a library internal that the shrinker merged into the app under this name). */
package compat;

public class ApiViewWrapper {
    public android.view.View view;

    public ApiViewWrapper(int kind, android.view.View view) {
        this.view = view;
    }
}
