/*
 * Extends WebView with fixed browser settings, a user agent that ends with the app's version name,
 * and an optional listener that receives the page events. Link taps inside a page are loaded again
 * in this same view, and the listener's beforeStartLoad and afterStartLoad callbacks run around
 * that request. startWebView cleans the URL with Utils.dealUrl and adds a header only for the
 * hosts that hostBelongsToOffical accepts. Titles that arrive from the page are stored so
 * getPageTile can return them.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cc.ralnenex.config.S;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;

import java.util.HashMap;
import java.util.Map;

public class BaseWebView extends WebView {
    private String url;
    private String pageTitle;

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseWebView(Context context) {
        super(context);
        init();
    }

    private void init() {
        WebSettings webSettings = getSettings();
        // getSettings returns the same object on each call, so this appends " ralneNex/" and the
        // app version name to the default user agent.
        webSettings.setUserAgentString(getSettings().getUserAgentString() + " ralneNex/" + Utils.getAppVersionName(RalnenexApplication.getAppContext()));
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // Java runs the field initializers for both anonymous clients after super(...) returns and
        // before init() is called, so both are non-null here.
        setWebViewClient(this.myWebViewClient);
        setWebChromeClient(this.myWebChromeClient);
    }

    public String getPageTile() {
        return pageTitle;
    }

    /**
     * The title is stored in pageTitle before the listener is told, so a listener can already read
     * it through getPageTile.
     */
    WebChromeClient myWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (loadListner != null) {
                loadListner.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            Log.i("CZJ", "BaseWebView onReceivedTitle() title=" + title);
            pageTitle = title;
            if (loadListner != null) {
                loadListner.onReceivedTitle(view, title);
            }
        }
    };

    /**
     * Returning true tells WebView that the app handled the navigation, so no other app is asked
     * to open the link. afterStartLoad runs right after the load is requested, not when the page
     * finishes.
     */
    WebViewClient myWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (loadListner != null) {
                loadListner.beforeStartLoad(view, url);
            }
            Log.i("CZJ", "BaseWebView shouldOverrideUrlLoading() url=" + url);
            view.loadUrl(url);
            if (loadListner != null) {
                loadListner.afterStartLoad(view, url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The base handler runs before the listener is notified.
            super.onPageFinished(view, url);
            if (loadListner != null) {
                loadListner.onPageFinished(view, url);
            }
        }
    };

    /**
     * Only hosts equal to ralnenex.cc or ending in .ralnenex.cc get the X-User-Serial header; every
     * other host is loaded without extra headers.
     */
    public void startWebView(String url) {
        // The parameter hides the field, so startWebView does not change the value that getUrl
        // returns.
        url = Utils.dealUrl(getContext(), url);
        Log.i("CZJ", "BaseWebView startWebView() url=" + url);
        Uri uri = Uri.parse(url);
        Map<String, String> header = null;
        // Uri.getHost can return null, for example for a string without a scheme, and the helper
        // needs a non-null host. Such URLs are loaded without a header.
        if (uri.getHost() != null && hostBelongsToOffical(uri.getHost())) {
            header = new HashMap<>();
            header.put("X-User-Serial", S.serial);
        }

        // The map exists only when the host matched, so null here chooses the loadUrl overload
        // that takes no headers.
        if (header != null) {
            loadUrl(Utils.dealUrl(getContext(), url), header);
        } else {
            loadUrl(Utils.dealUrl(getContext(), url));
        }
    }

    /**
     * Returns only the value last given to setUrl, not the address of the page that is loaded now.
     */
    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Lists the callbacks that the two clients above forward.
     */
    interface IUrlLoad {

        void afterStartLoad(WebView view, String url);

        void beforeStartLoad(WebView view, String url);

        void onPageFinished(WebView view, String url);

        void onProgressChanged(WebView view, int newProgress);

        void onReceivedTitle(WebView view, String title);
    }

    /**
     * Every method is empty, so a caller can subclass this and override only the events it needs.
     * setLoadListner accepts this class, not the interface.
     */
    public static class UrlLoadListner implements IUrlLoad {

        @Override
        public void afterStartLoad(WebView view, String url) {

        }

        @Override
        public void beforeStartLoad(WebView view, String url) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

        }
    }

    /**
     * Null means no callbacks; each forwarding site checks for null first.
     */
    private UrlLoadListner loadListner;

    public UrlLoadListner getLoadListner() {
        return loadListner;
    }

    public void setLoadListner(UrlLoadListner urlLoadListner) {
        this.loadListner = urlLoadListner;
    }

    /**
     * post queues the call on the view's UI thread, so this method returns before the script runs.
     * The string goes straight to WebView.loadUrl, without dealUrl and without a header.
     */
    public void runJavaScriptFunc(String js) {
        this.post(() -> super.loadUrl(js));
    }

    /**
     * The leading dot in ".ralnenex.cc" keeps names like "xiriding.cc" from matching. The host must
     * be non-null.
     */
    private boolean hostBelongsToOffical(String host){
        // Both checks are case-sensitive String comparisons. For example, "a.ralnenex.cc" passes
        // endsWith, and "ralnenex.cc.other.net" fails both checks.
        return host.equals("ralnenex.cc") || host.endsWith(".ralnenex.cc");
    }
}
