package cc.ralnenex.mobile;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

/**
 * The notification topic lists: one row per topic, showing its title.
 */
class TopicListAdapter extends FriendRowsAdapter {
	final NotificationTopicListActivity activity;
	final int page;

	TopicListAdapter(Context context, NotificationTopicListActivity activity, List<JSONObject> topics, int page) {
		super(context, topics, "title");
		this.activity = activity;
		this.page = page;
	}
}
