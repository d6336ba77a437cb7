/*
 * Declares the binding for the item_iridingrouteline_rundetail layout: final references to two
 * image views, two containers and the name and time labels, plus one bindable String data variable
 * whose setter an implementing class provides. Every inflate and bind overload funnels into
 * ViewDataBinding with that layout id, falling back to DataBindingUtil's default component.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class ItemIridingroutelineRundetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPb;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final RelativeLayout rlLogo;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Read back by getData; whether it affects the views depends on the implementing class.
   */
  @Bindable
  protected String mData;

  /**
   * Stores the six view references the implementing class passes after mapping the inflated
   * layout; they are final and never reassigned.
   */
  protected ItemIridingroutelineRundetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPb, ImageView ivQr, RelativeLayout rlLogo,
      RelativeLayout rlMain, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPb = ivPb;
    this.ivQr = ivQr;
    this.rlLogo = rlLogo;
    this.rlMain = rlMain;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  public abstract void setData(@Nullable String data);

  @Nullable
  public String getData() {
    return mData;
  }

  @NonNull
  public static ItemIridingroutelineRundetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIridingroutelineRundetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated row is added to root; otherwise root only provides
    // layout params.
    return ViewDataBinding.<ItemIridingroutelineRundetailBinding>inflateInternal(inflater, R.layout.item_iridingrouteline_rundetail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIridingroutelineRundetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIridingroutelineRundetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is inflated detached.
    return ViewDataBinding.<ItemIridingroutelineRundetailBinding>inflateInternal(inflater, R.layout.item_iridingrouteline_rundetail, null, false, component);
  }

  public static ItemIridingroutelineRundetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIridingroutelineRundetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast follows from the layout id passed to the shared bind.
    return (ItemIridingroutelineRundetailBinding)bind(component, view, R.layout.item_iridingrouteline_rundetail);
  }
}
