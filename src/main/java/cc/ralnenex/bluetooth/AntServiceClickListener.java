package cc.ralnenex.bluetooth;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page of com.dsi.ant.service.socket when it is not installed yet.
 */
class AntServiceClickListener implements View.OnClickListener {
    private final AntServiceDownloadActivity activity;

    AntServiceClickListener(AntServiceDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.socketInstalled == 0) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dsi.ant.service.socket")));
        }
    }
}
