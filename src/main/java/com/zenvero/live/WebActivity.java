/*
 * Shows a web page inside the app, with the page title in a header and a progress bar that is
 * visible only while a page loads. onCreate binds the views and turns on JavaScript and DOM
 * storage. It then installs a WebViewClient that shows and hides the progress bar, and loads the
 * URL from the intent. The system Back key goes through ActionHandler, which steps back through
 * the WebView history before it closes the activity.
 */
package com.zenvero.live;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.MultiClickListener;
import app.resources.LayoutIds;
import app.resources.ViewIds;

/** A web page (extra "url") under its title (extra "title"); Back goes back in the page first. */
public class WebActivity extends AppCompatActivity {
    public WebView webView;
    public ProgressBar progress;
    public TextView titleView;
    public ActionHandler actionHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_web);
        titleView = findViewById(ViewIds.title);
        progress = findViewById(ViewIds.progress);
        webView = findViewById(ViewIds.web_view);
        actionHandler = new ActionHandler();
        // A missing "title" extra gives null, which TextView shows as empty text.
        titleView.setText(getIntent().getStringExtra("title"));
        ((ImageButton) findViewById(ViewIds.btn_back)).setOnClickListener(new MultiClickListener(18, this));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Setting a WebViewClient also keeps link navigation inside this WebView instead of
        // handing it to a browser app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
        });
        String url = getIntent().getStringExtra("url");
        // With no "url" extra nothing is loaded, and the WebView stays blank.
        if (url != null) webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default behaviour, which would close the activity at once even with page
        // history behind it.
        actionHandler.perform();
    }

    /** The back action: the previous page while there is one, else close. */
    public final class ActionHandler {
        public void perform() {
            // canGoBack is checked on every press, so once the first page is reached again the
            // next Back finishes the activity.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }
}
