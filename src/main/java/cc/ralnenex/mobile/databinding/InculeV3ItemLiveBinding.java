/*
 * Gives typed references to the views of the incule_v3_item_live layout and offers static
 * factories that produce them. The inflate overloads pass that layout resource to
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view tree that has already been
 * inflated. Either way, InculeV3ItemLiveBindingImpl fills the final fields through the protected
 * constructor. The included divider layout is held as its own nested binding, and the one bindable
 * variable, mView, is reached through setView and getView.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.v3.view.LinkTextView;
import cc.ralnenex.v3.view.SodukuGridView;

/**
 * Abstract so that InculeV3ItemLiveBindingImpl can own setView, the dirty flags and the rebind
 * cycle, while callers hold only this type.
 */
public abstract class InculeV3ItemLiveBinding extends ViewDataBinding {

  /**
   * This is a nested binding for the included divider layout, not a view. The constructor
   * registers it with setContainedBinding.
   */
  @NonNull
  public final cc.ralnenex.mobile.databinding.IncludeDeviderBinding inDevider3;

  @NonNull
  public final ImageView ivContentPhoto;

  @NonNull
  public final ImageView ivDynamicAvatar;

  @NonNull
  public final ImageView ivLongImage;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPosition;

  @NonNull
  public final ImageView ivRole;

  /**
   * Declared as a LinearLayout even though its name reads like an image.
   */
  @NonNull
  public final LinearLayout ivRoleLl;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final LinearLayout llBottomnav;

  @NonNull
  public final LinearLayout llContentReply;

  @NonNull
  public final RelativeLayout llSportImgContent;

  @NonNull
  public final RelativeLayout rlBtnPraise;

  @NonNull
  public final RelativeLayout rlBtnPraise1;

  @NonNull
  public final RelativeLayout rlBtnReply;

  @NonNull
  public final RelativeLayout rlBtnReply2;

  @NonNull
  public final RelativeLayout rlContentPhoto;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlLiveImgContent;

  /**
   * Receives slot 0 of the mapped array, so this is the layout's root view.
   */
  @NonNull
  public final LinearLayout rlPage;

  @NonNull
  public final RelativeLayout rlUseravator;

  @NonNull
  public final SodukuGridView sodukuGridview;

  @NonNull
  public final TextView tvAvgSpeed;

  @NonNull
  public final TextView tvAvgSpeedLab;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final LinkTextView tvDunamic;

  @NonNull
  public final TextView tvDynamicAvatarName;

  @NonNull
  public final TextView tvDynamicPraiseNum;

  /**
   * Declared as an ImageView even though its name has a text prefix.
   */
  @NonNull
  public final ImageView tvEquipment;

  @NonNull
  public final TextView tvEquipmentLab;

  @NonNull
  public final TextView tvGofan;

  @NonNull
  public final TextView tvPubtime;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvReplyCount1;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeLab;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalDistance;

  @NonNull
  public final TextView tvTotalDistanceLab;

  @NonNull
  public final View vLine1;

  /**
   * The bindable variable, written by setView and returned by getView. It stays null until it is
   * set.
   */
  @Bindable
  protected View mView;

