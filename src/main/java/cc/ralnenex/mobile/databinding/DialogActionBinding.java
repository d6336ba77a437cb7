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
 * Binding for dialog_action.
 */
public abstract class DialogActionBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View dividerPlace;

  @NonNull
  public final android.view.View dividerVoiceBroadcast;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView ivVoiceBroadcastDesc;

  @NonNull
  public final android.widget.LinearLayout llMain;

  @NonNull
  public final android.widget.LinearLayout llMap;

  @NonNull
  public final android.widget.LinearLayout llMore;

  @NonNull
  public final android.widget.LinearLayout llRouteBook;

  @NonNull
  public final android.widget.LinearLayout llShow;

  @NonNull
  public final android.widget.LinearLayout llUI;

  @NonNull
  public final android.widget.LinearLayout llVoiceBroadcast;

  @NonNull
  public final android.view.View placeView;

  @NonNull
  public final android.widget.TextView tvMapDesc;

  @NonNull
  public final android.widget.TextView tvMoreDesc;

  @NonNull
  public final android.widget.TextView tvRouteBookDesc;

  @NonNull
  public final android.widget.TextView tvShowModeDesc;

  @NonNull
  public final android.widget.TextView tvSportUIDesc;

  protected DialogActionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View dividerPlace, android.view.View dividerVoiceBroadcast, android.widget.ImageView ivClose, android.widget.TextView ivVoiceBroadcastDesc, android.widget.LinearLayout llMain, android.widget.LinearLayout llMap, android.widget.LinearLayout llMore, android.widget.LinearLayout llRouteBook, android.widget.LinearLayout llShow, android.widget.LinearLayout llUI, android.widget.LinearLayout llVoiceBroadcast, android.view.View placeView, android.widget.TextView tvMapDesc, android.widget.TextView tvMoreDesc, android.widget.TextView tvRouteBookDesc, android.widget.TextView tvShowModeDesc, android.widget.TextView tvSportUIDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerPlace = dividerPlace;
    this.dividerVoiceBroadcast = dividerVoiceBroadcast;
    this.ivClose = ivClose;
    this.ivVoiceBroadcastDesc = ivVoiceBroadcastDesc;
    this.llMain = llMain;
    this.llMap = llMap;
    this.llMore = llMore;
    this.llRouteBook = llRouteBook;
    this.llShow = llShow;
    this.llUI = llUI;
    this.llVoiceBroadcast = llVoiceBroadcast;
    this.placeView = placeView;
    this.tvMapDesc = tvMapDesc;
    this.tvMoreDesc = tvMoreDesc;
    this.tvRouteBookDesc = tvRouteBookDesc;
    this.tvShowModeDesc = tvShowModeDesc;
    this.tvSportUIDesc = tvSportUIDesc;
  }

  @NonNull
  public static DialogActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogActionBinding>inflateInternal(inflater, R.layout.dialog_action, root, attachToRoot, component);
  }

  @NonNull
  public static DialogActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogActionBinding>inflateInternal(inflater, R.layout.dialog_action, null, false, component);
  }

  @NonNull
  public static DialogActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogActionBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogActionBinding)bind(component, view, R.layout.dialog_action);
  }
}
