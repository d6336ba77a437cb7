package cc.ralnenex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The web page view of the older screens; the same view as cc.ralnenex.v3.view.MyWebView.
 */
public class MyWebView extends cc.ralnenex.v3.view.MyWebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Loads url, running the given spinner while the page loads. */
    public void loadWithProgress(String url, MyProgressView progressView) {
        startWebView(url, progressView);
    }
}
