// Stand-in for the ANT+ plugin library (com.dsi.ant.plugins.antplus, not served): base of the device connections. There is no ANT radio here, so an access request is answered on the main thread with DEPENDENCY_NOT_INSTALLED when the ANT+ plugins app is absent and ADAPTER_NOT_DETECTED otherwise; no device connection is ever handed out.
package com.dsi.ant.plugins.antplus.pccbase;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;

public abstract class AntPluginPcc {

    public static final String PLUGINS_PACKAGE = "com.dsi.ant.plugins.antplus";

    protected int antDeviceNumber;
    protected String deviceName;

    public interface IPluginAccessResultReceiver<T extends AntPluginPcc> {
        void onResultReceived(T result, RequestAccessResult resultCode, DeviceState initialDeviceState);
    }

    public interface IDeviceStateChangeReceiver {
        void onDeviceStateChange(DeviceState newDeviceState);
    }

    public int getAntDeviceNumber() {
        return antDeviceNumber;
    }

    public String getDeviceName() {
        return deviceName;
    }

    protected static <T extends AntPluginPcc> PccReleaseHandle<T> requestAccess(Context context,
            final IPluginAccessResultReceiver<T> resultReceiver) {
        final PccReleaseHandle<T> handle = new PccReleaseHandle<>();
        boolean installed;
        try {
            context.getPackageManager().getPackageInfo(PLUGINS_PACKAGE, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        final RequestAccessResult result = installed ? RequestAccessResult.ADAPTER_NOT_DETECTED
                : RequestAccessResult.DEPENDENCY_NOT_INSTALLED;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!handle.isClosed()) {
                resultReceiver.onResultReceived(null, result, DeviceState.DEAD);
            }
        });
        return handle;
    }
}
