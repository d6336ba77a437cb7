package cc.ralnenex.event;

import android.view.View;

class TipIconClickListener implements View.OnClickListener {
    private final EventChooseLocation activity;

    TipIconClickListener(EventChooseLocation activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tipText.setVisibility(View.GONE);
        activity.tipIcon.setVisibility(View.GONE);
    }
}
