package cc.ralnenex.vedio;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the merged video into the public movies folder under the given name, then tells the
 * screen's message handler (what 1 saved, 0 failed).
 */
class SaveVideoThread extends Thread {
    private final VedioRecordActivity activity;
    private final String fileName;

    SaveVideoThread(VedioRecordActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        int what = 0;
        try {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            dir.mkdirs();
            File target = new File(dir, fileName);
            InputStream in = new FileInputStream(activity.outputFile);
            try {
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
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
            activity.cacheFile = target;
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
            what = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.messageHandler.sendEmptyMessage(what);
    }
}
