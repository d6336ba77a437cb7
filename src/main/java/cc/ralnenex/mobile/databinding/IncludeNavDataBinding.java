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
 * Binding for include_nav_data.
 */
public abstract class IncludeNavDataBinding extends ViewDataBinding {
  @Nullable
  @Bindable
  protected cc.ralnenex.v3.module.sendbug.IncludeNavModel mNav;

  protected IncludeNavDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setNav(@Nullable cc.ralnenex.v3.module.sendbug.IncludeNavModel nav);

  @Nullable
  public cc.ralnenex.v3.module.sendbug.IncludeNavModel getNav() {
    return mNav;
  }

  @NonNull
  public static IncludeNavDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNavDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeNavDataBinding>inflateInternal(inflater, R.layout.include_nav_data, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeNavDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNavDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<IncludeNavDataBinding>inflateInternal(inflater, R.layout.include_nav_data, null, false, component);
  }

  @NonNull
  public static IncludeNavDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNavDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeNavDataBinding)bind(component, view, R.layout.include_nav_data);
  }
}
