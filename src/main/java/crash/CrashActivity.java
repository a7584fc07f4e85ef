/*
 * Shows the crash text passed in the "error" extra in a TextView; the close button finishes the
 * activity.
 */
package crash;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/** Shows the stack trace of the crash that CrashHandler caught; Close ends it. */
public final class CrashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_crash);
        ((TextView) findViewById(ViewIds.body_txt)).setText(getIntent().getStringExtra("error"));
        findViewById(ViewIds.close_button).setOnClickListener(v -> finish());
    }
}
