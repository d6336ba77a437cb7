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
 * Binding for include_nav_v4_iti.
 */
public abstract class IncludeNavV4ItiBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView leftBtn;

  @NonNull
  public final android.widget.RelativeLayout nav;

  @NonNull
  public final android.widget.ImageView rightBtn;

  @NonNull
  public final android.widget.TextView title;

  protected IncludeNavV4ItiBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView leftBtn,
      android.widget.RelativeLayout nav, android.widget.ImageView rightBtn, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftBtn = leftBtn;
    this.nav = nav;
    this.rightBtn = rightBtn;
    this.title = title;
  }

  @NonNull
  public static IncludeNavV4ItiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNavV4ItiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeNavV4ItiBinding>inflateInternal(inflater, R.layout.include_nav_v4_iti, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeNavV4ItiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNavV4ItiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<IncludeNavV4ItiBinding>inflateInternal(inflater, R.layout.include_nav_v4_iti, null, false, component);
  }

  @NonNull
  public static IncludeNavV4ItiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNavV4ItiBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeNavV4ItiBinding)bind(component, view, R.layout.include_nav_v4_iti);
  }
}
