package cc.ralnenex.systembar2.miui;

import android.view.Window;

import app.statusbar.miui.MiuiStatusBarHelper;

public class MiuiTool {

    public static boolean isMIUI6Later() {
        return MiuiStatusBarHelper.isMiuiV6();
    }

    public static void setStatusBarDarkModeForMIUI6(Window window, boolean darkmode) {
        MiuiStatusBarHelper.setMiuiDarkMode(window, darkmode);
    }
}
