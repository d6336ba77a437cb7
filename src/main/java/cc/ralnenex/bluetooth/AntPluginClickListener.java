package cc.ralnenex.bluetooth;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store page of com.dsi.ant.plugins.antplus when it is not installed yet.
 */
class AntPluginClickListener implements View.OnClickListener {
    private final AntServiceDownloadActivity activity;

    AntPluginClickListener(AntServiceDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.antPluginInstalled == 0) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dsi.ant.plugins.antplus")));
        }
    }
}
