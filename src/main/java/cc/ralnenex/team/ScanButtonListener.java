package cc.ralnenex.team;

import android.content.Intent;
import android.view.View;
import cc.ralnenex.v3.activity.codescan.CodeScanActivity;

class ScanButtonListener implements View.OnClickListener {
    final TeamCreateActivity activity;

    ScanButtonListener(TeamCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The scanned text comes back to onActivityResult under request code 10002.
        activity.startActivityForResult(new Intent(activity, CodeScanActivity.class), 10002);
    }
}
