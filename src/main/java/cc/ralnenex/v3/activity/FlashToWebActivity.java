/*
 * Shows the page named by the url extra in a web view with a progress bar, and closes when that
 * extra or the intent is missing.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.view.MyProgressView;
import cc.ralnenex.v3.view.MyWebView;

public class FlashToWebActivity extends BaseActivity {
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventdetail_bluesky_rank);
        initData();
        initNav();
        initWebView();

    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("url")) {
                url = intent.getStringExtra("url");
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void initWebView() {
        MyProgressView progressView = (MyProgressView) findViewById(R.id.iv_progress);
        MyWebView webView = (MyWebView) findViewById(R.id.web);
        // The url and progress view go together to MyWebView.startWebView.
        webView.startWebView(url, progressView);
    }

    /**
     * Blanks the title and right button; the left button only closes the screen.
     */
    private void initNav() {
        ((TextView) findViewById(R.id.tv_navtitle)).setText("");
        ((TextView) findViewById(R.id.nav_rightbtn)).setText("");
        findViewById(R.id.nav_leftbtn).setOnClickListener(v -> finish());
    }
}
