package cc.ralnenex.adapter;

import android.content.Context;

import cc.ralnenex.v3.adapter.CommunityAdaptor;

import java.util.List;

import org.json.JSONObject;

/**
 * The community feed of the older CommunityActivity; rows are cc.ralnenex.v3.adapter.CommunityAdaptor's.
 */
public class CommunityAdapter extends CommunityAdaptor {

    public CommunityAdapter(Context context, List<JSONObject> list) {
        super(context, list);
    }
}
