package cc.ralnenex.find;

import cc.ralnenex.http.JsonCallback;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

class HeadEventCallback extends JsonCallback {
    final EventFragment fragment;

    HeadEventCallback(EventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getJSON(JSONObject json) {
        // Up to three official events fill the banner above the list.
        JSONArray array = json.optJSONArray("data");
        if (!json.optBoolean("success") || array == null || array.length() == 0) {
            return;
        }
        fragment.headlines = new ArrayList<JSONObject>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                fragment.headlines.add(item);
            }
        }
        fragment.pageCount = fragment.headlines.size();
        fragment.bannerPager.setAdapter(new ImagePagerAdapter(fragment.getActivity(), fragment.headlines));
        if (fragment.listView.getHeaderViewsCount() < 2) {
            fragment.listView.addHeaderView(fragment.headView);
        }
    }
}
