package cc.ralnenex.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * The community features list: each row shows a feature's title and content.
 */
class RecommendListAdapter extends BaseAdapter {
	final Context context;
	final TopicRecommendActivity activity;

	RecommendListAdapter(Context context, TopicRecommendActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.recommendations == null ? 0 : activity.recommendations.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.recommendations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		JSONObject item = activity.recommendations.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.optString("title"));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(item.optString("content"));
		return convertView;
	}
}