  /**
   * Parameters are positional, and many share a type. Swapping two ImageView arguments in the
   * subclass call would still compile but would wire the wrong views. _localFieldCount is the
   * number of observable slots; the subclass passes 1 for the divider.
   */
  protected InculeV3ItemLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeDeviderBinding inDevider3, ImageView ivContentPhoto, ImageView ivDynamicAvatar,
      ImageView ivLongImage, ImageView ivMap, ImageView ivPlay, ImageView ivPosition,
      ImageView ivRole, LinearLayout ivRoleLl, ImageView ivSex, LinearLayout llBottomnav,
      LinearLayout llContentReply, RelativeLayout llSportImgContent, RelativeLayout rlBtnPraise,
      RelativeLayout rlBtnPraise1, RelativeLayout rlBtnReply, RelativeLayout rlBtnReply2,
      RelativeLayout rlContentPhoto, RelativeLayout rlHead, RelativeLayout rlLiveImgContent,
      LinearLayout rlPage, RelativeLayout rlUseravator, SodukuGridView sodukuGridview,
      TextView tvAvgSpeed, TextView tvAvgSpeedLab, TextView tvCity, LinkTextView tvDunamic,
      TextView tvDynamicAvatarName, TextView tvDynamicPraiseNum, ImageView tvEquipment,
      TextView tvEquipmentLab, TextView tvGofan, TextView tvPubtime, TextView tvReplyCount,
      TextView tvReplyCount1, TextView tvTime, TextView tvTimeLab, TextView tvTitle,
      TextView tvTotalDistance, TextView tvTotalDistanceLab, View vLine1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inDevider3 = inDevider3;
    // Registers the divider as a child of this binding so that its rebind requests are handled
    // through this binding rather than on their own.
    setContainedBinding(this.inDevider3);
    this.ivContentPhoto = ivContentPhoto;
    this.ivDynamicAvatar = ivDynamicAvatar;
    this.ivLongImage = ivLongImage;
    this.ivMap = ivMap;
    this.ivPlay = ivPlay;
    this.ivPosition = ivPosition;
    this.ivRole = ivRole;
    this.ivRoleLl = ivRoleLl;
    this.ivSex = ivSex;
    this.llBottomnav = llBottomnav;
    this.llContentReply = llContentReply;
    this.llSportImgContent = llSportImgContent;
    this.rlBtnPraise = rlBtnPraise;
    this.rlBtnPraise1 = rlBtnPraise1;
    this.rlBtnReply = rlBtnReply;
    this.rlBtnReply2 = rlBtnReply2;
    this.rlContentPhoto = rlContentPhoto;
    this.rlHead = rlHead;
    this.rlLiveImgContent = rlLiveImgContent;
    this.rlPage = rlPage;
    this.rlUseravator = rlUseravator;
    this.sodukuGridview = sodukuGridview;
    this.tvAvgSpeed = tvAvgSpeed;
    this.tvAvgSpeedLab = tvAvgSpeedLab;
    this.tvCity = tvCity;
    this.tvDunamic = tvDunamic;
    this.tvDynamicAvatarName = tvDynamicAvatarName;
    this.tvDynamicPraiseNum = tvDynamicPraiseNum;
    this.tvEquipment = tvEquipment;
    this.tvEquipmentLab = tvEquipmentLab;
    this.tvGofan = tvGofan;
    this.tvPubtime = tvPubtime;
    this.tvReplyCount = tvReplyCount;
    this.tvReplyCount1 = tvReplyCount1;
    this.tvTime = tvTime;
    this.tvTimeLab = tvTimeLab;
    this.tvTitle = tvTitle;
    this.tvTotalDistance = tvTotalDistance;
    this.tvTotalDistanceLab = tvTotalDistanceLab;
    this.vLine1 = vLine1;
  }

  /**
   * Implemented by the subclass. In the version shown, it only stores the reference.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * Uses DataBindingUtil's default component, so no custom binding component is applied.
   */
  @NonNull
  public static InculeV3ItemLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InculeV3ItemLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters; when it is true, the
    // inflated view is also added to it.
    return ViewDataBinding.<InculeV3ItemLiveBinding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.incule_v3_item_live, root, attachToRoot, component);
  }

  @NonNull
  public static InculeV3ItemLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InculeV3ItemLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent. The root element's layout_ attributes therefore have no parent to
    // apply to until the view is added somewhere.
    return ViewDataBinding.<InculeV3ItemLiveBinding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.incule_v3_item_live, null, false, component);
  }

  /**
   * The view passed in must be the root of a tree inflated from incule_v3_item_live, because the
   * lookup below is keyed on that layout id.
   */
  public static InculeV3ItemLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InculeV3ItemLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call returns a general binding, so the result is cast to this layout's type.
    return (InculeV3ItemLiveBinding)bind(component, view, cc.ralnenex.mobile.R.layout.incule_v3_item_live);
  }
}
