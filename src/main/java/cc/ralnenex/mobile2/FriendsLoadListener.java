package cc.ralnenex.mobile2;

import cc.ralnenex.view.MyXListView;
import java.util.Collections;
import java.util.Comparator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendsLoadListener implements MyXListView.CallBackListener {
    final CommunicationActivity activity;

    FriendsLoadListener(CommunicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(JSONArray json, boolean append) {
        if (!append) {
            activity.friends.clear();
        }
        for (int i = 0; i < json.length(); i++) {
            JSONObject item = json.optJSONObject(i);
            if (item != null) {
                activity.friends.add(item);
            }
        }
        try {
            // Each friend gets its side-bar letter, then the list is sorted by it.
            CommunicationActivity.access$9800(activity, activity.friends);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Collections.sort(activity.friends, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return a.optString("sortletters").compareTo(b.optString("sortletters"));
            }
        });
        activity.friendsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCallBack(boolean onLoading) {
    }
}
