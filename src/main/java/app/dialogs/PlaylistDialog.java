/*
 * Builds and shows the add/edit playlist dialog and returns the shown AlertDialog. The fields are
 * filled from the arguments, and the URL end icon gets its focus and click listeners. The positive
 * button's listener is attached only after show, because AlertDialog creates its buttons when
 * shown. The Delete button is added only when a removal request is given.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import app.listeners.ActionClickListener;
import app.listeners.DialogActionListener;
import app.listeners.EndIconFocusListener;
import app.listeners.PlaylistSubmitCallback;
import app.resources.LayoutIds;
import app.util.RemovalRequest;
import bindings.PlaylistDialogViews;

/**
 * The add/edit playlist dialog of the TV and phone playlist screens. The fields start with the
 * given values; the IPTV user and password show only for an Xtream playlist. The action button runs
 * ActionClickListener kind 0, which checks the fields and hands them to the callback; with a
 * removal request a Delete button removes the playlist (DialogActionListener kind 0).
 */
public final class PlaylistDialog {

    /**
     * Static use only.
     */
    private PlaylistDialog() {
    }

    /**
     * Returns the dialog already showing. username and password fill the fields even when xtream
     * hides the login block.
     */
    public static AlertDialog show(Context context, String title, String action, String name, String url,
            String username, String password, boolean xtream, PlaylistSubmitCallback callback,
            RemovalRequest removal) {
        View root = LayoutInflater.from(context).inflate(LayoutIds.dialog_add_playlist, null, false);
        PlaylistDialogViews views = new PlaylistDialogViews(root);
        // A null value shows as an empty field, since setText treats null as empty text.
        views.titleField.setText(name);
        views.urlField.setText(url);
        views.usernameField.setText(username);
        views.passwordField.setText(password);
        // GONE removes the login block from the layout instead of leaving a blank gap.
        views.loginLayout.setVisibility(xtream ? View.VISIBLE : View.GONE);

        // The URL field's end icon pastes the clipboard when empty and clears it otherwise.
        TextInputLayout urlLayout = views.urlLayout;
        urlLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
        // Runs the focus handler once by hand with no focus, so the icon matches the starting text
        // before any focus change.
        new EndIconFocusListener(views.urlField, urlLayout).onFocusChange(views.urlField, false);
        views.urlField.setOnFocusChangeListener(new EndIconFocusListener(views.urlField, urlLayout));
        urlLayout.setEndIconOnClickListener(new ActionClickListener(urlLayout, views.urlField, context, 1));

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(root)
                .setPositiveButton(action, null)
                .setNegativeButton("Cancel", null);
        if (removal != null) {
            // Neutral button, present only when a removal request is passed; its listener gets the
            // request.
            builder.setNeutralButton("Delete", new DialogActionListener(0, removal));
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        // Set after show, so a refused input keeps the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new ActionClickListener(views, dialog, callback, 0));
        // Returned so the caller can keep or dismiss it; the submit listener holds the same
        // dialog.
        return dialog;
    }
}
