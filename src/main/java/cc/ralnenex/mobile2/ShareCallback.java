package cc.ralnenex.mobile2;

import android.webkit.WebView;
import cc.ralnenex.view.MyWebView;

class ShareCallback implements MyWebView.ShareListener {
    final FlashToWebActivity activity;

    ShareCallback(FlashToWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(WebView view, String url, String shareTitle) {
        // The page asked to share: the share popup opens for its link and title.
        activity.showSharePopup(url, shareTitle);
    }
}
