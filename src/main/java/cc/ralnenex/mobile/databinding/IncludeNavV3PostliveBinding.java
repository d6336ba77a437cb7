package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

/**
 * Binding for include_nav_v3_postlive.
 */
public abstract class IncludeNavV3PostliveBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView rightBtn;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected IncludeNavV3PostliveBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBack, android.widget.TextView rightBtn, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rightBtn = rightBtn;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static IncludeNavV3PostliveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNavV3PostliveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeNavV3PostliveBinding>inflateInternal(inflater, R.layout.include_nav_v3_postlive, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeNavV3PostliveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNavV3PostliveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<IncludeNavV3PostliveBinding>inflateInternal(inflater, R.layout.include_nav_v3_postlive, null, false, component);
  }

  @NonNull
  public static IncludeNavV3PostliveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNavV3PostliveBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeNavV3PostliveBinding)bind(component, view, R.layout.include_nav_v3_postlive);
  }
}
