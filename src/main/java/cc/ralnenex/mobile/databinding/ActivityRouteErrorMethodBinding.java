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
 * Binding for activity_route_error_method.
 */
public abstract class ActivityRouteErrorMethodBinding extends ViewDataBinding {
  protected ActivityRouteErrorMethodBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityRouteErrorMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRouteErrorMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRouteErrorMethodBinding>inflateInternal(inflater, R.layout.activity_route_error_method, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRouteErrorMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRouteErrorMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityRouteErrorMethodBinding>inflateInternal(inflater, R.layout.activity_route_error_method, null, false, component);
  }

  @NonNull
  public static ActivityRouteErrorMethodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRouteErrorMethodBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRouteErrorMethodBinding)bind(component, view, R.layout.activity_route_error_method);
  }
}
