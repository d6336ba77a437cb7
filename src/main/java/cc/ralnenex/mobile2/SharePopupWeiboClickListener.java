package cc.ralnenex.mobile2;

import android.view.View;
import android.widget.LinearLayout;

class SharePopupWeiboClickListener implements View.OnClickListener {
    final FlashToWebActivity activity;
    final String text;
    final String title;
    final LinearLayout popup;

    SharePopupWeiboClickListener(FlashToWebActivity activity, String text, String title, LinearLayout popup) {
        this.activity = activity;
        this.text = text;
        this.title = title;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Shares to Weibo and closes the share popup.
        popup.setVisibility(View.GONE);
        activity.shareToWeibo(text, title);
    }
}
