/*
 * Holds typed references to the views of a header layout: a BleStateContainer, a status and hint
 * text pair and a divider, plus one protected bindable View variable. A concrete subclass passes
 * the views in and can assign the variable.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.v3.module.sportmain.BleStateContainer;

public abstract class BleHeaderBinding extends ViewDataBinding {

  protected BleHeaderBinding(Object bindingComponent, View root, int localFieldCount
      , LinearLayout layoutBle
      , BleStateContainer bleContainer
      , RelativeLayout layoutRoot
      , TextView tvStatus
      , TextView tvHint
      , View viewDivider
  ) {
    // Java requires the base constructor to run first. The view fields are final and get assigned
    // exactly once, in the lines that follow.
    super(bindingComponent, root, localFieldCount);
    this.layoutBle = layoutBle;
    this.bleContainer = bleContainer;
    this.layoutRoot = layoutRoot;
    this.tvStatus = tvStatus;
    this.tvHint = tvHint;
    this.viewDivider = viewDivider;
  }


  @NonNull
  public final LinearLayout layoutBle;
  @NonNull
  public final BleStateContainer bleContainer;
  @NonNull
  public final RelativeLayout layoutRoot;
  @NonNull
  public final TextView tvStatus;
  @NonNull
  public final TextView tvHint;
  @NonNull
  public final View viewDivider;
  @Bindable
  protected View headerView;

}
