/*
 * Looks up the add-playlist dialog's views once, in the constructor, from the root it is given, so
 * callers read fields instead of calling findViewById. A lookup gives null when root has no view
 * with that id, and the final fields keep whatever was found.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.ViewIds;

/**
 * Views of layout dialog_add_playlist: the title, the URL, and the IPTV user and password
 * inside loginLayout. ActionClickListener kind 0 checks them.
 */
public final class PlaylistDialogViews {
    public final View root;
    public final TextInputEditText titleField;
    public final TextInputEditText urlField;
    public final TextInputLayout urlLayout;
    public final TextInputEditText usernameField;
    public final TextInputEditText passwordField;
    public final LinearLayout loginLayout;

    public PlaylistDialogViews(View root) {
        this.root = root;
        this.titleField = root.findViewById(ViewIds.title_input);
        // The URL views use the path_input ids; urlLayout is the container around urlField.
        this.urlField = root.findViewById(ViewIds.path_input);
        this.urlLayout = root.findViewById(ViewIds.path_input_container);
        this.usernameField = root.findViewById(ViewIds.username_input);
        this.passwordField = root.findViewById(ViewIds.password_input);
        this.loginLayout = root.findViewById(ViewIds.login_ly);
    }
}
