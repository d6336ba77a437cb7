/*
 * Binds every @BindView field of ChangeLockPwdActivity to its view by id, through Butter Knife's
 * Utils helper, which requires each view to exist and to have the declared type. The base binding
 * handles the parent class's own fields first, and unbind later releases all the references in
 * reverse.
 */
package cc.ralnenex.v3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;

public class ChangeLockPwdActivity_ViewBinding extends MyBaseActivity_ViewBinding {
    /**
     * Kept so unbind can clear the same instance; set to null once unbinding has run.
     */
    private ChangeLockPwdActivity target;

    public ChangeLockPwdActivity_ViewBinding(ChangeLockPwdActivity target) {
        // Uses the window's decor view as the root in which each id is looked up.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * super binds the base activity's fields before the fields of this screen are set.
     */
    public ChangeLockPwdActivity_ViewBinding(ChangeLockPwdActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup names the field in its message, so a missing or mismatched view in the
        // layout is reported with the field it was meant for.
        target.lockPwdLl = Utils.findRequiredViewAsType(source, R.id.lock_pwd_ll, "field 'lockPwdLl'", LinearLayout.class);
        target.pwd1Iv = Utils.findRequiredViewAsType(source, R.id.pwd1_iv, "field 'pwd1Iv'", ImageView.class);
        target.pwd2Iv = Utils.findRequiredViewAsType(source, R.id.pwd2_iv, "field 'pwd2Iv'", ImageView.class);
        target.pwd3Iv = Utils.findRequiredViewAsType(source, R.id.pwd3_iv, "field 'pwd3Iv'", ImageView.class);
        target.pwd4Iv = Utils.findRequiredViewAsType(source, R.id.pwd4_iv, "field 'pwd4Iv'", ImageView.class);
        target.pwd5Iv = Utils.findRequiredViewAsType(source, R.id.pwd5_iv, "field 'pwd5Iv'", ImageView.class);
        target.pwd6Iv = Utils.findRequiredViewAsType(source, R.id.pwd6_iv, "field 'pwd6Iv'", ImageView.class);
        target.pwd1StatusIv = Utils.findRequiredViewAsType(source, R.id.pwd1_status_iv, "field 'pwd1StatusIv'", ImageView.class);
        target.pwd2StatusIv = Utils.findRequiredViewAsType(source, R.id.pwd2_status_iv, "field 'pwd2StatusIv'", ImageView.class);
        target.pwd3StatusIv = Utils.findRequiredViewAsType(source, R.id.pwd3_status_iv, "field 'pwd3StatusIv'", ImageView.class);
        target.pwd4StatusIv = Utils.findRequiredViewAsType(source, R.id.pwd4_status_iv, "field 'pwd4StatusIv'", ImageView.class);
        target.pwd5StatusIv = Utils.findRequiredViewAsType(source, R.id.pwd5_status_iv, "field 'pwd5StatusIv'", ImageView.class);
        target.pwd6StatusIv = Utils.findRequiredViewAsType(source, R.id.pwd6_status_iv, "field 'pwd6StatusIv'", ImageView.class);
        target.questionSetPwdTv = Utils.findRequiredViewAsType(source, R.id.question_set_pwd_tv, "field 'questionSetPwdTv'", TextView.class);
        target.clearPwdTv = Utils.findRequiredViewAsType(source, R.id.clear_pwd_tv, "field 'clearPwdTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ChangeLockPwdActivity target = this.target;
        // A second unbind call finds target null and throws, because the bindings were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound view so that the activity no longer holds references to them after
        // unbinding.
        target.lockPwdLl = null;
        target.pwd1Iv = null;
        target.pwd2Iv = null;
        target.pwd3Iv = null;
        target.pwd4Iv = null;
        target.pwd5Iv = null;
        target.pwd6Iv = null;
        target.pwd1StatusIv = null;
        target.pwd2StatusIv = null;
        target.pwd3StatusIv = null;
        target.pwd4StatusIv = null;
        target.pwd5StatusIv = null;
        target.pwd6StatusIv = null;
        target.questionSetPwdTv = null;
        target.clearPwdTv = null;

        // The base class unbinds last, after this class's fields are cleared.
        super.unbind();
    }
}
