package cc.ralnenex.adapter;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

/**
 * Topic rows of the board screens (JSON from the topic lists): title (the text when untitled),
 * then the author.
 */
public class TopicListAdapter extends SimpleRowAdapter<JSONObject> {

    public TopicListAdapter(Context context, List<JSONObject> topics) {
        super(context, topics);
    }

    @Override
    CharSequence title(JSONObject topic) {
        String title = topic.optString("title");
        return title.length() > 0 ? title : topic.optString("content");
    }

    @Override
    CharSequence detail(JSONObject topic) {
        return topic.optString("username");
    }
}
