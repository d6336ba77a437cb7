/*
 * Data-binding class for the view_start_sportmain layout, holding typed references to two
 * ImageViews and a RelativeLayout that a concrete subclass passes in through the protected
 * constructor. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout's
 * resource id, and the overloads without a component fill in DataBindingUtil's default component.
 * The bind overloads wrap a view that has already been inflated instead of creating one.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class ViewStartSportmainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView rlBg;

  @NonNull
  public final RelativeLayout rlContainer;

  protected ViewStartSportmainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivContent, ImageView rlBg, RelativeLayout rlContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContent = ivContent;
    this.rlBg = rlBg;
    this.rlContainer = rlContainer;
  }

  @NonNull
  public static ViewStartSportmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStartSportmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments go straight to the inflater, so with attachToRoot false
    // the root only supplies layout parameters.
    return ViewDataBinding.<ViewStartSportmainBinding>inflateInternal(inflater, R.layout.view_start_sportmain, root, attachToRoot, component);
  }

  @NonNull
  public static ViewStartSportmainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStartSportmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the view is inflated detached, without parent layout parameters.
    return ViewDataBinding.<ViewStartSportmainBinding>inflateInternal(inflater, R.layout.view_start_sportmain, null, false, component);
  }

  public static ViewStartSportmainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStartSportmainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this view was made for view_start_sportmain.
    return (ViewStartSportmainBinding)bind(component, view, R.layout.view_start_sportmain);
  }
}
