/*
 * Stores a permission launcher's answer in granted, which stays null until an answer arrives.
 */
package permissions;

import androidx.activity.result.ActivityResultCallback;

/** The answer to a permission request; the app goes on either way. */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final int kind;
    public Boolean granted;

    public PermissionResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Boolean result) {
        // A later request on the same launcher overwrites the earlier answer.
        granted = result;
    }
}
