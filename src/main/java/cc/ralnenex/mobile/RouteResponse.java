package cc.ralnenex.mobile;

import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.view.XListView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared handling of one page of routes for the three lists of RouteListActivity.
 */
class RouteResponse {

	static JSONArray fill(RouteListActivity activity, JSONObject json, boolean refresh, List<JSONObject> list,
			XListView listView, int flag) {
		JSONArray rows = json.optJSONArray("data");
		if (!json.optBoolean("success", false) || rows == null) {
			activity.onLoad(false, flag);
			return null;
		}
		if (refresh) {
			list.clear();
		}
		try {
			list.addAll(AppUtils.parseRoutes(rows));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A short page means there is nothing more to load.
		listView.setPullLoadEnable(rows.length() >= activity._rows);
		ListAdapter adapter = listView.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (adapter instanceof BaseAdapter) {
			((BaseAdapter) adapter).notifyDataSetChanged();
		}
		activity.onLoad(true, flag);
		return rows;
	}
}
