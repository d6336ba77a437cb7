package cc.ralnenex.topic;

import cc.ralnenex.http.HttpHelper;

import org.json.JSONObject;

/**
 * Tag list answer: the all-tags screen shows it grouped by type; the topic list shows all tags
 * (search) or the user's own tags and clubs.
 */
class TagListCallback extends HttpHelper.JsonResponseHandler {
    private TagAllActivity tagAllActivity;
    private TopicListActivity topicListActivity;
    private boolean allTags;

    TagListCallback(TagAllActivity activity) {
        super(activity);
        this.tagAllActivity = activity;
    }

    TagListCallback(TopicListActivity activity, boolean allTags) {
        super(activity);
        this.topicListActivity = activity;
        this.allTags = allTags;
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        if (tagAllActivity != null) {
            tagAllActivity.showTags(json);
        } else if (allTags) {
            topicListActivity.populateTagList(json);
        } else {
            topicListActivity.populateFilterList(json);
        }
    }
}
