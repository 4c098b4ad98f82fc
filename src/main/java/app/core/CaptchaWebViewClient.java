/*
 * Drives a WebViewActivity from its WebView: each callback either closes that activity through
 * finish or falls through to the default WebViewClient handling, and onPageFinished also hides the
 * activity's progressBar.
 */
package app.core;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import eu.garrivo.client.WebViewActivity;

/**
 * Closes the activity once a URL containing "captcha/solved" is reached, checked at both start and
 * finish so the page need not finish loading. Any failure of the page itself (not of a resource it
 * loads) shows the same toast and closes it.
 */
public final class CaptchaWebViewClient extends WebViewClient {
    public final WebViewActivity wv;

    public CaptchaWebViewClient(WebViewActivity activity) {
        super();
        wv = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The solved page closes without calling super; any other finished page hides the progress
        // bar with 4, View.INVISIBLE, so the bar keeps its layout space.
        if (url.contains("captcha/solved")) {
            wv.finish();
        } else {
            super.onPageFinished(view, url);
            wv.progressBar.setVisibility(4);
        }

    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (url.contains("captcha/solved")) {
            wv.finish();
        } else {
            super.onPageStarted(view, url, favicon);
        }

    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        String message = Strings2.get(2612);
        Toast.makeText(wv, message, 0).show();
        wv.finish();
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failures of subresources such as images or scripts are ignored; only a failure of the
        // main document closes the activity.
        if (!request.isForMainFrame()) {
            return;
        }
        String message = Strings2.get(2612);
        Toast.makeText(wv, message, 0).show();
        wv.finish();
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        super.onReceivedHttpError(view, request, response);
        // Same rule for HTTP error statuses: only a main-frame response closes the activity.
        if (!request.isForMainFrame()) {
            return;
        }
        String message = Strings2.get(2612);
        Toast.makeText(wv, message, 0).show();
        wv.finish();
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // reject pages with invalid certificates
        handler.cancel();
        // Cancelling the handler stops the load; the same toast then shows and the activity
        // closes.
        String message = Strings2.get(2612);
        Toast.makeText(wv, message, 0).show();
        wv.finish();
    }
}
