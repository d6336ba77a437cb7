package cc.ralnenex.find;

import android.content.Intent;
import android.view.View;
import cc.ralnenex.event.EventDetailActivity;
import cc.ralnenex.mobile.R;
import org.json.JSONObject;

class ImageClickListener implements View.OnClickListener {
    final ImagePagerAdapter adapter;

    ImageClickListener(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The banner's event is kept under tag_i.
        JSONObject info = (JSONObject) v.getTag(R.id.tag_i);
        if (info != null && info.has("id")) {
            Intent intent = new Intent(adapter.context, EventDetailActivity.class);
            intent.putExtra("id", info.optString("id"));
            adapter.context.startActivity(intent);
        }
    }
}
