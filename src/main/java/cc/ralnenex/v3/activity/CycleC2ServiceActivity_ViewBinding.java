/*
 * Wires the service screen's store and warranty-period rows to the activity's onViewClicked and
 * detaches those listeners on unbind. The row views are kept in fields because they are never
 * assigned to the activity, and unbind needs them to remove the listeners. Base binding work runs
 * first on construction and last on unbind.
 */
package cc.ralnenex.v3.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;

public class CycleC2ServiceActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private CycleC2ServiceActivity target;

  /**
   * These are held only so unbind can reach the rows again to clear their click listeners.
   */
  private View storeRlView;
  private View warrantyPeriodRlView;

  public CycleC2ServiceActivity_ViewBinding(CycleC2ServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CycleC2ServiceActivity_ViewBinding(final CycleC2ServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.store_rl, "method 'onViewClicked'");
    storeRlView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier click is
    // still being handled, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.warranty_period_rl, "method 'onViewClicked'");
    warrantyPeriodRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws. The target is cleared before the listeners are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from holding a reference back to the activity through
    // the anonymous listeners.
    storeRlView.setOnClickListener(null);
    storeRlView = null;
    warrantyPeriodRlView.setOnClickListener(null);
    warrantyPeriodRlView = null;

    super.unbind();
  }
}
