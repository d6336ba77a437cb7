package cc.ralnenex.event;

import android.view.View;
import com.google.android.gms.maps.CameraUpdateFactory;

class ZoomOutGoogleListener implements View.OnClickListener {
    private final EventChooseLocationGoogle activity;

    ZoomOutGoogleListener(EventChooseLocationGoogle activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.googleMap != null) {
            activity.googleMap.animateCamera(CameraUpdateFactory.zoomOut());
        }
    }
}
