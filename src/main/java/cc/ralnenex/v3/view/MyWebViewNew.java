/*
 * Activity that opens the URL from the "url" intent extra in a Tencent SDK WebView, and lets the
 * page close the activity through a JavaScript bridge. onCreate only sets the layout. init then
 * reads the extra and runs initWebview, which needs mWebView already bound from that layout.
 * initWebview sets cookie, cache, storage and file-access rules and installs a chrome client that
 * asks the user about location requests. It then registers the bridge as messageHandlers and loads
 * the page last.
 */
package cc.ralnenex.v3.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import butterknife.BindView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.v3.base.MyBaseActivity;

import com.blankj.utilcode.util.NetworkUtils;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class MyWebViewNew extends MyBaseActivity {
    /**
     * URL from the intent extra; null if the caller set none.
     */
    private String loadUrl;
    private AndroidInteractiveJs mInterfaceJs;
    /**
     * Bound by MyWebViewNew_ViewBinding from the layout's webview id.
     */
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.loading_progress_pb)
    ProgressBar progressBar;
    private WebSettings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywebviewnew);
    }

    @Override
    protected void init() {
        loadUrl = getIntent().getStringExtra("url");
        initWebview();
    }

    @Override
    protected void initData() {

    }

    private void initWebview() {
        CookieManager instance = CookieManager.getInstance();
        // From API 21, third-party cookies must be allowed per WebView; below that only the global
        // accept flag is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            instance.setAcceptThirdPartyCookies(mWebView, true);
        } else {
            instance.setAcceptCookie(true);
        }
        // 0 is a fully transparent color, so whatever lies behind the view shows until the page
        // paints.
        mWebView.setBackgroundColor(0); // 设置背景色

        settings = mWebView.getSettings();
        // Fixed at 100 percent, so the system font size does not rescale page text.
        settings.setTextZoom(100);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Online, normal cache rules apply; offline, cached copies are used even if expired, and
        // the network is tried only when none exists. Connectivity is checked once, at setup.
        if (NetworkUtils.isConnected()) settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        else settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);// 可以读取文件缓存(manifest生效)
        // File URLs can still be opened, but their scripts cannot read other files or reach other
        // origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true); // 开启 sessionStorage 与
        // localStorage 储存
        settings.setDefaultTextEncodingName("utf-8");// 设置解码
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // On API 21 and above, HTTPS pages may not load any HTTP resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedIcon(WebView webView, Bitmap bitmap) {
                super.onReceivedIcon(webView, bitmap);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {//web标题
                super.onReceivedTitle(webView, s);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            // The dialog cannot be dismissed without a choice; the third argument false means the
            // answer is not retained, so the page's next request asks again.
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
                //询问用户是否允许使用地理位置
                new AlertDialog.Builder(MyWebViewNew.this)
                        .setTitle(origin)
                        .setMessage("是否允许获取位置信息？")
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                //开始加载网页时要做的工作
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                //加载失败时要做的工作
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            // Every link is loaded into this same view rather than handed to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                //加载的url可以从这里来控制
                webView.loadUrl(s);
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                //网页加载完成时要做的工作
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) { // 网页https证书出错
                //默认处理：拒绝加载证书有误的页面
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });
        // Registered before loadUrl because an added interface becomes visible to scripts only
        // from the next page load.
        mInterfaceJs = new AndroidInteractiveJs();
        // Page scripts reach the bridge as window.messageHandlers.
        mWebView.addJavascriptInterface(mInterfaceJs, "messageHandlers");
        MyLogger.d("my_webview","url:"+loadUrl);
        mWebView.loadUrl(loadUrl);
    }

    @Override
    protected void initListener() {

    }
    //js调原生方法

    class AndroidInteractiveJs {
        /**
         * Both overloads close the activity; a script may call callBackAction with or without a
         * name, and the name is ignored.
         */
        @JavascriptInterface
        public void callBackAction(String name) {
            MyLogger.d("my_webview","关闭");
            finish();
        }

        @JavascriptInterface
        public void callBackAction() {
            MyLogger.d("my_webview","关闭");
            finish();
        }
    }
}
