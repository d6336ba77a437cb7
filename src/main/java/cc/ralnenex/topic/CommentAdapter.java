package cc.ralnenex.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * The comments under a reply: who wrote each one (and to whom) and its text. Tapping a comment
 * makes the next comment answer it.
 */
class CommentAdapter extends BaseAdapter {
	final Context context;
	final TopicCommentActivity activity;

	CommentAdapter(Context context, TopicCommentActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.comments == null ? 0 : activity.comments.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.comments.get(position);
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
		final JSONObject comment = activity.comments.get(position);
		String name = comment.optString("username");
		if (!comment.optString("target_username").equals("")) {
			name = name + " > " + comment.optString("target_username");
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(name);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(comment.optString("content"));
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.targetId = comment.optString("id");
				activity.contentInput.setHint("@" + comment.optString("username"));
				activity.contentInput.requestFocus();
			}
		});
		return convertView;
	}
}
