package cc.ralnenex.mobile2;

import android.content.DialogInterface;

class SaveListener implements DialogInterface.OnClickListener {
    final SportUiEditActivity activity;

    SaveListener(SportUiEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.SaveEdit(null);
    }
}
