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
 * Binding for v4_item_routelive.
 */
public abstract class V4ItemRouteliveBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView aivUseravator;

  @NonNull
  public final android.widget.ImageView ivMap;

  @NonNull
  public final android.widget.ImageView ivRole;

  @NonNull
  public final android.widget.ImageView ivSex;

  @NonNull
  public final android.widget.LinearLayout llContentReply;

  @NonNull
  public final android.widget.RelativeLayout rlBtnPraise;

  @NonNull
  public final android.widget.RelativeLayout rlBtnReply;

  @NonNull
  public final android.widget.TextView tvAvgSpeed;

  @NonNull
  public final android.widget.TextView tvAvgSpeedLab;

  @NonNull
  public final android.widget.TextView tvCity;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvEquipment;

  @NonNull
  public final android.widget.TextView tvEquipmentLab;

  @NonNull
  public final android.widget.TextView tvPraiseCount;

  @NonNull
  public final android.widget.TextView tvPubtime;

  @NonNull
  public final android.widget.TextView tvReplyCount;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvTotalDistance;

  @NonNull
  public final android.widget.TextView tvUsername;

  @NonNull
  public final android.widget.TextView tvVAvgSpeed;

  @NonNull
  public final android.widget.TextView tvVEquipment;

  @NonNull
  public final android.widget.TextView tvVTime;

  @NonNull
  public final android.widget.TextView tvVTotalDistance;

  protected V4ItemRouteliveBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView aivUseravator, android.widget.ImageView ivMap, android.widget.ImageView ivRole, android.widget.ImageView ivSex, android.widget.LinearLayout llContentReply, android.widget.RelativeLayout rlBtnPraise, android.widget.RelativeLayout rlBtnReply, android.widget.TextView tvAvgSpeed, android.widget.TextView tvAvgSpeedLab, android.widget.TextView tvCity, android.widget.TextView tvContent, android.widget.TextView tvEquipment, android.widget.TextView tvEquipmentLab, android.widget.TextView tvPraiseCount, android.widget.TextView tvPubtime, android.widget.TextView tvReplyCount, android.widget.TextView tvTime, android.widget.TextView tvTitle, android.widget.TextView tvTotalDistance, android.widget.TextView tvUsername, android.widget.TextView tvVAvgSpeed, android.widget.TextView tvVEquipment, android.widget.TextView tvVTime, android.widget.TextView tvVTotalDistance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aivUseravator = aivUseravator;
    this.ivMap = ivMap;
    this.ivRole = ivRole;
    this.ivSex = ivSex;
    this.llContentReply = llContentReply;
    this.rlBtnPraise = rlBtnPraise;
    this.rlBtnReply = rlBtnReply;
    this.tvAvgSpeed = tvAvgSpeed;
    this.tvAvgSpeedLab = tvAvgSpeedLab;
    this.tvCity = tvCity;
    this.tvContent = tvContent;
    this.tvEquipment = tvEquipment;
    this.tvEquipmentLab = tvEquipmentLab;
    this.tvPraiseCount = tvPraiseCount;
    this.tvPubtime = tvPubtime;
    this.tvReplyCount = tvReplyCount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTotalDistance = tvTotalDistance;
    this.tvUsername = tvUsername;
    this.tvVAvgSpeed = tvVAvgSpeed;
    this.tvVEquipment = tvVEquipment;
    this.tvVTime = tvVTime;
    this.tvVTotalDistance = tvVTotalDistance;
  }

  @NonNull
  public static V4ItemRouteliveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V4ItemRouteliveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<V4ItemRouteliveBinding>inflateInternal(inflater, R.layout.v4_item_routelive, root, attachToRoot, component);
  }

  @NonNull
  public static V4ItemRouteliveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V4ItemRouteliveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<V4ItemRouteliveBinding>inflateInternal(inflater, R.layout.v4_item_routelive, null, false, component);
  }

  @NonNull
  public static V4ItemRouteliveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static V4ItemRouteliveBinding bind(@NonNull View view, @Nullable Object component) {
    return (V4ItemRouteliveBinding)bind(component, view, R.layout.v4_item_routelive);
  }
}
