package eu.garrivo.client;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.pokejia.client.R;

import app.core.ActivityCallback;
import app.core.AppCompatResetTask;
import app.core.BaseActivity;
import app.core.CaptchaWebViewClient;
import app.core.LoggerFactory;

/**
 * Shows the page passed in the "url" extra; the intent must carry extras, or onCreate throws.
 */
public class WebViewActivity extends BaseActivity {
	public WebView webView;
	public String url;
	public ProgressBar progressBar;

	static {
		LoggerFactory.getLogger(WebViewActivity.class);
	}

	public WebViewActivity() {
		// Registered in the constructor, so it is in place before onCreate restores any saved
		// state.
		savedStateController.registry.registerProvider("androidx:appcompat", new ActivityCallback(this));
		addContextListener(new AppCompatResetTask(this));
	}

	@Override
	public final void onBackPressed() {
		// Back walks the page history first and leaves the activity only when there is nothing
		// left to go back to.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public final void onCreate(Bundle b) {
		super.onCreate(b);
		url = getIntent().getExtras().getString("url");

		setContentView(R.layout.webview);

		progressBar = (ProgressBar) findViewById(R.id.webview_progressbar);
		progressBar.setVisibility(View.VISIBLE);

		webView = (WebView) findViewById(R.id.webview);
		// Pages are loaded with JavaScript on and scaled to fit the screen width.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setWebViewClient(new CaptchaWebViewClient(this));
		webView.loadUrl(url);
		webView.requestFocus();
	}
}
