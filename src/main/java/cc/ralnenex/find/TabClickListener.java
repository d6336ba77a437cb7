package cc.ralnenex.find;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final FindTabActivity activity;
    final int index;

    TabClickListener(FindTabActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(index);
    }
}
