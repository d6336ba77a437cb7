package cc.ralnenex.topic;

import android.view.View;

class NavBackClickListener implements View.OnClickListener {
    private final TagDetailActivity activity;

    NavBackClickListener(TagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
