package cc.ralnenex.mobile2;

import android.view.View;

class CommunicationBackListener implements View.OnClickListener {
    final CommunicationActivity activity;

    CommunicationBackListener(CommunicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
