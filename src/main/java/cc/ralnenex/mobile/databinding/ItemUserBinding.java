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
 * Binding for item_user.
 */
public abstract class ItemUserBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView aivAvator;

  @NonNull
  public final android.widget.ImageView ivFollowBtn;

  @NonNull
  public final android.widget.TextView tvNickName;

  @NonNull
  public final android.widget.TextView tvSortChar;

  @NonNull
  public final android.widget.TextView tvTitlee;

  protected ItemUserBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView aivAvator, android.widget.ImageView ivFollowBtn, android.widget.TextView tvNickName, android.widget.TextView tvSortChar, android.widget.TextView tvTitlee) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aivAvator = aivAvator;
    this.ivFollowBtn = ivFollowBtn;
    this.tvNickName = tvNickName;
    this.tvSortChar = tvSortChar;
    this.tvTitlee = tvTitlee;
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUserBinding>inflateInternal(inflater, R.layout.item_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemUserBinding>inflateInternal(inflater, R.layout.item_user, null, false, component);
  }

  @NonNull
  public static ItemUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemUserBinding)bind(component, view, R.layout.item_user);
  }
}
