package cc.ralnenex.topic;

import android.view.View;

class DialogHoleClickListener implements View.OnClickListener {
    private final TopicListActivity.MyDialog owner;

    DialogHoleClickListener(TopicListActivity.MyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
