/*
 * Shows the FAQ web page in an embedded web view with JavaScript and file access enabled. The
 * title bar's left button and the hardware back key both step back through the page history first,
 * and close the screen only when there is no earlier page.
 */
package cc.ralnenex.v3.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.view.MyWebView;

public class FAQActivity extends BaseActivity {

	MyWebView wv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_faq);
		TextView textView = findViewById(cc.ralnenex.mobile.R.id.title);
		textView.setText(getString(R.string.FAQActivity_3));
		findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// wv is read when the click happens, so it sees the view assigned further down in
				// onCreate.
				if (wv.canGoBack()) {
					wv.goBack();
				} else {
					finish();
				}
			}
		});
		wv = findViewById(R.id.web);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setScrollBarStyle(0);
		WebSettings webSettings = wv.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(false);
		int versionCode;
		try {
			// If the package lookup throws, the version code falls back to 0.
			versionCode = getPackageManager().getPackageInfo(getPackageName(),
					0).versionCode;
		} catch (Exception e) {
			versionCode = 0;
		}
		wv.startWebView("http://faq.cycling-app.example/", null);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key so the activity stays open while the web view goes
		// back a page.
		if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
			wv.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	class webViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the link in the same view and returning true keeps navigation inside this
			// web view instead of handing the URL to another app.
			view.loadUrl(url);
			return true;
		}

	}

}
