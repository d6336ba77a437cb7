package cc.ralnenex.event;

import android.view.View;
import com.amap.api.maps.CameraUpdateFactory;

class ZoomOutClickListener implements View.OnClickListener {
    private final EventChooseLocation activity;

    ZoomOutClickListener(EventChooseLocation activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.map != null) {
            activity.map.animateCamera(CameraUpdateFactory.zoomOut());
        }
    }
}
