package cc.ralnenex.mobile2;

import android.content.DialogInterface;

class UpgradeDialogListener implements DialogInterface.OnClickListener {
    final OfflineMapActivity activity;

    UpgradeDialogListener(OfflineMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The old maps must be downloaded again: the upgrade is recorded and the list shown.
        activity.markMigrated();
        activity.loadMapList();
    }
}
