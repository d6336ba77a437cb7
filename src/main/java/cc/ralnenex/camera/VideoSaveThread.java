package cc.ralnenex.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Merges the screen's temp clips, copies the merged video into the public movies folder under
 * the given name, then tells the screen's uiHandler (what 1 with the saved path, or 0).
 */
class VideoSaveThread extends Thread {
    private final CameraAty activity;
    private final String fileName;

    VideoSaveThread(CameraAty activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.what = 0;
        try {
            activity.mergeTempVideos();
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            dir.mkdirs();
            File target = new File(dir, fileName);
            InputStream in = new FileInputStream(activity.videoFile);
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
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
            msg.what = 1;
            msg.obj = target.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.uiHandler.sendMessage(msg);
    }
}
