package cc.ralnenex.event;

import android.content.Intent;
import android.view.View;
import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.config.AppConfig;

/**
 * Opens the place picker (the Google one when isneedfixloc is set and Google maps are in use) with the current event.
 */
class LocationClickListener implements View.OnClickListener {
    private final EventPublishActivity activity;

    LocationClickListener(EventPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent in;
        if (SportSPUtils.getInt("isneedfixloc", 0) != 0 && AppConfig.useGoogleMap) {
            in = new Intent(activity, EventChooseLocationGoogle.class);
        } else {
            in = new Intent(activity, EventChooseLocation.class);
        }
        in.putExtra("event", activity.event);
        activity.startActivityForResult(in, activity.requestLocationCode);
    }
}
