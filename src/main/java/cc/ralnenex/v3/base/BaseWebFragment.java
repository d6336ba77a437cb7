/*
 * Loads the URL from getUrl into the layout's MyWebView once the view exists, after turning on
 * JavaScript, file access and built-in zoom. The layout needs a view with id web for the settings
 * calls to have a target.
 */
package cc.ralnenex.v3.base;

import android.view.View;
import android.webkit.WebSettings;

import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.MyWebView;

public abstract class BaseWebFragment<V extends ViewDataBinding> extends BaseFragment<V> {

    @Override
    public void afterOnCreate(View view) {
        MyWebView webView = view.findViewById(R.id.web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);

        // Settings are applied before startWebView so the first page load already uses them.
        webView.startWebView(getUrl(), null);
    }

    public abstract String getUrl();
}
