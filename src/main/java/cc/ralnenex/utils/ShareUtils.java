package cc.ralnenex.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import cc.ralnenex.v3.activity.RalnenexApplication;

/**
 * Share helpers.
 */
public class ShareUtils {

    /**
     * True when any of the given client packages (e.g. "com.tencent.mm") is installed.
     */
    public static boolean isValidClient(String... packageNames) {
        PackageManager pm = RalnenexApplication.getAppContext().getPackageManager();
        for (String packageName : packageNames) {
            try {
                pm.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed, try the next one
            }
        }
        return false;
    }

    /**
     * Shares text and url from a channel menu (the index of the picked channel); every channel
     * goes through the system share sheet.
     */
    public static void share(Activity activity, int channel, String text, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text + " " + url);
        activity.startActivity(Intent.createChooser(intent, text));
    }
}
