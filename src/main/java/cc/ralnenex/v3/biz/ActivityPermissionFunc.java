package cc.ralnenex.v3.biz;

import android.app.Activity;

import rx.functions.Func1;

/**
 * Passes the Boolean to PermissionBiz.access$3400 with the activity and returns it unchanged.
 */
public final class ActivityPermissionFunc implements Func1 {
    public final Activity activity;

    public ActivityPermissionFunc(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Object call(final Object o) {
        Boolean granted = (Boolean)o;
        PermissionBiz.access$3400(this.activity, granted);
        return granted;
    }
}
