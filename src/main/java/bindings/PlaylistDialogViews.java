package bindings;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.ViewIds;

/**
 * Views of layout dialog_add_playlist: the title, the URL (first), and the IPTV user (second) and
 * password (third) inside extraLayout. ActionClickListener kind 0 checks them.
 */
public final class PlaylistDialogViews {
    public final View root;
    public final TextInputEditText titleField;
    public final TextInputEditText firstField;
    public final TextInputLayout firstLayout;
    public final TextInputEditText secondField;
    public final TextInputEditText thirdField;
    public final LinearLayout extraLayout;

    public PlaylistDialogViews(View root) {
        this.root = root;
        this.titleField = root.findViewById(ViewIds.title_input);
        this.firstField = root.findViewById(ViewIds.path_input);
        this.firstLayout = root.findViewById(ViewIds.path_input_container);
        this.secondField = root.findViewById(ViewIds.username_input);
        this.thirdField = root.findViewById(ViewIds.password_input);
        this.extraLayout = root.findViewById(ViewIds.login_ly);
    }
}
