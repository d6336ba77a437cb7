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
 * Binding for item_ranklist.
 */
public abstract class ItemRanklistBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAtatar;

  @NonNull
  public final android.widget.ImageView ivRank;

  @NonNull
  public final android.widget.RelativeLayout rlContainer;

  @NonNull
  public final android.widget.RelativeLayout rlMain;

  @NonNull
  public final android.widget.RelativeLayout rlRank;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvRank;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvValue;

  @Nullable
  @Bindable
  protected java.lang.String mData;

  protected ItemRanklistBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAtatar, android.widget.ImageView ivRank, android.widget.RelativeLayout rlContainer, android.widget.RelativeLayout rlMain, android.widget.RelativeLayout rlRank, android.widget.TextView tvName, android.widget.TextView tvRank, android.widget.TextView tvTitle, android.widget.TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAtatar = ivAtatar;
    this.ivRank = ivRank;
    this.rlContainer = rlContainer;
    this.rlMain = rlMain;
    this.rlRank = rlRank;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  public abstract void setData(@Nullable java.lang.String data);

  @Nullable
  public java.lang.String getData() {
    return mData;
  }

  @NonNull
  public static ItemRanklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRanklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRanklistBinding>inflateInternal(inflater, R.layout.item_ranklist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRanklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRanklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRanklistBinding>inflateInternal(inflater, R.layout.item_ranklist, null, false, component);
  }

  @NonNull
  public static ItemRanklistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRanklistBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRanklistBinding)bind(component, view, R.layout.item_ranklist);
  }
}
