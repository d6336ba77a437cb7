package cc.ralnenex.v3.biz;

import android.app.Activity;

import rx.functions.Func1;

/**
 * Passes the Boolean to PermissionBiz.access$3600 with the activity and returns it unchanged.
 */
public final class ActivityPermissionCheckFunc implements Func1 {
    public final Activity activity;

    public ActivityPermissionCheckFunc(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Object call(final Object o) {
        Boolean granted = (Boolean)o;
        PermissionBiz.access$3600(this.activity, granted);
        return granted;
    }
}
