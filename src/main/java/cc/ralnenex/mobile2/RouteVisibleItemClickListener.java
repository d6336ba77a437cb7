package cc.ralnenex.mobile2;

import android.view.View;
import android.widget.AdapterView;
import cc.ralnenex.config.AppConfig;

class RouteVisibleItemClickListener implements AdapterView.OnItemClickListener {
    final ConfigRouteVisibleActivity activity;

    RouteVisibleItemClickListener(ConfigRouteVisibleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is the stored visibility type (0, 1 or 2); only that row stays checked.
        for (int i = 0; i < activity.options.size(); i++) {
            activity.options.get(i).setChecked(i == position);
        }
        AppConfig.setInt("visibletype", position);
        activity.optionAdapter.notifyDataSetChanged();
    }
}
