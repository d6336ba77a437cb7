package cc.ralnenex.topic;

import android.view.View;

class NavLeftClickListener3 implements View.OnClickListener {
    private final TagSelectActivity activity;

    NavLeftClickListener3(TagSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
