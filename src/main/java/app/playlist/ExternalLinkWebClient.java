/*
 * A WebViewClient whose behaviour is chosen by mode. In mode 1 it watches a loading page for a
 * stream or video URL while recording request headers, and hands a matching URL with those headers
 * to an app.stream.HttpCallback before stopping and destroying the WebView; a main-frame error is
 * reported instead. In every other mode the handler is a banner holder: navigation to the banner's
 * own page URL stays in the WebView, and other links go to an outside browser.
 */
package app.playlist;

import androidx.recyclerview.widget.RecyclerView;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

public final class ExternalLinkWebClient extends WebViewClient {
    public final int mode;
    public final Object handler;
    /**
     * Outside mode 1 this holds the banner page URL as a String; in mode 1 it holds the header Map
     * of the last intercepted request, overwritten on each request.
     */
    public Object requestData;

    /**
     * Used for banner holders, where pageUrl is the page the WebView may keep showing; the
     * holder's concrete type must match the mode.
     */
    public ExternalLinkWebClient(RecyclerView.ViewHolder holder, String pageUrl, int mode) {
        this.mode = mode;
        this.handler = holder;
        this.requestData = pageUrl;
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        switch (mode) {
            case 1:
                // A media resource was found: hand it over with the last request headers and stop the page.
                String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(url);
                if ((fileExtensionFromUrl.equals("php") && url.contains(".m3u8")) || fileExtensionFromUrl.equals("m3u8") || fileExtensionFromUrl.equals("mpd") || fileExtensionFromUrl.equals("ts") || fileExtensionFromUrl.equals("mp4") || fileExtensionFromUrl.equals("webm") || fileExtensionFromUrl.equals("mkv")) {
                    ((app.stream.HttpCallback) handler).onUrlResolved(url, (Map)requestData);
                    // The WebView is destroyed right after the hand-over, so the caller must not
                    // reuse it.
                    webView.stopLoading();
                    webView.destroy();
                }
                super.onLoadResource(webView, url);
                break;
            default:
                super.onLoadResource(webView, url);
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        switch (mode) {
            case 1:
                // Only the page itself failing ends the search; a failed image or ad does not.
                if (webResourceRequest.isForMainFrame()) ((app.stream.HttpCallback)handler).onUrlResolved("http://error", null);
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                break;
            default:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        switch (mode) {
            case 1:
                if (webResourceRequest != null) {
                    // Headers are recorded without changing the request, and the super call lets
                    // the WebView load it normally.
                    requestData = webResourceRequest.getRequestHeaders();
                }
                return super.shouldInterceptRequest(webView, webResourceRequest);
            default:
                return super.shouldInterceptRequest(webView, webResourceRequest);
        }
    }


    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (mode) {
            case 0:
                BannerHolder tvBanner = (BannerHolder )this.handler;
                String uri = webResourceRequest.getUrl().toString();
                if (((String) requestData).equals(uri)) {
                    return super.shouldOverrideUrlLoading(webView, webResourceRequest);
                }
                // Other links open in Chrome, or in any browser if Chrome is missing.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
                    intent.setPackage("com.android.chrome");
                    tvBanner.adapter.context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    try {
                        Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(uri));
                        tvBanner.adapter.context.startActivity(intent2);
                    } catch (ActivityNotFoundException e2) {

                    }
                }
                // Returning true cancels the navigation in the WebView even when no app could open
                // the link; in that case the link is silently dropped.
                return true;
            case 1:
                String requestUri = webResourceRequest.getUrl().toString();
                String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(requestUri);
                // Navigations get the same media test as loaded resources; on a match the URL is
                // handed over and the navigation is cancelled.
                if ((fileExtensionFromUrl.equals("php") && requestUri.contains(".m3u8")) ||
                        fileExtensionFromUrl.equals("m3u8") || fileExtensionFromUrl.equals("mpd") || fileExtensionFromUrl.equals("ts") || fileExtensionFromUrl.equals("mp4") || fileExtensionFromUrl.equals("webm") || fileExtensionFromUrl.equals("mkv")) {
                    ((app.stream.HttpCallback) this.handler).onUrlResolved(requestUri, (Map)this.requestData);
                    webView.stopLoading();
                    webView.destroy();
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            default:
                // This is the same routing as mode 0, except that the handler must be an
                // app.main.BannerHolder, whose adapter's context starts the browser.
                app.main.BannerHolder banner = (app.main.BannerHolder )this.handler;
                String uriString = webResourceRequest.getUrl().toString();
                if (((String)requestData).equals(uriString)) {
                    return super.shouldOverrideUrlLoading(webView, webResourceRequest);
                }
                try {
                    Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(uriString));
                    browserIntent.setPackage("com.android.chrome");
                    banner.adapter.context.startActivity(browserIntent);
                } catch (ActivityNotFoundException ignored) {
                    try {
                        Intent fallbackIntent = new Intent("android.intent.action.VIEW", Uri.parse(uriString));
                        banner.adapter.context.startActivity(fallbackIntent);
                    } catch (ActivityNotFoundException ex) {
                    }
                }
                return true;
        }
    }

    /**
     * Stream-detection constructor. Headers start null, so a media URL matched before any request
     * is intercepted reaches the callback with null headers.
     */
    public ExternalLinkWebClient(app.stream.HttpCallback httpCallback) {
        this.mode = 1;
        this.handler = httpCallback;
        this.requestData = null;
    }
}
