/*
 * Gives typed access to the ten views of item_chart_routelinedetail, including a plain View named
 * vBlankMargin, plus a bindable String variable. The concrete subclass stores the string through
 * setData and applies the bindings, while getData reads the protected field back. The static
 * inflate and bind methods resolve the binding from the layout id. The shorter overloads forward
 * DataBindingUtil's default component to the longer ones.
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

public abstract class ItemChartRoutelinedetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAtatar;

  @NonNull
  public final ImageView ivPb;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlRank;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvValue;

  /**
   * Typed as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View vBlankMargin;

  /**
   * May be null. It is written by the subclass's setData, and that subclass's executeBindings does
   * not read it.
   */
  @Bindable
  protected String mData;

  /**
   * The parameter order must match the subclass's call. With four ImageViews and three TextViews
   * in runs, a swapped argument compiles and binds the wrong view.
   */
  protected ItemChartRoutelinedetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAtatar, ImageView ivPb, ImageView ivQr, ImageView ivRank,
      RelativeLayout rlMain, RelativeLayout rlRank, TextView tvName, TextView tvRank,
      TextView tvValue, View vBlankMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAtatar = ivAtatar;
    this.ivPb = ivPb;
    this.ivQr = ivQr;
    this.ivRank = ivRank;
    this.rlMain = rlMain;
    this.rlRank = rlRank;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvValue = tvValue;
    this.vBlankMargin = vBlankMargin;
  }

  /**
   * Abstract so setVariable and direct callers share the subclass's single storage path.
   */
  public abstract void setData(@Nullable String data);

  @Nullable
  public String getData() {
    return mData;
  }

  @NonNull
  public static ItemChartRoutelinedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot decides whether the view is added to root
    // or only takes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChartRoutelinedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChartRoutelinedetailBinding>inflateInternal(inflater, R.layout.item_chart_routelinedetail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChartRoutelinedetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChartRoutelinedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no container layout parameters.
    return ViewDataBinding.<ItemChartRoutelinedetailBinding>inflateInternal(inflater, R.layout.item_chart_routelinedetail, null, false, component);
  }

  public static ItemChartRoutelinedetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChartRoutelinedetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from item_chart_routelinedetail.
    return (ItemChartRoutelinedetailBinding)bind(component, view, R.layout.item_chart_routelinedetail);
  }
}
