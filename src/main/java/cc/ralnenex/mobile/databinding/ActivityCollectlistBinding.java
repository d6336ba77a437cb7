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
 * Binding for activity_collectlist.
 */
public abstract class ActivityCollectlistBinding extends ViewDataBinding {
  @NonNull
  public final cc.ralnenex.v3.view.Toolbar toolbar;

  protected ActivityCollectlistBinding(Object _bindingComponent, View _root, int _localFieldCount, cc.ralnenex.v3.view.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityCollectlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCollectlistBinding>inflateInternal(inflater, R.layout.activity_collectlist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCollectlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCollectlistBinding>inflateInternal(inflater, R.layout.activity_collectlist, null, false, component);
  }

  @NonNull
  public static ActivityCollectlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectlistBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCollectlistBinding)bind(component, view, R.layout.activity_collectlist);
  }
}
