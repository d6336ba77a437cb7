package cc.ralnenex.event;

import android.view.View;
import com.google.android.gms.maps.CameraUpdateFactory;

class ZoomInGoogleListener implements View.OnClickListener {
    private final EventChooseLocationGoogle activity;

    ZoomInGoogleListener(EventChooseLocationGoogle activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.googleMap != null) {
            activity.googleMap.animateCamera(CameraUpdateFactory.zoomIn());
        }
    }
}
