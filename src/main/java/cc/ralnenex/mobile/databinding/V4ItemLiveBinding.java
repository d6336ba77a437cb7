/*
 * Holds public final references to the 27 views of the v4_item_live layout. These include a
 * SodukuGridView, an ItemImageView and a LinkTextView alongside platform widgets. The constructor
 * takes the views from a subclass in a fixed order. The static inflate and bind factories pass
 * R.layout.v4_item_live to ViewDataBinding, and when no component is given they use
 * DataBindingUtil's default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.LinkTextView;
import cc.ralnenex.v3.view.SodukuGridView;
import cc.ralnenex.view.ItemImageView;

public abstract class V4ItemLiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView aivUseravator;

  /**
   * Typed as SodukuGridView, so a layout that puts a different view at this id fails the cast in
   * V4ItemLiveBindingImpl.
   */
  @NonNull
  public final SodukuGridView gridview;

  @NonNull
  public final ImageView ivLongImageLogo;

  /**
   * Comes from the ivPhoto id. It is an ItemImageView, not a platform ImageView.
   */
  @NonNull
  public final ItemImageView ivPhoto;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPosition;

  @NonNull
  public final ImageView ivRole;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final LinearLayout llBottomnav;

  @NonNull
  public final LinearLayout llCityAndTime;

  @NonNull
  public final LinearLayout llContentReply;

  /**
   * The layout's root: V4ItemLiveBindingImpl fills this field from slot 0 and clears its tag.
   */
  @NonNull
  public final LinearLayout llHorizontal;

  @NonNull
  public final RelativeLayout rlBtnPraise;

  @NonNull
  public final RelativeLayout rlBtnReply;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlLiveImgContent;

  @NonNull
  public final RelativeLayout rlUnCollect;

  @NonNull
  public final RelativeLayout rlUseravator;

  @NonNull
  public final TextView tvCity;

  /**
   * Typed as LinkTextView, so callers get that class's methods without a cast.
   */
  @NonNull
  public final LinkTextView tvContent;

  @NonNull
  public final TextView tvPraiseCount;

  @NonNull
  public final TextView tvPubtime;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final View vLine1;

  /**
   * Together with the other View-typed fields, this refers to a plain View with no narrower type.
   */
  @NonNull
  public final View vMultiImageBottomBlank;

  /**
   * Each argument is stored once in its final field, in parameter order. A subclass that passes
   * views out of order puts each one in the wrong field, with no error if the types still match.
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected V4ItemLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView aivUseravator, SodukuGridView gridview, ImageView ivLongImageLogo,
      ItemImageView ivPhoto, ImageView ivPlay, ImageView ivPosition, ImageView ivRole,
      ImageView ivSex, LinearLayout llBottomnav, LinearLayout llCityAndTime,
      LinearLayout llContentReply, LinearLayout llHorizontal, RelativeLayout rlBtnPraise,
      RelativeLayout rlBtnReply, RelativeLayout rlHead, RelativeLayout rlLiveImgContent,
      RelativeLayout rlUnCollect, RelativeLayout rlUseravator, TextView tvCity, LinkTextView tvContent,
      TextView tvPraiseCount, TextView tvPubtime, TextView tvReplyCount, TextView tvTitle,
      TextView tvUsername, View vLine1, View vMultiImageBottomBlank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aivUseravator = aivUseravator;
    this.gridview = gridview;
    this.ivLongImageLogo = ivLongImageLogo;
    this.ivPhoto = ivPhoto;
    this.ivPlay = ivPlay;
    this.ivPosition = ivPosition;
    this.ivRole = ivRole;
    this.ivSex = ivSex;
    this.llBottomnav = llBottomnav;
    this.llCityAndTime = llCityAndTime;
    this.llContentReply = llContentReply;
    this.llHorizontal = llHorizontal;
    this.rlBtnPraise = rlBtnPraise;
    this.rlBtnReply = rlBtnReply;
    this.rlHead = rlHead;
    this.rlLiveImgContent = rlLiveImgContent;
    this.rlUnCollect = rlUnCollect;
    this.rlUseravator = rlUseravator;
    this.tvCity = tvCity;
    this.tvContent = tvContent;
    this.tvPraiseCount = tvPraiseCount;
    this.tvPubtime = tvPubtime;
    this.tvReplyCount = tvReplyCount;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
    this.vLine1 = vLine1;
    this.vMultiImageBottomBlank = vMultiImageBottomBlank;
  }

  /**
   * Inflates into the given parent using the default component. attachToParent decides whether the
   * root is added to that parent.
   */
  @NonNull
  public static V4ItemLiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  @NonNull
  public static V4ItemLiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.v4_item_live and returns the binding built for it, typed
    // as V4ItemLiveBinding.
    return ViewDataBinding.<V4ItemLiveBinding>inflateInternal(inflater, R.layout.v4_item_live, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root stays unattached until the caller adds it somewhere.
   */
  @NonNull
  public static V4ItemLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  @NonNull
  public static V4ItemLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so no parent layout params are applied to the root.
    return ViewDataBinding.<V4ItemLiveBinding>inflateInternal(inflater, R.layout.v4_item_live, null, false, component);
  }

  /**
   * For a view that already exists, this attaches or looks up the binding instead of inflating
   * again.
   */
  public static V4ItemLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  public static V4ItemLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from R.layout.v4_item_live.
    return (V4ItemLiveBinding)bind(component, view, R.layout.v4_item_live);
  }
}
