package cc.ralnenex.event;

import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.adapter.EventCommentListAdapter;
import java.util.ArrayList;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the comment list: page 1 replaces it, later pages are appended; a short page ends paging.
 */
class CommentLoadCallback extends HttpHelper.JsonResponseHandler {
    private final EventCommentActivity activity;
    private final boolean refresh;

    CommentLoadCallback(EventCommentActivity activity, boolean refresh) {
        super(activity);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        activity.finishLoading(refresh);
        JSONArray array = null;
        if (json.optBoolean("success", false)) {
            array = json.getJSONArray("data");
            activity.commentList.setPullLoadEnable(array.length() >= activity.pageSize);
        } else {
            activity.commentList.setPullLoadEnable(false);
        }
        if (activity.comments == null) {
            activity.comments = new ArrayList<Map<String, Object>>();
        }
        if (activity.page == 1) {
            activity.comments.clear();
        }
        if (array != null) {
            Utils.getList(array, activity.comments);
        }
        if (activity.commentAdapter == null || activity.page == 1) {
            if (activity.commentAdapter == null) {
                activity.commentAdapter = new EventCommentListAdapter(activity, activity.comments);
            }
            activity.commentList.setAdapter(activity.commentAdapter);
        } else {
            activity.commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        activity.finishLoading(refresh);
    }
}
