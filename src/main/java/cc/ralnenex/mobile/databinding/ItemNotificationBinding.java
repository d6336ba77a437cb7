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
 * Binding for item_notification.
 */
public abstract class ItemNotificationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivRole;

  @NonNull
  public final android.widget.ImageView ivType;

  @NonNull
  public final android.widget.LinearLayout llItemNotification;

  @NonNull
  public final android.widget.LinearLayout llItemNotification2;

  @NonNull
  public final android.widget.TextView tvMsgCount;

  @NonNull
  public final android.widget.TextView tvSendtime;

  @NonNull
  public final android.widget.TextView tvView;

  @NonNull
  public final android.widget.TextView tvView2;

  @NonNull
  public final android.widget.TextView tvView3;

  @Nullable
  @Bindable
  protected java.lang.String mAvator;

  @Nullable
  @Bindable
  protected java.lang.String mMessage;

  @Nullable
  @Bindable
  protected java.lang.Integer mMsgCount;

  @Nullable
  @Bindable
  protected java.lang.String mTitle;

  protected ItemNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivRole, android.widget.ImageView ivType, android.widget.LinearLayout llItemNotification, android.widget.LinearLayout llItemNotification2, android.widget.TextView tvMsgCount, android.widget.TextView tvSendtime, android.widget.TextView tvView, android.widget.TextView tvView2, android.widget.TextView tvView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRole = ivRole;
    this.ivType = ivType;
    this.llItemNotification = llItemNotification;
    this.llItemNotification2 = llItemNotification2;
    this.tvMsgCount = tvMsgCount;
    this.tvSendtime = tvSendtime;
    this.tvView = tvView;
    this.tvView2 = tvView2;
    this.tvView3 = tvView3;
  }

  public abstract void setAvator(@Nullable java.lang.String avator);

  @Nullable
  public java.lang.String getAvator() {
    return mAvator;
  }

  public abstract void setMessage(@Nullable java.lang.String message);

  @Nullable
  public java.lang.String getMessage() {
    return mMessage;
  }

  public abstract void setMsgCount(@Nullable java.lang.Integer msgCount);

  @Nullable
  public java.lang.Integer getMsgCount() {
    return mMsgCount;
  }

  public abstract void setTitle(@Nullable java.lang.String title);

  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNotificationBinding>inflateInternal(inflater, R.layout.item_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemNotificationBinding>inflateInternal(inflater, R.layout.item_notification, null, false, component);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNotificationBinding)bind(component, view, R.layout.item_notification);
  }
}
