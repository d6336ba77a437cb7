package cc.ralnenex.event;

import cc.ralnenex.view.MyXListView;
import java.util.Collections;
import java.util.Comparator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts the loaded friends into the list, sorted by the initial of their pinyin ("[" after "Z").
 */
class ListRefreshListener implements MyXListView.CallBackListener {
    private final EventInviteFriendsActivity activity;

    ListRefreshListener(EventInviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(JSONArray json, boolean append) {
        if (!append) {
            activity.friendList.clear();
        }
        try {
            for (int i = 0; json != null && i < json.length(); i++) {
                activity.friendList.add(json.getJSONObject(i));
            }
            activity.assignSortLetters(activity.friendList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Collections.sort(activity.friendList, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return a.optString("sortletters").compareTo(b.optString("sortletters"));
            }
        });
        activity.displayedFriends = activity.friendList;
        activity.friendAdapter.setData(activity.displayedFriends);
    }

    @Override
    public void onCallBack(boolean loading) {
    }
}
