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
 * Binding for item_v4_searchcity.
 */
public abstract class ItemV4SearchcityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llSelectcity;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerviewCity;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerviewProvice;

  @NonNull
  public final android.widget.RelativeLayout rlSelectcity;

  @NonNull
  public final android.widget.TextView tvLocationCity;

  @NonNull
  public final android.widget.TextView tvRelocation;

  protected ItemV4SearchcityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llSelectcity, androidx.recyclerview.widget.RecyclerView recyclerviewCity, androidx.recyclerview.widget.RecyclerView recyclerviewProvice, android.widget.RelativeLayout rlSelectcity, android.widget.TextView tvLocationCity, android.widget.TextView tvRelocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSelectcity = llSelectcity;
    this.recyclerviewCity = recyclerviewCity;
    this.recyclerviewProvice = recyclerviewProvice;
    this.rlSelectcity = rlSelectcity;
    this.tvLocationCity = tvLocationCity;
    this.tvRelocation = tvRelocation;
  }

  @NonNull
  public static ItemV4SearchcityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemV4SearchcityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemV4SearchcityBinding>inflateInternal(inflater, R.layout.item_v4_searchcity, root, attachToRoot, component);
  }

  @NonNull
  public static ItemV4SearchcityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemV4SearchcityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemV4SearchcityBinding>inflateInternal(inflater, R.layout.item_v4_searchcity, null, false, component);
  }

  @NonNull
  public static ItemV4SearchcityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemV4SearchcityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemV4SearchcityBinding)bind(component, view, R.layout.item_v4_searchcity);
  }
}
