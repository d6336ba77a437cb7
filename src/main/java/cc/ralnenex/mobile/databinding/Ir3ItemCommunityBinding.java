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
 * Binding for ir3_item_community.
 */
public abstract class Ir3ItemCommunityBinding extends ViewDataBinding {
  @NonNull
  public final cc.ralnenex.mobile.databinding.IncludeDeviderBinding divider;

  @NonNull
  public final android.widget.ImageView ivPhoto;

  @NonNull
  public final android.widget.RelativeLayout rlMain;

  protected Ir3ItemCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount, cc.ralnenex.mobile.databinding.IncludeDeviderBinding divider, android.widget.ImageView ivPhoto, android.widget.RelativeLayout rlMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    setContainedBinding(this.divider);
    this.ivPhoto = ivPhoto;
    this.rlMain = rlMain;
  }

  @NonNull
  public static Ir3ItemCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Ir3ItemCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Ir3ItemCommunityBinding>inflateInternal(inflater, R.layout.ir3_item_community, root, attachToRoot, component);
  }

  @NonNull
  public static Ir3ItemCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Ir3ItemCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<Ir3ItemCommunityBinding>inflateInternal(inflater, R.layout.ir3_item_community, null, false, component);
  }

  @NonNull
  public static Ir3ItemCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Ir3ItemCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    return (Ir3ItemCommunityBinding)bind(component, view, R.layout.ir3_item_community);
  }
}
