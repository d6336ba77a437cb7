package cc.ralnenex.mobile2;

import android.content.Intent;
import android.view.View;
import cc.ralnenex.utils.ObjectCache;
import java.util.List;

class CommunicationSearchListener implements View.OnClickListener {
    final CommunicationActivity activity;

    CommunicationSearchListener(CommunicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The search screen filters the friends already loaded; they are handed over in ObjectCache.
        if (activity.friends != null) {
            ObjectCache.of(List.class).put(activity.friends);
        }
        activity.startActivity(new Intent(activity, UserSearchActivity.class));
    }
}
