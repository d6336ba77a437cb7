package cc.ralnenex.find;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

/**
 * Recommended topics; rows look and behave like the latest-topic rows.
 */
class RecommendAdapter extends FlowAdapter {
    final TopicFragment fragment;

    RecommendAdapter(TopicFragment fragment, Context context, List<JSONObject> topics) {
        super(context, topics);
        this.fragment = fragment;
    }
}
