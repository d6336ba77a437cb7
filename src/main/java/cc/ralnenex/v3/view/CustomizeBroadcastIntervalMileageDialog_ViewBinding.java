/*
 * Connects the dialog's annotated fields and its onClick method to views in the dialog window, and
 * unbind() undoes those connections.
 */
package cc.ralnenex.v3.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;

public class CustomizeBroadcastIntervalMileageDialog_ViewBinding implements Unbinder {
  private CustomizeBroadcastIntervalMileageDialog target;

  private View view7f09015b;

  private View view7f090aa9;

  public CustomizeBroadcastIntervalMileageDialog_ViewBinding(
      CustomizeBroadcastIntervalMileageDialog target) {
    // Searches the dialog's decor view, so the content must already be set; findRequiredView fails
    // when a view id is absent.
    this(target, target.getWindow().getDecorView());
  }

  public CustomizeBroadcastIntervalMileageDialog_ViewBinding(
      final CustomizeBroadcastIntervalMileageDialog target, View source) {
    this.target = target;

    View view;
    target.mileageEt = Utils.findRequiredViewAsType(source, R.id.mileage_et, "field 'mileageEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    // Kept so unbind() can detach the click listener.
    view7f09015b = view;
    // Debounced, so a second click that arrives before the main thread re-enables clicks is
    // dropped and a double tap cannot confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onClick'");
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
    view7f090aa9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CustomizeBroadcastIntervalMileageDialog target = this.target;
    // A second unbind() throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mileageEt = null;
    target.cancelTv = null;
    target.sureTv = null;

    view7f09015b.setOnClickListener(null);
    view7f09015b = null;
    view7f090aa9.setOnClickListener(null);
    view7f090aa9 = null;
  }
}
