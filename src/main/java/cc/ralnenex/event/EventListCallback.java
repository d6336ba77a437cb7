package cc.ralnenex.event;

import android.view.View;
import cc.ralnenex.adapter.EventListAdapter;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.view.MyProgressView;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the visible feed: a refresh replaces it, load-more appends; a page shorter than pageSize ends paging.
 */
class EventListCallback extends HttpHelper.JsonResponseHandler {
    private final EventListActivity activity;
    private final boolean refresh;
    private final boolean all;

    EventListCallback(EventListActivity activity, boolean refresh) {
        super(activity);
        this.activity = activity;
        this.refresh = refresh;
        this.all = "All".equals(activity.searchParameter);
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        ((MyProgressView) activity.findViewById(R.id.iv_progress)).stop();
        activity.stopLoading(refresh);
        List<Map<String, Object>> list = all ? activity.allEvents : activity.myEvents;
        JSONArray array = json.optBoolean("success", false) ? json.optJSONArray("data") : null;
        boolean loadable = array != null && array.length() >= activity.pageSize;
        if (refresh) {
            list.clear();
        }
        if (array != null) {
            Utils.getList(array, list);
        }
        if (all) {
            activity.allLoadable = loadable;
            activity.eventListView.setPullLoadEnable(loadable);
            activity.findViewById(R.id.iv_noevent).setVisibility(list.isEmpty() ? View.VISIBLE : View.INVISIBLE);
            if (activity.allAdapter == null) {
                activity.allAdapter = new EventListAdapter(activity, list);
                activity.eventListView.setAdapter(activity.allAdapter);
            } else {
                activity.allAdapter.notifyDataSetChanged();
            }
        } else {
            activity.myLoadable = loadable;
            activity.myEventListView.setPullLoadEnable(loadable);
            if (activity.myAdapter == null) {
                activity.myAdapter = new EventListAdapter(activity, list);
                activity.myEventListView.setAdapter(activity.myAdapter);
            } else {
                activity.myAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        ((MyProgressView) activity.findViewById(R.id.iv_progress)).stop();
        activity.stopLoading(refresh);
    }
}
