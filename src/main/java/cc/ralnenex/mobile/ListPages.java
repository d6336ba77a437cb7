package cc.ralnenex.mobile;

import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Small shared steps of the old paged list screens: reading the rows of an answer, adding them to
 * the list a screen shows, and telling its adapter.
 */
class ListPages {

	/**
	 * The rows of a successful answer: "data" as an array, or the "rows" array inside "data".
	 * Null when the answer failed.
	 */
	static JSONArray rows(JSONObject json) {
		if (json == null || !json.optBoolean("success", true)) {
			return null;
		}
		JSONArray rows = json.optJSONArray("data");
		if (rows == null && json.optJSONObject("data") != null) {
			rows = json.optJSONObject("data").optJSONArray("rows");
		}
		if (rows == null) {
			rows = json.optJSONArray("rows");
		}
		return rows;
	}

	static void addJson(List<JSONObject> list, JSONArray rows) {
		for (int i = 0; rows != null && i < rows.length(); i++) {
			JSONObject row = rows.optJSONObject(i);
			if (row != null) {
				list.add(row);
			}
		}
	}

	static void addMaps(List<Map<String, Object>> list, JSONArray rows) {
		for (int i = 0; rows != null && i < rows.length(); i++) {
			JSONObject row = rows.optJSONObject(i);
			if (row == null) {
				continue;
			}
			Map<String, Object> map = new HashMap<String, Object>();
			Iterator<String> keys = row.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, row.opt(key));
			}
			list.add(map);
		}
	}

	static void notify(AdapterView<?> view) {
		if (view == null) {
			return;
		}
		Adapter adapter = view.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (adapter instanceof BaseAdapter) {
			((BaseAdapter) adapter).notifyDataSetChanged();
		}
	}
}
