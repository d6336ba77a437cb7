/*
 * Finds the nine views of SetLockPwdActivity by ID and assigns them to its fields, and clears
 * those fields again on unbind. Each lookup goes through findRequiredViewAsType, which fails if a
 * view is missing or has the wrong type.
 */
package cc.ralnenex.v3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;

public class SetLockPwdActivity_ViewBinding extends MyBaseActivity_ViewBinding {
    private SetLockPwdActivity target;

    public SetLockPwdActivity_ViewBinding(
            SetLockPwdActivity target) {
        // With no source view given, the window's decor view is the root that the IDs are looked
        // up under.
        this(target, target.getWindow().getDecorView());
    }

    public SetLockPwdActivity_ViewBinding(
            SetLockPwdActivity target, View source) {
        // The base class binds its own views first, then this class binds the activity's fields.
        super(target, source);

        this.target = target;

        target.lockPwdLl = Utils.findRequiredViewAsType(source, R.id.lock_pwd_ll, "field 'lockPwdLl'", LinearLayout.class);
        target.pwd1Iv = Utils.findRequiredViewAsType(source, R.id.pwd1_iv, "field 'pwd1Iv'", ImageView.class);
        target.pwd2Iv = Utils.findRequiredViewAsType(source, R.id.pwd2_iv, "field 'pwd2Iv'", ImageView.class);
        target.pwd3Iv = Utils.findRequiredViewAsType(source, R.id.pwd3_iv, "field 'pwd3Iv'", ImageView.class);
        target.pwd4Iv = Utils.findRequiredViewAsType(source, R.id.pwd4_iv, "field 'pwd4Iv'", ImageView.class);
        target.pwd5Iv = Utils.findRequiredViewAsType(source, R.id.pwd5_iv, "field 'pwd5Iv'", ImageView.class);
        target.pwd6Iv = Utils.findRequiredViewAsType(source, R.id.pwd6_iv, "field 'pwd6Iv'", ImageView.class);
        target.questionSetPwdTv = Utils.findRequiredViewAsType(source, R.id.question_set_pwd_tv, "field 'questionSetPwdTv'", TextView.class);
        target.clearPwdTv = Utils.findRequiredViewAsType(source, R.id.clear_pwd_tv, "field 'clearPwdTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SetLockPwdActivity target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lockPwdLl = null;
        target.pwd1Iv = null;
        target.pwd2Iv = null;
        target.pwd3Iv = null;
        target.pwd4Iv = null;
        target.pwd5Iv = null;
        target.pwd6Iv = null;
        target.questionSetPwdTv = null;
        target.clearPwdTv = null;

        // The base class clears its bindings after this class's fields are set to null.
        super.unbind();
    }
}
