package cc.ralnenex.event;

import android.view.View;

/**
 * Hides the letter overlay once the letter touch is over.
 */
class CityIndexHandler implements Runnable {
    private final EventChooseCityActivity activity;

    CityIndexHandler(EventChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.overlayText.setVisibility(View.GONE);
    }
}
