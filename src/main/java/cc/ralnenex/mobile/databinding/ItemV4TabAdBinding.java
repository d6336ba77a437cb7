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
 * Binding for item_v4_tab_ad.
 */
public abstract class ItemV4TabAdBinding extends ViewDataBinding {
  @NonNull
  public final cc.ralnenex.view.ItemImageView ivArticle;

  protected ItemV4TabAdBinding(Object _bindingComponent, View _root, int _localFieldCount, cc.ralnenex.view.ItemImageView ivArticle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArticle = ivArticle;
  }

  @NonNull
  public static ItemV4TabAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemV4TabAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemV4TabAdBinding>inflateInternal(inflater, R.layout.item_v4_tab_ad, root, attachToRoot, component);
  }

  @NonNull
  public static ItemV4TabAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemV4TabAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemV4TabAdBinding>inflateInternal(inflater, R.layout.item_v4_tab_ad, null, false, component);
  }

  @NonNull
  public static ItemV4TabAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemV4TabAdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemV4TabAdBinding)bind(component, view, R.layout.item_v4_tab_ad);
  }
}
