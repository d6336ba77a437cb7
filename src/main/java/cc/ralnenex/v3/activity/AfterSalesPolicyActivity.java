/*
 * Shows the web page named by the "url" Intent extra in a WebView and displays a progress bar
 * while each page loads. init sets the title and enables JavaScript and file access. It then hides
 * the zoom buttons, loads the URL and installs a WebViewClient. That client keeps link navigation
 * inside the same view and toggles the progress bar on page start and finish.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity;

public class AfterSalesPolicyActivity extends MyBaseActivity {

    /**
     * Kept as a field so the anonymous WebViewClient can show and hide it.
     */
    ProgressBar progress_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aftersales_policy);
    }

    @Override
    protected void init() {
        setTitle(R.string.after_sales_policy2);
        Intent intent = getIntent();
        String aftersale_url = intent.getStringExtra("url");
        WebView wv = findViewById(R.id.web_pri);
        progress_bar = findViewById(R.id.progress_bar);
        wv.getSettings().setJavaScriptEnabled(true);
        WebSettings wSet = wv.getSettings();
        wSet.setAllowFileAccess(true);
        //隐藏放大和缩小按钮
        wSet.setBuiltInZoomControls(false);
        wv.loadUrl(aftersale_url);
        //设置支持网页的跳转
        wv.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The client loads the link in this WebView itself and returns true to mark the
                // navigation as handled, so links stay in this view.
                wv.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //设置进度条可见
                progress_bar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //页面加载完成，设置进度条不可见
                progress_bar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
    }

}
