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
 * Binding for item_live_detail_header.
 */
public abstract class ItemLiveDetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout rlHead;

  @NonNull
  public final android.widget.RelativeLayout rlRundetail;

  @NonNull
  public final android.widget.RelativeLayout rlUseravator;

  @NonNull
  public final android.widget.TextView tvGofan;

  @Nullable
  @Bindable
  protected cc.ralnenex.v3.activity.live.LiveHeaderItem mData;

  protected ItemLiveDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout rlHead, android.widget.RelativeLayout rlRundetail, android.widget.RelativeLayout rlUseravator, android.widget.TextView tvGofan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlHead = rlHead;
    this.rlRundetail = rlRundetail;
    this.rlUseravator = rlUseravator;
    this.tvGofan = tvGofan;
  }

  public abstract void setData(@Nullable cc.ralnenex.v3.activity.live.LiveHeaderItem data);

  @Nullable
  public cc.ralnenex.v3.activity.live.LiveHeaderItem getData() {
    return mData;
  }

  @NonNull
  public static ItemLiveDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveDetailHeaderBinding>inflateInternal(inflater, R.layout.item_live_detail_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveDetailHeaderBinding>inflateInternal(inflater, R.layout.item_live_detail_header, null, false, component);
  }

  @NonNull
  public static ItemLiveDetailHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveDetailHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLiveDetailHeaderBinding)bind(component, view, R.layout.item_live_detail_header);
  }
}
