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
 * Binding for fragment_all_routeline.
 */
public abstract class FragmentAllRoutelineBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llSelectcity;

  @NonNull
  public final android.view.View nav;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerviewCity;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerviewProvice;

  @NonNull
  public final android.widget.RelativeLayout rlSelectcity;

  @NonNull
  public final cc.ralnenex.mobile.databinding.IncludeNavV4SearchBinding searchbar;

  @NonNull
  public final android.view.View searchbtn;

  @NonNull
  public final android.widget.TextView tvLocationCity;

  @NonNull
  public final android.widget.TextView tvRelocation;

  protected FragmentAllRoutelineBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llSelectcity, android.view.View nav, androidx.recyclerview.widget.RecyclerView recyclerviewCity, androidx.recyclerview.widget.RecyclerView recyclerviewProvice, android.widget.RelativeLayout rlSelectcity, cc.ralnenex.mobile.databinding.IncludeNavV4SearchBinding searchbar, android.view.View searchbtn, android.widget.TextView tvLocationCity, android.widget.TextView tvRelocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSelectcity = llSelectcity;
    this.nav = nav;
    this.recyclerviewCity = recyclerviewCity;
    this.recyclerviewProvice = recyclerviewProvice;
    this.rlSelectcity = rlSelectcity;
    this.searchbar = searchbar;
    setContainedBinding(this.searchbar);
    this.searchbtn = searchbtn;
    this.tvLocationCity = tvLocationCity;
    this.tvRelocation = tvRelocation;
  }

  @NonNull
  public static FragmentAllRoutelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllRoutelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAllRoutelineBinding>inflateInternal(inflater, R.layout.fragment_all_routeline, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAllRoutelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllRoutelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAllRoutelineBinding>inflateInternal(inflater, R.layout.fragment_all_routeline, null, false, component);
  }

  @NonNull
  public static FragmentAllRoutelineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllRoutelineBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAllRoutelineBinding)bind(component, view, R.layout.fragment_all_routeline);
  }
}
