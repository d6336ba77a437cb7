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
 * Binding for ir3_tab_bottom_btn.
 */
public abstract class Ir3TabBottomBtnBinding extends ViewDataBinding {
  protected Ir3TabBottomBtnBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static Ir3TabBottomBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Ir3TabBottomBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Ir3TabBottomBtnBinding>inflateInternal(inflater, R.layout.ir3_tab_bottom_btn, root, attachToRoot, component);
  }

  @NonNull
  public static Ir3TabBottomBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Ir3TabBottomBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<Ir3TabBottomBtnBinding>inflateInternal(inflater, R.layout.ir3_tab_bottom_btn, null, false, component);
  }

  @NonNull
  public static Ir3TabBottomBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Ir3TabBottomBtnBinding bind(@NonNull View view, @Nullable Object component) {
    return (Ir3TabBottomBtnBinding)bind(component, view, R.layout.ir3_tab_bottom_btn);
  }
}
