package cc.ralnenex.mobile2;

import android.view.View;
import android.widget.LinearLayout;

class SharePopupDismissListener implements View.OnClickListener {
    final FlashToWebActivity activity;
    final LinearLayout popup;

    SharePopupDismissListener(FlashToWebActivity activity, LinearLayout popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.setVisibility(View.GONE);
    }
}
