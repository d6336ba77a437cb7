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
 * Binding for fragment_photogrid_routelinedetail.
 */
public abstract class FragmentPhotogridRoutelinedetailBinding extends ViewDataBinding {
  @NonNull
  public final cc.ralnenex.v3.view.LoadListView list;

  @NonNull
  public final cc.ralnenex.mobile.databinding.IncludeNavV4ItiBinding nav;

  @Nullable
  @Bindable
  protected android.view.View mView;

  protected FragmentPhotogridRoutelinedetailBinding(Object _bindingComponent, View _root, int _localFieldCount, cc.ralnenex.v3.view.LoadListView list, cc.ralnenex.mobile.databinding.IncludeNavV4ItiBinding nav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.nav = nav;
    setContainedBinding(this.nav);
  }

  public abstract void setView(@Nullable android.view.View view);

  @Nullable
  public android.view.View getView() {
    return mView;
  }

  @NonNull
  public static FragmentPhotogridRoutelinedetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotogridRoutelinedetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhotogridRoutelinedetailBinding>inflateInternal(inflater, R.layout.fragment_photogrid_routelinedetail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhotogridRoutelinedetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotogridRoutelinedetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhotogridRoutelinedetailBinding>inflateInternal(inflater, R.layout.fragment_photogrid_routelinedetail, null, false, component);
  }

  @NonNull
  public static FragmentPhotogridRoutelinedetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotogridRoutelinedetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPhotogridRoutelinedetailBinding)bind(component, view, R.layout.fragment_photogrid_routelinedetail);
  }
}
