package cc.ralnenex.event;

import android.view.View;

class GoogleTipIconClickListener implements View.OnClickListener {
    private final EventChooseLocationGoogle activity;

    GoogleTipIconClickListener(EventChooseLocationGoogle activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tipText.setVisibility(View.GONE);
        activity.tipIcon.setVisibility(View.GONE);
    }
}
