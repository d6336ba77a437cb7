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
 * Binding for activity_clubapprove.
 */
public abstract class ActivityClubapproveBinding extends ViewDataBinding {
  @NonNull
  public final cc.ralnenex.v3.view.LoadListView loadListView;

  @NonNull
  public final android.view.View nav;

  protected ActivityClubapproveBinding(Object _bindingComponent, View _root, int _localFieldCount, cc.ralnenex.v3.view.LoadListView loadListView, android.view.View nav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadListView = loadListView;
    this.nav = nav;
  }

  @NonNull
  public static ActivityClubapproveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClubapproveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClubapproveBinding>inflateInternal(inflater, R.layout.activity_clubapprove, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClubapproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClubapproveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityClubapproveBinding>inflateInternal(inflater, R.layout.activity_clubapprove, null, false, component);
  }

  @NonNull
  public static ActivityClubapproveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClubapproveBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityClubapproveBinding)bind(component, view, R.layout.activity_clubapprove);
  }
}
