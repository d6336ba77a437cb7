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
 * Binding for activity_v4_talksetting.
 */
public abstract class ActivityV4TalksettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout clearMsgRecordRl;

  @NonNull
  public final android.widget.ImageView ivAvator;

  @NonNull
  public final android.widget.ImageView ivRole;

  @NonNull
  public final android.widget.Switch swHidemessage;

  @NonNull
  public final android.widget.Switch swTopmessage;

  @NonNull
  public final android.widget.TextView tvName;

  protected ActivityV4TalksettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout clearMsgRecordRl, android.widget.ImageView ivAvator, android.widget.ImageView ivRole, android.widget.Switch swHidemessage, android.widget.Switch swTopmessage, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearMsgRecordRl = clearMsgRecordRl;
    this.ivAvator = ivAvator;
    this.ivRole = ivRole;
    this.swHidemessage = swHidemessage;
    this.swTopmessage = swTopmessage;
    this.tvName = tvName;
  }

  @NonNull
  public static ActivityV4TalksettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityV4TalksettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityV4TalksettingBinding>inflateInternal(inflater, R.layout.activity_v4_talksetting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityV4TalksettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityV4TalksettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityV4TalksettingBinding>inflateInternal(inflater, R.layout.activity_v4_talksetting, null, false, component);
  }

  @NonNull
  public static ActivityV4TalksettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityV4TalksettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityV4TalksettingBinding)bind(component, view, R.layout.activity_v4_talksetting);
  }
}
