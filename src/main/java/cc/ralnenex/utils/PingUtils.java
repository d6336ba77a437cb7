package cc.ralnenex.utils;

import android.util.Log;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.GpsconfActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;

import java.io.IOException;

public class PingUtils {

  public interface CallPingResult {

    void onResult(boolean result);
  }

  /**
   * ping the address of the given check once
   * and give up after the specified timeout
   *
   * @return whether ping exited with 0
   */
  public static boolean executeToCommand(GpsconfActivity.urlCheck para, long timeout) {
    try {
      //-c 1 -> send only 1 packet
      //-w 5 -> timeout = 5 seconds
      String cmd = "ping -c 1 -w 5 " + para.address;
      Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.PingUtils_1) + cmd);
      Process process = Runtime.getRuntime().exec(cmd);
      Worker w = new PingUtils.Worker(process);
      w.start(); // Start the worker thread
      try {
        w.join(timeout); // Wait on the worker thread until timeout occurs
        // A null exit means ping was still running when the join timed out, which counts as
        // failure.
        if (w.exit != null) {
          return w.exit == 0; // Return exit value if the process ended
        } else {
          return false;
        }
      } catch (InterruptedException ex) {
        w.interrupt(); // Stop the worker thread
        Thread.currentThread().interrupt(); // Restore the interrupted status
        return false;
      } finally {
        // Always runs, so a ping still running after the timeout is killed.
        process.destroy();
      }
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Process runner
   */
  private static class Worker extends Thread {

    private final Process process;
    /**
     * Null until waitFor returns. It is written by the worker thread and read after join.
     */
    private Integer exit;

    private Worker(Process process) {
      this.process = process;
    }

    @Override
    public void run() {
      try {
        exit = process.waitFor();
      } catch (InterruptedException ignore) {
        return;
      }
    }
  }
}
