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
 * Binding for include_nav_v4_middle_itt.
 */
public abstract class IncludeNavV4MiddleIttBinding extends ViewDataBinding {
  protected IncludeNavV4MiddleIttBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeNavV4MiddleIttBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNavV4MiddleIttBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeNavV4MiddleIttBinding>inflateInternal(inflater, R.layout.include_nav_v4_middle_itt, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeNavV4MiddleIttBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNavV4MiddleIttBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<IncludeNavV4MiddleIttBinding>inflateInternal(inflater, R.layout.include_nav_v4_middle_itt, null, false, component);
  }

  @NonNull
  public static IncludeNavV4MiddleIttBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNavV4MiddleIttBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeNavV4MiddleIttBinding)bind(component, view, R.layout.include_nav_v4_middle_itt);
  }
}
