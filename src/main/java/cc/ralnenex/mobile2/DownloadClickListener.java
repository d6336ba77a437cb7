package cc.ralnenex.mobile2;

import android.view.View;
import java.io.IOException;

class DownloadClickListener implements View.OnClickListener {
    final GpsconfActivity activity;

    DownloadClickListener(GpsconfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Writes a gps.conf naming the screen's NTP, SUPL and XTRA servers to the sdcard path.
        activity.downloadStarted = true;
        String content = "NTP_SERVER=cn.pool.ntp.org\n"
                + "XTRA_SERVER_1=http://xtra1.gpsonextra.net/xtra.bin\n"
                + "XTRA_SERVER_2=http://xtra2.gpsonextra.net/xtra.bin\n"
                + "XTRA_SERVER_3=http://xtra3.gpsonextra.net/xtra.bin\n"
                + "SUPL_HOST=supl.google.com\n"
                + "SUPL_PORT=7276\n";
        try {
            activity.writeTextFile(activity.sdcardConfPath, content);
            activity.showLog(activity.sdcardConfPath + "\n" + content);
        } catch (IOException e) {
            activity.showLog(e.toString());
        }
    }
}
