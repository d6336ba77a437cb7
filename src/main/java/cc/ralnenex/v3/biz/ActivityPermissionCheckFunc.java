package cc.ralnenex.v3.biz;

import android.Manifest;
import android.app.Activity;

import rx.functions.Func1;

/**
 * Refused location: asks to grant it in the settings unless it is granted by now. Returns the
 * Boolean unchanged.
 */
public final class ActivityPermissionCheckFunc implements Func1 {
    public final Activity activity;

    public ActivityPermissionCheckFunc(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Object call(final Object o) {
        Boolean granted = (Boolean)o;
        if (!granted && !PermissionBiz.checkPermission(this.activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionBiz.AskFor_ACCESS_FINE_LOCATION_Permission(this.activity);
        }
        return granted;
    }
}
