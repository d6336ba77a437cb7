package cc.ralnenex.event;

import android.view.View;

class GoogleTipTextClickListener implements View.OnClickListener {
    private final EventChooseLocationGoogle activity;

    GoogleTipTextClickListener(EventChooseLocationGoogle activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tipText.setVisibility(View.GONE);
        activity.tipIcon.setVisibility(View.GONE);
    }
}
