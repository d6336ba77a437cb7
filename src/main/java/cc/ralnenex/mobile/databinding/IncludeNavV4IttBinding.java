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
 * Binding for include_nav_v4_itt.
 */
public abstract class IncludeNavV4IttBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView leftBtn;

  @NonNull
  public final android.widget.TextView rightBtn;

  @NonNull
  public final android.widget.TextView title;

  protected IncludeNavV4IttBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView leftBtn, android.widget.TextView rightBtn, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
    this.title = title;
  }

  @NonNull
  public static IncludeNavV4IttBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNavV4IttBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeNavV4IttBinding>inflateInternal(inflater, R.layout.include_nav_v4_itt, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeNavV4IttBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNavV4IttBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<IncludeNavV4IttBinding>inflateInternal(inflater, R.layout.include_nav_v4_itt, null, false, component);
  }

  @NonNull
  public static IncludeNavV4IttBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNavV4IttBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeNavV4IttBinding)bind(component, view, R.layout.include_nav_v4_itt);
  }
}
