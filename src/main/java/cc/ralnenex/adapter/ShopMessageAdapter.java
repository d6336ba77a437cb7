package cc.ralnenex.adapter;

import android.content.Context;

import cc.ralnenex.v3.adapter.BikeShopMessageListAdapter;

import java.util.List;

import org.json.JSONObject;

/**
 * The bike shop's message list; rows are cc.ralnenex.v3.adapter.BikeShopMessageListAdapter's.
 */
public class ShopMessageAdapter extends BikeShopMessageListAdapter {

    public ShopMessageAdapter(Context context, List<JSONObject> messages) {
        super(context, messages);
    }
}
