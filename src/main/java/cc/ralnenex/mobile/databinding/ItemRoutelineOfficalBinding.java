/*
 * Holds typed references to the views of the item_routeline_offical layout and offers static
 * factories that inflate that layout or bind an existing view through the AndroidX data binding
 * library. A subclass looks up the views and passes them to the constructor, which stores each in
 * a final field. The inflate and bind overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call ViewDataBinding
 * with R.layout.item_routeline_offical. No bindable variables are declared, so callers only read
 * the view fields.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class ItemRoutelineOfficalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivMark1;

  @NonNull
  public final ImageView ivMark2;

  @NonNull
  public final ImageView ivMark3;

  @NonNull
  public final ImageView ivMark4;

  @NonNull
  public final ImageView ivMark5;

  @NonNull
  public final ImageView ivOffical;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvHard;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Receives each view already resolved by the subclass and keeps it in a final field;
   * _localFieldCount goes to ViewDataBinding as the number of observable fields this binding
   * watches.
   */
  protected ItemRoutelineOfficalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImg, ImageView ivMark1, ImageView ivMark2, ImageView ivMark3, ImageView ivMark4,
      ImageView ivMark5, ImageView ivOffical, LinearLayout llContent, RelativeLayout rlContent,
      TextView tvHard, TextView tvTitle, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.ivMark1 = ivMark1;
    this.ivMark2 = ivMark2;
    this.ivMark3 = ivMark3;
    this.ivMark4 = ivMark4;
    this.ivMark5 = ivMark5;
    this.ivOffical = ivOffical;
    this.llContent = llContent;
    this.rlContent = rlContent;
    this.tvHard = tvHard;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @NonNull
  public static ItemRoutelineOfficalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRoutelineOfficalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_routeline_offical under root and returns the binding
    // for the inflated root view; the view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ItemRoutelineOfficalBinding>inflateInternal(inflater, R.layout.item_routeline_offical, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRoutelineOfficalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRoutelineOfficalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the view comes back detached and attachToRoot is fixed at false.
    return ViewDataBinding.<ItemRoutelineOfficalBinding>inflateInternal(inflater, R.layout.item_routeline_offical, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_routeline_offical layout for the lookup by
   * layout id to yield this binding.
   */
  public static ItemRoutelineOfficalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRoutelineOfficalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The general bind call is typed as ViewDataBinding, hence the cast to this class.
    return (ItemRoutelineOfficalBinding)bind(component, view, R.layout.item_routeline_offical);
  }
}
