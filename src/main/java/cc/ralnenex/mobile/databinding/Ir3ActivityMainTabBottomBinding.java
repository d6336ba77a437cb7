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
 * Binding for ir3_activity_main_tab_bottom.
 */
public abstract class Ir3ActivityMainTabBottomBinding extends ViewDataBinding {
  @NonNull
  public final cc.ralnenex.v3.view.MyTabBtnView bv1;

  @NonNull
  public final cc.ralnenex.v3.view.MyTabBtnView bv2;

  @NonNull
  public final cc.ralnenex.v3.view.MyTabBtnView bv3;

  @NonNull
  public final cc.ralnenex.v3.view.MyTabBtnView bv4;

  @NonNull
  public final cc.ralnenex.v3.view.MyTabBtnView bv5;

  protected Ir3ActivityMainTabBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, cc.ralnenex.v3.view.MyTabBtnView bv1, cc.ralnenex.v3.view.MyTabBtnView bv2, cc.ralnenex.v3.view.MyTabBtnView bv3, cc.ralnenex.v3.view.MyTabBtnView bv4, cc.ralnenex.v3.view.MyTabBtnView bv5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bv1 = bv1;
    this.bv2 = bv2;
    this.bv3 = bv3;
    this.bv4 = bv4;
    this.bv5 = bv5;
  }

  @NonNull
  public static Ir3ActivityMainTabBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Ir3ActivityMainTabBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Ir3ActivityMainTabBottomBinding>inflateInternal(inflater, R.layout.ir3_activity_main_tab_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static Ir3ActivityMainTabBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Ir3ActivityMainTabBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<Ir3ActivityMainTabBottomBinding>inflateInternal(inflater, R.layout.ir3_activity_main_tab_bottom, null, false, component);
  }

  @NonNull
  public static Ir3ActivityMainTabBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Ir3ActivityMainTabBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (Ir3ActivityMainTabBottomBinding)bind(component, view, R.layout.ir3_activity_main_tab_bottom);
  }
}
