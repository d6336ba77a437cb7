package cc.ralnenex.adapter;

import android.content.Context;

import cc.ralnenex.v3.adapter.UserListAdaptor;

import java.util.List;

import org.json.JSONObject;

/**
 * The older screens' name of the JSON user-row adapter; the rows, layouts and follow handling are
 * cc.ralnenex.v3.adapter.UserListAdaptor's.
 */
public class UserListAdapter extends UserListAdaptor {

    public UserListAdapter(Context context, List<JSONObject> users, Type type) {
        super(context, users, type);
    }
}
