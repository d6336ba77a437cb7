package cc.ralnenex.mobile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.json.JSONObject;

/**
 * One text row per JSON item, showing its "name" (or the given key).
 */
class FriendRowsAdapter extends BaseAdapter {
	final Context context;
	final List<JSONObject> rows;
	final String key;

	FriendRowsAdapter(Context context, List<JSONObject> rows, String key) {
		this.context = context;
		this.rows = rows;
		this.key = key;
	}

	@Override
	public int getCount() {
		return rows == null ? 0 : rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(rows.get(position).optString(key));
		return convertView;
	}
}
