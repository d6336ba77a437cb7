/*
 * Turns a shop result array into the marker list. Page 1 replaces shops and builds a fresh
 * ShopAdapter. Later pages append to shops and notify the existing adapter, and both paths then
 * call ShowShops. Both callbacks clear isOnLoading, so the flag resets on success and error alike.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.adapter.ShopAdapter;
import cc.ralnenex.entity.gson.Shop;
import cc.ralnenex.view.DataCallback;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;

class ShopDataCallback implements DataCallback {

    final SurroundingActivity activity;

    ShopDataCallback(SurroundingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallBack(JSONArray array, boolean isEmpty) {
        String response;
        Gson gson;

        // Gson parses the array's JSON text, not the JSONArray object itself.
        response = array.toString();
        if (response != null) {
            gson = new Gson();
            // The page number is read from lv_markers itself: page 1 resets the data, and any
            // other page appends to it.
            if (activity.lv_markers.get_page() == 1) {
                activity.shops = gson.fromJson(response, new ShopTypeToken(this).getType());
                activity.shopadapter = new ShopAdapter(activity, activity.shops);
                activity.lv_markers.setAdapter(activity.shopadapter);
            } else {
                // Appending relies on shops and shopadapter having been set by an earlier page-1
                // response.
                List<Shop> _temp = gson.fromJson(response, new ShopPageTypeToken(this).getType());
                activity.shops.addAll(_temp);
                activity.shopadapter.notifyDataSetChanged();
            }
            activity.ShowShops();
        }
        activity.isOnLoading = false;
    }

    @Override
    public void onCallBack(boolean isError) {
        activity.isOnLoading = false;
    }
}
