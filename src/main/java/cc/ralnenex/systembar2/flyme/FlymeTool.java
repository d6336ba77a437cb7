package cc.ralnenex.systembar2.flyme;

import android.os.Build;

public class FlymeTool {

    /**
     * True on Flyme 4 or later, read from the display id (e.g. "Flyme OS 4.5.4.2U").
     */
    public static boolean isFlyme4Later() {
        String display = Build.DISPLAY;
        if (display == null || !display.startsWith("Flyme")) {
            return false;
        }
        String digits = display.replaceAll("[^0-9.]", " ").trim();
        if (digits.isEmpty()) {
            return false;
        }
        try {
            return Integer.parseInt(digits.split("[ .]+")[0]) >= 4;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
