package cc.ralnenex.adapter;

import android.content.Context;

import cc.ralnenex.v3.adapter.UserSelectAdaptor;

import java.util.List;

import org.json.JSONObject;

/**
 * The friend list with the letter index; rows and section lookup are
 * cc.ralnenex.v3.adapter.UserSelectAdaptor's. selectable says whether rows show the pick mark.
 */
public class FriendListAdapter extends UserSelectAdaptor {

    public FriendListAdapter(Context context, List<JSONObject> friends) {
        super(context, friends);
    }

    public FriendListAdapter(Context context, List<JSONObject> friends, boolean selectable) {
        super(context, friends, selectable);
    }

    /** Shows another list (e.g. the search result) and redraws. */
    public void setData(List<JSONObject> friends) {
        updateListView(friends);
    }
}
