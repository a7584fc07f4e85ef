/*
 * Builds its layout in code: a vertical LinearLayout on a white rounded background, holding the
 * message in black text and an OK button at the end edge that dismisses the dialog. The views are
 * created in onCreate, so messageView and okButton stay null until the dialog is first shown.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The startup message dialog: the message and an OK button that closes it. */
public final class PromoDialog extends Dialog {
    public final String message;
    public TextView messageView;
    public Button okButton;

    public PromoDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Converts 16dp to pixels. With density 2.0 that gives 32, which is used for the padding
        // on all four sides and for the corner radius.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(pad);
        root.setBackground(background);
        messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(Color.BLACK);
        // The one-argument setTextSize takes scaled pixels (sp), so the text follows the user's
        // font-size setting.
        messageView.setTextSize(16);
        root.addView(messageView);
        okButton = new Button(context);
        okButton.setText("OK");
        // dismiss only closes the dialog; nothing is reported back to the caller.
        okButton.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // END is the right edge in left-to-right layouts and the left edge in right-to-left ones.
        params.gravity = Gravity.END;
        root.addView(okButton, params);
        setContentView(root);
    }
}
