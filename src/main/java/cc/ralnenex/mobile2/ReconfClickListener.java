package cc.ralnenex.mobile2;

import android.view.View;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class ReconfClickListener implements View.OnClickListener {
    final GpsconfActivity activity;

    ReconfClickListener(GpsconfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Backs up the system gps.conf once, then copies the sdcard one over it (needs write access
        // to /system).
        try {
            File backup = new File(activity.backupConfPath);
            if (!backup.exists()) {
                copy(new File(activity.systemConfPath), backup);
            }
            copy(new File(activity.sdcardConfPath), new File(activity.systemConfPath));
            activity.reconfigDone = true;
            activity.showLog(activity.systemConfPath);
        } catch (IOException e) {
            activity.showLog(e.toString());
        }
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
