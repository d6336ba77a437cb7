// Stand-in for the Tencent X5 WebView SDK (kernel not usable here): passes to android.webkit's
// CookieManager.
package com.tencent.smtt.sdk;

public class CookieManager {

    private static CookieManager instance;

    private final android.webkit.CookieManager cookieManager;

    private CookieManager(android.webkit.CookieManager cookieManager) {
        this.cookieManager = cookieManager;
    }

    public static synchronized CookieManager getInstance() {
        if (instance == null) {
            instance = new CookieManager(android.webkit.CookieManager.getInstance());
        }
        return instance;
    }

    public void setAcceptCookie(boolean accept) {
        cookieManager.setAcceptCookie(accept);
    }

    public void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
        cookieManager.setAcceptThirdPartyCookies(webView.getSystemWebView(), accept);
    }

    public void removeSessionCookie() {
        cookieManager.removeSessionCookies(null);
    }

    public void removeAllCookie() {
        cookieManager.removeAllCookies(null);
    }
}
