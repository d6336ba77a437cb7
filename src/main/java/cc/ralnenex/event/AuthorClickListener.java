package cc.ralnenex.event;

import android.view.View;

class AuthorClickListener implements View.OnClickListener {
    private final EventPublishActivity activity;

    AuthorClickListener(EventPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadManagedClubs();
    }
}
