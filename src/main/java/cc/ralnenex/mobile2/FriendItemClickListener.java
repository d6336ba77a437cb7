package cc.ralnenex.mobile2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import org.json.JSONObject;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final CommunicationActivity activity;

    FriendItemClickListener(CommunicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the tapped friend's profile; header rows are skipped.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof JSONObject) {
            Intent intent = new Intent(activity, UserDetailActivity.class);
            intent.putExtra("user_id", ((JSONObject) item).optInt("id"));
            activity.startActivity(intent);
        }
    }
}
