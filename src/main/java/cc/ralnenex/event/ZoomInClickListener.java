package cc.ralnenex.event;

import android.view.View;
import com.amap.api.maps.CameraUpdateFactory;

class ZoomInClickListener implements View.OnClickListener {
    private final EventChooseLocation activity;

    ZoomInClickListener(EventChooseLocation activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.map != null) {
            activity.map.animateCamera(CameraUpdateFactory.zoomIn());
        }
    }
}
