package cc.ralnenex.mobile2;

import android.view.View;

class MyOnClickListener implements View.OnClickListener {
    final CommunicationActivity activity;
    final int index;

    MyOnClickListener(CommunicationActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.pager.setCurrentItem(index);
    }
}
