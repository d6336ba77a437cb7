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
 * Binding for item_sportmain_bikerecycleview.
 */
public abstract class ItemSportmainBikerecycleviewBinding extends ViewDataBinding {
  protected ItemSportmainBikerecycleviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemSportmainBikerecycleviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSportmainBikerecycleviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSportmainBikerecycleviewBinding>inflateInternal(inflater, R.layout.item_sportmain_bikerecycleview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSportmainBikerecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSportmainBikerecycleviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSportmainBikerecycleviewBinding>inflateInternal(inflater, R.layout.item_sportmain_bikerecycleview, null, false, component);
  }

  @NonNull
  public static ItemSportmainBikerecycleviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSportmainBikerecycleviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSportmainBikerecycleviewBinding)bind(component, view, R.layout.item_sportmain_bikerecycleview);
  }
}
