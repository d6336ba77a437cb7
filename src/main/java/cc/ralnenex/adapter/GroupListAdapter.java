package cc.ralnenex.adapter;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

/**
 * The group list of the older screens; rows and handling are GroupListAdaptor's.
 */
public class GroupListAdapter extends GroupListAdaptor {

    public GroupListAdapter(Context context, List<JSONObject> groups) {
        super(context, groups);
    }
}
