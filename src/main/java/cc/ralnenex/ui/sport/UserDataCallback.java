/*
 * Turns a rider result array into the marker list. Page 1 replaces users with the parsed list and
 * binds a new UserAdapter. Later pages append to users and notify the existing adapter, and both
 * paths then call ShowRider. Both callbacks reset isOnLoading, so the flag clears on success and
 * error alike.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.adapter.UserAdapter;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.view.DataCallback;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;

class UserDataCallback implements DataCallback {
    final SurroundingActivity activity;

    UserDataCallback(SurroundingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(JSONArray array, boolean isError) {
        String response;
        Gson gson;

        response = array.toString();
        if (response != null) {
            gson = new Gson();
            // Paging state is read from lv_markers: page 1 resets the list, and any other page
            // appends to it.
            if (activity.lv_markers.get_page() == 1) {
                activity.users = gson.fromJson(response, new UserTypeToken(this).getType());
                activity.useradapter = new UserAdapter(activity, activity.users);
                activity.lv_markers.setAdapter(activity.useradapter);
            } else {
                // Appending relies on users and useradapter having been set by an earlier page-1
                // response.
                List<User> _temp = gson.fromJson(response, new UserPageTypeToken(this).getType());
                activity.users.addAll(_temp);
                activity.useradapter.notifyDataSetChanged();
            }
            activity.ShowRider();
        }
        activity.isOnLoading = false;
    }

    @Override
    public void onCallBack(boolean isError) {
        activity.isOnLoading = false;
    }
}
