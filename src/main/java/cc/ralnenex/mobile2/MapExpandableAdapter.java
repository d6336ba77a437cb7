package cc.ralnenex.mobile2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import java.util.List;

class MapExpandableAdapter extends BaseExpandableListAdapter {
    final OfflineMapActivity activity;

    MapExpandableAdapter(OfflineMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getGroupCount() {
        return activity.provinces.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<OfflineMapCity> cities = activity.cityMap.get(groupPosition);
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return activity.provinces.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return activity.cityMap.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(activity.provinces.get(groupPosition).getProvinceName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        OfflineMapCity city = activity.cityMap.get(groupPosition).get(childPosition);
        // Local states: 111 queued, 112 downloading, 113 failed, 114 updating; 0 is the SDK's
        // downloading state, whose progress is completeCode.
        String state = "";
        if (city.getState() == 0 && groupPosition == activity.pendingGroup && childPosition == activity.pendingChild) {
            state = " " + activity.completeCode + "%";
        } else if (city.getState() == 111) {
            state = " ...";
        } else if (city.getState() == 113) {
            state = " !";
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(city.getCity() + state);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
