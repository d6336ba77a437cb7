/*
 * ButterKnife-style binding for BottomWheelDialog. It fills the dialog's wheelPicker field and
 * sends cancel and confirm taps to onViewClicked, keeping both button views so that unbind can
 * detach them. The one-argument constructor searches from the dialog's decor view, so the dialog's
 * content must already be set.
 */
package cc.ralnenex.v3.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;

import com.aigestudio.wheelpicker.WheelPicker;

public class BottomWheelDialog_ViewBinding implements Unbinder {
  private BottomWheelDialog target;

  private View view2131296603;

  private View view2131296719;

  public BottomWheelDialog_ViewBinding(BottomWheelDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public BottomWheelDialog_ViewBinding(final BottomWheelDialog target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the layout lacks the id, and the message names the field or
    // method that needed it.
    target.wheelPicker = Utils.findRequiredViewAsType(source, R.id.wheel_picker, "field 'wheelPicker'", WheelPicker.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
    view2131296603 = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so one press
    // cannot fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onViewClicked'");
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BottomWheelDialog target = this.target;
    // A second unbind throws instead of clearing twice; after the first one, neither button
    // reaches the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelPicker = null;

    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
  }
}
