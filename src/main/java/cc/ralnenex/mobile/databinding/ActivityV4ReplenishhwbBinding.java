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
 * Binding for activity_v4_replenishhwb.
 */
public abstract class ActivityV4ReplenishhwbBinding extends ViewDataBinding {
  @NonNull
  public final cc.ralnenex.utils.KeyboardListenRelativeLayout llcontentbg;

  @NonNull
  public final cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding navMain;

  @NonNull
  public final android.widget.RelativeLayout rlBirthday;

  @NonNull
  public final android.widget.RelativeLayout rlHeight;

  @NonNull
  public final android.widget.RelativeLayout rlWeight;

  @NonNull
  public final android.widget.ScrollView scrollBg;

  @NonNull
  public final android.widget.TextView tvBirthday;

  @NonNull
  public final android.widget.TextView tvHeight;

  @NonNull
  public final android.widget.TextView tvNext;

  @NonNull
  public final android.widget.TextView tvWeight;

  protected ActivityV4ReplenishhwbBinding(Object _bindingComponent, View _root, int _localFieldCount, cc.ralnenex.utils.KeyboardListenRelativeLayout llcontentbg, cc.ralnenex.mobile.databinding.IncludeNavV4IttBinding navMain, android.widget.RelativeLayout rlBirthday, android.widget.RelativeLayout rlHeight, android.widget.RelativeLayout rlWeight, android.widget.ScrollView scrollBg, android.widget.TextView tvBirthday, android.widget.TextView tvHeight, android.widget.TextView tvNext, android.widget.TextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llcontentbg = llcontentbg;
    this.navMain = navMain;
    setContainedBinding(this.navMain);
    this.rlBirthday = rlBirthday;
    this.rlHeight = rlHeight;
    this.rlWeight = rlWeight;
    this.scrollBg = scrollBg;
    this.tvBirthday = tvBirthday;
    this.tvHeight = tvHeight;
    this.tvNext = tvNext;
    this.tvWeight = tvWeight;
  }

  @NonNull
  public static ActivityV4ReplenishhwbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityV4ReplenishhwbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityV4ReplenishhwbBinding>inflateInternal(inflater, R.layout.activity_v4_replenishhwb, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityV4ReplenishhwbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityV4ReplenishhwbBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityV4ReplenishhwbBinding>inflateInternal(inflater, R.layout.activity_v4_replenishhwb, null, false, component);
  }

  @NonNull
  public static ActivityV4ReplenishhwbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityV4ReplenishhwbBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityV4ReplenishhwbBinding)bind(component, view, R.layout.activity_v4_replenishhwb);
  }
}
