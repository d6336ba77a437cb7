package cc.ralnenex.v3.biz;

import android.Manifest;
import android.app.Activity;

import rx.functions.Func1;

/**
 * Refused permission: asks to grant it, with the string requestCode as the reason (the overlay
 * permission on its settings screen). Returns the Boolean unchanged.
 */
public final class PermissionRequestFunc implements Func1 {
    public final String permission;
    public final Activity activity;
    public final int requestCode;

    public PermissionRequestFunc(final String permission, final Activity activity, final int requestCode) {
        this.permission = permission;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final Object call(final Object o) {
        Boolean granted = (Boolean)o;
        if (!granted) {
            if (this.permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                PermissionBiz.AskFor_ACTION_MANAGE_OVERLAY_PERMISSION_Permission(this.activity);
            } else {
                PermissionBiz.AskFor_Permission(this.activity, this.activity.getString(this.requestCode));
            }
        }
        return granted;
    }
}
