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
 * Binding for item_liveaddresslist.
 */
public abstract class ItemLiveaddresslistBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivSelect;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.view.View vBottomLine;

  @NonNull
  public final android.view.View vFirstBottomLine;

  protected ItemLiveaddresslistBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivSelect, android.widget.TextView tvDesc, android.widget.TextView tvTitle, android.view.View vBottomLine, android.view.View vFirstBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vBottomLine = vBottomLine;
    this.vFirstBottomLine = vFirstBottomLine;
  }

  @NonNull
  public static ItemLiveaddresslistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveaddresslistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveaddresslistBinding>inflateInternal(inflater, R.layout.item_liveaddresslist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveaddresslistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveaddresslistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveaddresslistBinding>inflateInternal(inflater, R.layout.item_liveaddresslist, null, false, component);
  }

  @NonNull
  public static ItemLiveaddresslistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveaddresslistBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLiveaddresslistBinding)bind(component, view, R.layout.item_liveaddresslist);
  }
}
