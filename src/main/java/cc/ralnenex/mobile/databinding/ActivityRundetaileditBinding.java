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
 * Binding for activity_rundetailedit.
 */
public abstract class ActivityRundetaileditBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etTitle;

  @NonNull
  public final android.widget.ImageView ivCursor;

  @NonNull
  public final android.widget.ImageView ivFriend;

  @NonNull
  public final android.widget.ImageView ivMy;

  @NonNull
  public final android.widget.ImageView ivOpen;

  @NonNull
  public final android.widget.ImageView navLeftBtn;

  @NonNull
  public final android.widget.TextView navRightBtn;

  @NonNull
  public final android.widget.TextView navTitle;

  @NonNull
  public final android.widget.RelativeLayout rlDesc;

  @NonNull
  public final android.widget.RelativeLayout rlSporttype;

  @NonNull
  public final android.widget.RelativeLayout rlVisible;

  protected ActivityRundetaileditBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etTitle, android.widget.ImageView ivCursor, android.widget.ImageView ivFriend, android.widget.ImageView ivMy, android.widget.ImageView ivOpen, android.widget.ImageView navLeftBtn, android.widget.TextView navRightBtn, android.widget.TextView navTitle, android.widget.RelativeLayout rlDesc, android.widget.RelativeLayout rlSporttype, android.widget.RelativeLayout rlVisible) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etTitle = etTitle;
    this.ivCursor = ivCursor;
    this.ivFriend = ivFriend;
    this.ivMy = ivMy;
    this.ivOpen = ivOpen;
    this.navLeftBtn = navLeftBtn;
    this.navRightBtn = navRightBtn;
    this.navTitle = navTitle;
    this.rlDesc = rlDesc;
    this.rlSporttype = rlSporttype;
    this.rlVisible = rlVisible;
  }

  @NonNull
  public static ActivityRundetaileditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRundetaileditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRundetaileditBinding>inflateInternal(inflater, R.layout.activity_rundetailedit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRundetaileditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRundetaileditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityRundetaileditBinding>inflateInternal(inflater, R.layout.activity_rundetailedit, null, false, component);
  }

  @NonNull
  public static ActivityRundetaileditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRundetaileditBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRundetaileditBinding)bind(component, view, R.layout.activity_rundetailedit);
  }
}
