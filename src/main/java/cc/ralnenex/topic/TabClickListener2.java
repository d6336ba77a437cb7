package cc.ralnenex.topic;

import android.view.View;

/**
 * Shows the tab's page (0 newest, 1 newest replies, 2 best).
 */
class TabClickListener2 implements View.OnClickListener {
    private final TagDetailActivity activity;
    private final int index;

    TabClickListener2(TagDetailActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(index);
    }
}
