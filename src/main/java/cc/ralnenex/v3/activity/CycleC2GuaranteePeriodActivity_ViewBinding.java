/*
 * Binds the guarantee-period screen's time and main serial-number text views onto the activity's
 * fields at construction and clears them in unbind. It builds on the base activity binding, so
 * construction runs the base binding first and unbind clears this class's two fields before
 * handing over to the base.
 */
package cc.ralnenex.v3.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;

public class CycleC2GuaranteePeriodActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private CycleC2GuaranteePeriodActivity target;

  public CycleC2GuaranteePeriodActivity_ViewBinding(CycleC2GuaranteePeriodActivity target) {
    // Uses the window's decor view as the root to search, so both views must already be in the
    // activity's content view by the time this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CycleC2GuaranteePeriodActivity_ViewBinding(CycleC2GuaranteePeriodActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.mainSnTv = Utils.findRequiredViewAsType(source, R.id.main_sn_tv, "field 'mainSnTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CycleC2GuaranteePeriodActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.mainSnTv = null;

    // The base unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
