package cc.ralnenex.mobile2;

import android.view.View;
import android.widget.ExpandableListView;
import com.amap.api.maps.offlinemap.OfflineMapCity;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final OfflineMapActivity activity;

    ChildClickListener(OfflineMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // A tapped entry is queued for download unless it is already queued or loading.
        OfflineMapCity city = activity.cityMap.get(groupPosition).get(childPosition);
        if (city.getState() != 111 && city.getState() != 112) {
            activity.enqueue(new MapDownloadTask(groupPosition, childPosition, city.getCity()));
        }
        return true;
    }
}
