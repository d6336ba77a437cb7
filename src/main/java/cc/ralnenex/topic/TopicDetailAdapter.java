package cc.ralnenex.topic;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * The replies of a topic: who wrote each one and its text. Tapping a reply opens its comments.
 */
class TopicDetailAdapter extends BaseAdapter {
	final Context context;
	final TopicDetailActivity activity;

	TopicDetailAdapter(Context context, TopicDetailActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.replies == null ? 0 : activity.replies.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.replies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		final JSONObject reply = activity.replies.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(reply.optString("username"));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(reply.optString("content"));
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, TopicCommentActivity.class);
				intent.putExtra("floor", position + 1);
				intent.putExtra("reply_id", reply.optInt("id"));
				activity.startActivity(intent);
			}
		});
		return convertView;
	}
}
