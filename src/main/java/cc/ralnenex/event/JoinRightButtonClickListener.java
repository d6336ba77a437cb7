package cc.ralnenex.event;

import android.content.Intent;
import android.view.View;
import cc.ralnenex.v3.activity.codescan.CodeScanActivity;

/**
 * Opens the code scanner; its "result" comes back to onActivityResult under request code 10002.
 */
class JoinRightButtonClickListener implements View.OnClickListener {
    private final EventJoinActivity activity;

    JoinRightButtonClickListener(EventJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, CodeScanActivity.class), 10002);
    }
}
