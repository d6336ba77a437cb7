/*
 * Click handler that hides the activity's apply-shop layout by setting it to GONE, so the layout
 * takes no space until it is shown again.
 */
package cc.ralnenex.ui.sport;

import android.view.View;

import cc.ralnenex.mobile.R;

class ApplyShopCloseListener implements View.OnClickListener {
    final SurroundingActivity activity;
    ApplyShopCloseListener(SurroundingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findViewById(R.id.ll_applyshop).setVisibility(View.GONE);
    }
}
