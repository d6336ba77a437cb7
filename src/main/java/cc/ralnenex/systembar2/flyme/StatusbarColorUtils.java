package cc.ralnenex.systembar2.flyme;

import android.app.Activity;

import app.statusbar.impl.StatusBarIconHelper;

public class StatusbarColorUtils {

    /**
     * Dark or light status bar icons through Meizu's window flag.
     */
    public static void setStatusBarDarkIcon(Activity activity, boolean dark) {
        StatusBarIconHelper.setDarkIcon(activity, dark);
    }
}
