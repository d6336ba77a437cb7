package cc.ralnenex.v3.biz;

import android.app.Activity;

import rx.functions.Func1;

/**
 * Forwards permission, activity, request code and the Boolean to PermissionBiz.access$3500, then
 * returns the Boolean unchanged.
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
        PermissionBiz.access$3500(this.permission, this.activity, this.requestCode, granted);
        return granted;
    }
}
