package cc.ralnenex.mobile2;

import java.io.File;

class GpsconfCheckRunnable implements Runnable {
    final GpsconfActivity activity;

    GpsconfCheckRunnable(GpsconfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A backup of the system file means the configuration was already replaced once.
        activity.reconfigDone = new File(activity.backupConfPath).exists();
    }
}
