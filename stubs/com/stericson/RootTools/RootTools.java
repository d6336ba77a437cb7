// Stand-in for RootTools (com.stericson, not served): file checks, and root operations through the device's su binary; without su every root operation answers false.
package com.stericson.RootTools;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class RootTools {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su"};

    public static boolean isRootAvailable() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAccessGiven() {
        return isRootAvailable() && su("id").contains("uid=0");
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    public static boolean remount(String path, String mountType) {
        return isAccessGiven() && su("mount -o remount," + mountType + " /system") != null;
    }

    public static boolean copyFile(String source, String destination, boolean remountAsRw, boolean preserveFileAttributes) {
        if (!isAccessGiven()) {
            return false;
        }
        if (remountAsRw && !remount(destination, "rw")) {
            return false;
        }
        su((preserveFileAttributes ? "cp -p '" : "cp '") + source + "' '" + destination + "'");
        return new File(destination).exists();
    }

    public static boolean deleteFileOrDirectory(String target, boolean remountAsRw) {
        if (!isAccessGiven()) {
            return false;
        }
        if (remountAsRw && !remount(target, "rw")) {
            return false;
        }
        su("rm -r '" + target + "'");
        return !new File(target).exists();
    }

    /**
     * Runs one command as root and returns what it printed ("" when su can't be run).
     */
    private static String su(String command) {
        StringBuilder out = new StringBuilder();
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"su", "-c", command});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                out.append(line).append('\n');
            }
            process.waitFor();
        } catch (Exception e) {
            return "";
        }
        return out.toString();
    }
}
