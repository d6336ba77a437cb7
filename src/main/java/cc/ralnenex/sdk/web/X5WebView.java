/*
 * Builds on the WebView from the imported com.tencent.smtt.sdk package and sets the same options
 * at construction: JavaScript, zoom, wide viewport, DOM storage, database, caching and
 * geolocation. One WebViewClient and one WebChromeClient forward progress, title, navigation and
 * page-finished events to an optional UrlLoadListner. Followed links load in this same view, and
 * the latest title is kept for getPageTile. getUrl reports only what setUrl stored, and
 * runJavaScriptFunc posts a loadUrl call to the view's message queue.
 */
package cc.ralnenex.sdk.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebView extends WebView {
    private String url;
    private String pageTitle;


    private UrlLoadListner loadListner;

    /**
     * Each constructor calls init after super, when the client fields are already set, since
     * instance field initializers run right after the superclass constructor returns.
     */
    public X5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public X5WebView(final Context context) {
        super(context);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        WebSettings s = getSettings();
        s.setAllowFileAccess(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        s.setJavaScriptEnabled(true);
        s.setSupportZoom(true);
        s.setBuiltInZoomControls(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setAppCacheEnabled(true);
        // enable Web Storage: localStorage, sessionStorage
        s.setDomStorageEnabled(true);

        s.setDatabaseEnabled(true);

        // 支持自动适配
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        // use cached content when available, otherwise load from network
        s.setCacheMode(1);

        s.setSavePassword(true);
        s.setSaveFormData(true);

        s.setSupportZoom(true);

        s.setGeolocationEnabled(true);
        // Requests focus at construction so the view can take key input without a prior tap.
        requestFocus();
        // These clients are per-instance fields that forward to loadListner; installing other
        // clients later would drop that forwarding.
        setWebViewClient(myWebViewClient);
        setWebChromeClient(myWebChromeClient);

    }

    WebChromeClient myWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // A missing listener is allowed; progress is simply dropped while loadListner is null.
            if (loadListner != null) {
                loadListner.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            Log.i("cmh", "BaseWebView onReceivedTitle() title=" + title);
            // The title is saved before the listener runs, so getPageTile already returns the new
            // title inside the callback.
            pageTitle = title;
            if (loadListner != null) {
                loadListner.onReceivedTitle(view, title);
            }
        }

    };

    WebViewClient myWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (loadListner != null) {
                loadListner.beforeStartLoad(view, url);
            }
            Log.i("cmh", "BaseWebView shouldOverrideUrlLoading() url=" + url);
            view.loadUrl(url);
            if (loadListner != null) {
                loadListner.afterStartLoad(view, url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            if (loadListner != null) {
                // Completion is reported only here, after the superclass handler has run.
                loadListner.onPageFinished(webView, url);
            }
        }

    };


    /**
     * Holds null until the first title is received.
     */
    public String getPageTile() {
        return this.pageTitle;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Overrides the engine's getUrl to return the value last passed to setUrl, or null if none was
     * set. Following links does not update it.
     */
    @Override
    public String getUrl() {
        return url;
    }

    interface IUrlLoad {
        void onProgressChanged(WebView webView, int progress);

        void onReceivedTitle(WebView webView, String title);

        void beforeStartLoad(WebView webView, String url);

        void afterStartLoad(WebView webView, String url);

        void onPageFinished(WebView webView, String url);

    }

    /**
     * Empty default implementations let callers subclass it and override only the callbacks they
     * need.
     */
    public static class UrlLoadListner implements IUrlLoad {
        @Override
        public void onProgressChanged(WebView webView, int progress) {

        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {

        }

        @Override
        public void beforeStartLoad(WebView webView, String url) {

        }

        @Override
        public void afterStartLoad(WebView webView, String url) {

        }

        @Override
        public void onPageFinished(WebView webView, String url) {

        }
    }

    public UrlLoadListner getLoadListner() {
        return loadListner;
    }

    public void setLoadListner(UrlLoadListner loadListner) {
        this.loadListner = loadListner;
    }

    /**
     * Posting lets any thread call this while loadUrl runs on the view's thread. funcName is
     * loaded as a URL unchanged, so the caller supplies the full javascript: form.
     */
    public void runJavaScriptFunc(final String funcName) {
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(funcName);
            }
        });
    }


}
