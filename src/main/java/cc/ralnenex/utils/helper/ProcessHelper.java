/*
 * Finds which app process the code is running in by matching this process's pid against
 * ActivityManager's list of running processes. It then marks whether that name is the main process
 * or the location process. The same scan sets islocationProcessOn when the location process
 * appears anywhere in the list. Everything is fixed at construction except what the two setters
 * change. If no entry matches, processName stays null and both process flags stay false.
 */
package cc.ralnenex.utils.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * 进程辅助工具类
 * 用于保存进程信息
 */

public class ProcessHelper {
    private final String MAIN_PROCESS_NAME = "cc.ralnenex.mobile";
    private final String LOCATION_PROCESS_NAME = "cc.ralnenex.mobile:location_event";

    private boolean islocationProcessOn;
    private boolean isMainProcess;
    private boolean isLocationProcess;



    private String processName;

    public ProcessHelper(Context context) {
        processName = getProcessName(context);
        if (MAIN_PROCESS_NAME.equals(processName)) {
            isMainProcess = true;
        } else if (LOCATION_PROCESS_NAME.equals(processName)) {
            isLocationProcess = true;

        }
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public boolean islocationProcessOn() {
        return islocationProcessOn;
    }

    public void setIslocationProcessOn(boolean locationProcessOn) {
        islocationProcessOn = locationProcessOn;
    }

    public boolean isMainProcess() {
        return isMainProcess;
    }

    public boolean isLocationProcess() {
        return isLocationProcess;
    }

    private String getProcessName(Context context) {
        int curPid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String procName = null;
        // If the manager or its process list is null, the method returns null and no flag is set.
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                // The loop does not stop once the pid matches, so the location flag reflects the
                // whole list.
                if (LOCATION_PROCESS_NAME.equals(info.processName)) {
                    islocationProcessOn = true;

                }
                if (info.pid == curPid)
                    procName = info.processName;
            }
        }
        return procName;
    }

}
