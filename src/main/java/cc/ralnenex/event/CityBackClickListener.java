package cc.ralnenex.event;

import android.view.View;

class CityBackClickListener implements View.OnClickListener {
    private final EventChooseCityActivity activity;

    CityBackClickListener(EventChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
