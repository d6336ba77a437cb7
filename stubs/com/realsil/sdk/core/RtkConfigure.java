// Stand-in for the Realsil Bluetooth SDK (com.realsil.sdk, not served): its log settings.
package com.realsil.sdk.core;

public class RtkConfigure {

    private boolean debugEnabled;
    private boolean printLog;
    private String logTag = "Realtek";
    private int globalLogLevel;

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public void setPrintLog(boolean printLog) {
        this.printLog = printLog;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    public void setGlobalLogLevel(int globalLogLevel) {
        this.globalLogLevel = globalLogLevel;
    }

    public static class Builder {
        public RtkConfigure build() {
            return new RtkConfigure();
        }
    }
}
