package cc.ralnenex.mobile2;

import android.content.DialogInterface;

class DiscardListener implements DialogInterface.OnClickListener {
    final SportUiEditActivity activity;

    DiscardListener(SportUiEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
