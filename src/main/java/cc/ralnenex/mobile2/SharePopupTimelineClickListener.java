package cc.ralnenex.mobile2;

import android.view.View;
import android.widget.LinearLayout;

class SharePopupTimelineClickListener implements View.OnClickListener {
    final FlashToWebActivity activity;
    final String text;
    final String title;
    final LinearLayout popup;

    SharePopupTimelineClickListener(FlashToWebActivity activity, String text, String title, LinearLayout popup) {
        this.activity = activity;
        this.text = text;
        this.title = title;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Shares to WeChat moments and closes the share popup.
        popup.setVisibility(View.GONE);
        activity.shareToTimeline(text, title);
    }
}
