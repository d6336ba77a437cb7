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
 * Binding for include_devider.
 */
public abstract class IncludeDeviderBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View devider;

  protected IncludeDeviderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View devider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.devider = devider;
  }

  @NonNull
  public static IncludeDeviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeDeviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeDeviderBinding>inflateInternal(inflater, R.layout.include_devider, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeDeviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeDeviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<IncludeDeviderBinding>inflateInternal(inflater, R.layout.include_devider, null, false, component);
  }

  @NonNull
  public static IncludeDeviderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeDeviderBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeDeviderBinding)bind(component, view, R.layout.include_devider);
  }
}
