/*
 * Connects CarOwnerRightActivity to its layout. The constructor fills componentLv and routes
 * appeal_btn taps through a debouncing listener to onClick; unbind undoes both before the base
 * binding's unbind.
 */
package cc.ralnenex.v3.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;

public class CarOwnerRightActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private CarOwnerRightActivity target;

  private View appealBtn;

  @UiThread
  public CarOwnerRightActivity_ViewBinding(CarOwnerRightActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarOwnerRightActivity_ViewBinding(final CarOwnerRightActivity target, View view) {
    super(target, view);

    this.target = target;

    target.componentLv = Utils.findRequiredViewAsType(view, R.id.component_lv, "field 'componentLv'", RecyclerView.class);
    // findRequiredView throws if appeal_btn is absent from the layout.
    view = Utils.findRequiredView(view, R.id.appeal_btn, "method 'onClick'");
    appealBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CarOwnerRightActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.componentLv = null;

    appealBtn.setOnClickListener(null);
    appealBtn = null;

    super.unbind();
  }
}
