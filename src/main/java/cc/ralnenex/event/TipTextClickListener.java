package cc.ralnenex.event;

import android.view.View;

class TipTextClickListener implements View.OnClickListener {
    private final EventChooseLocation activity;

    TipTextClickListener(EventChooseLocation activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tipText.setVisibility(View.GONE);
        activity.tipIcon.setVisibility(View.GONE);
    }
}
