/*
 * Returns a ROM version label from the first detector that matches. The two getprop-based checks
 * run first, then the build.prop-based checks in a fixed order. Any exception, such as a failed
 * build.prop read, is printed and the caller's default is returned. The default is also returned
 * when nothing matches.
 */
package osutil.sdk.ralnenex.cc.rom;

import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtil {
  private static final String TAG = "ContentValues";

  public static String getRomVersion() {
    // Build.BOARD is the value returned when no detector matches.
    return getRomVersion(Build.BOARD);
  }

  public static String getRomVersion(String defaultVersion) {
    try {
      if (HuaWeiUtils.isEMUI()) {
        return HuaWeiUtils.getVersion();
      } else if (OneplusUtils.isH2OS_OP3()) {
        return OneplusUtils.getVersion();
      } else {
        // build.prop is read only after both getprop checks miss. An IOException here goes to the
        // catch and yields defaultVersion.
        BuildProperties prop = BuildProperties.newInstance();
        if (XiaomiUtils.isMIUI(prop)) {
          return XiaomiUtils.getMIUIVersion(prop);
        } else if (MeizuUtils.isFlyme()) {
          return MeizuUtils.getVersion(prop);
        } else if (OppoUtils.isColorOS(prop)) {
          return OppoUtils.getVersion(prop);
        } else if (VivoUtils.isFuntouchOS(prop)) {
          return VivoUtils.getVersion(prop);
        } else if (LeUtils.isEUI(prop)) {
          return LeUtils.getVersion(prop);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return defaultVersion;
  }

  static String getSystemProperty(String propName) {
    String line;
    BufferedReader input = null;
    try {
      // Runs the getprop command and keeps only the first line of its output. readLine gives null
      // when there is no output.
      java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
      input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
      line = input.readLine();
      input.close();
    } catch (IOException ex) {
      Log.e(TAG, "Unable to read sysprop " + propName, ex);
      return null;
    } finally {
      if (input != null) {
        try {
          input.close();
        } catch (IOException e) {
          Log.e(TAG, "Exception while closing InputStream", e);
        }
      }
    }
    return line;
  }
}
