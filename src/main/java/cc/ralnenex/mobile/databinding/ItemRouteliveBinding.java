/*
 * Declares the views of the item_routelive layout as final fields, two bindable variables (a
 * Praise.ContentBean and a String named avator) and static factories that inflate the layout or
 * bind an existing view. The subclass supplies the views through the constructor and implements
 * the abstract setters, while the getters return whatever was last set. Inflate and bind overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads,
 * which reach ViewDataBinding with R.layout.item_routelive.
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

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.model.Praise;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemRouteliveBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final ImageView ivAvator;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final ImageView ivRole;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final RelativeLayout llSportImgContent;

  @NonNull
  public final TextView tvAvgSpeed;

  @NonNull
  public final TextView tvAvgSpeedLab;

  @NonNull
  public final LinearLayout tvAvgSpeedLl;

  @NonNull
  public final TextView tvAvgSpeedUnit;

  @NonNull
  public final LinearLayout tvCommentMe;

  @NonNull
  public final TextView tvEquipment;

  @NonNull
  public final TextView tvEquipmentLab;

  @NonNull
  public final LinearLayout tvEquipmentLabLl;

  @NonNull
  public final TextView tvEquipmentUnit;

  @NonNull
  public final TextView tvLinkTitle;

  @NonNull
  public final TextView tvMe;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSportTime;

  @NonNull
  public final LinearLayout tvSportTimeLl;

  @NonNull
  public final TextView tvSportTimeUnit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeLab;

  @NonNull
  public final TextView tvTotalDistance;

  @NonNull
  public final TextView tvTotalDistanceLab;

  @NonNull
  public final LinearLayout tvTotalDistanceLl;

  @NonNull
  public final TextView tvTotalDistanceUnit;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserTitle;

  /**
   * Content item whose fields the subclass reads in executeBindings to fill ivAvator, ivPhoto,
   * ivSex and the four bound TextViews; null until setContent is called.
   */
  @Bindable
  protected Praise.ContentBean mContent;

  @Bindable
  protected String mAvator;

  /**
   * Takes every view already resolved by the subclass, in this fixed parameter order, and stores
   * each in its field; _localFieldCount goes to ViewDataBinding.
   */
  protected ItemRouteliveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemLl, ImageView ivAvator, RoundedImageView ivPhoto, ImageView ivRole,
      ImageView ivSex, RelativeLayout llSportImgContent, TextView tvAvgSpeed, TextView tvAvgSpeedLab,
      LinearLayout tvAvgSpeedLl, TextView tvAvgSpeedUnit, LinearLayout tvCommentMe,
      TextView tvEquipment, TextView tvEquipmentLab, LinearLayout tvEquipmentLabLl,
      TextView tvEquipmentUnit, TextView tvLinkTitle, TextView tvMe, TextView tvMessage,
      TextView tvSportTime, LinearLayout tvSportTimeLl, TextView tvSportTimeUnit, TextView tvTime,
      TextView tvTimeLab, TextView tvTotalDistance, TextView tvTotalDistanceLab,
      LinearLayout tvTotalDistanceLl, TextView tvTotalDistanceUnit, TextView tvUserName,
      TextView tvUserTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLl = itemLl;
    this.ivAvator = ivAvator;
    this.ivPhoto = ivPhoto;
    this.ivRole = ivRole;
    this.ivSex = ivSex;
    this.llSportImgContent = llSportImgContent;
    this.tvAvgSpeed = tvAvgSpeed;
    this.tvAvgSpeedLab = tvAvgSpeedLab;
    this.tvAvgSpeedLl = tvAvgSpeedLl;
    this.tvAvgSpeedUnit = tvAvgSpeedUnit;
    this.tvCommentMe = tvCommentMe;
    this.tvEquipment = tvEquipment;
    this.tvEquipmentLab = tvEquipmentLab;
    this.tvEquipmentLabLl = tvEquipmentLabLl;
    this.tvEquipmentUnit = tvEquipmentUnit;
    this.tvLinkTitle = tvLinkTitle;
    this.tvMe = tvMe;
    this.tvMessage = tvMessage;
    this.tvSportTime = tvSportTime;
    this.tvSportTimeLl = tvSportTimeLl;
    this.tvSportTimeUnit = tvSportTimeUnit;
    this.tvTime = tvTime;
    this.tvTimeLab = tvTimeLab;
    this.tvTotalDistance = tvTotalDistance;
    this.tvTotalDistanceLab = tvTotalDistanceLab;
    this.tvTotalDistanceLl = tvTotalDistanceLl;
    this.tvTotalDistanceUnit = tvTotalDistanceUnit;
    this.tvUserName = tvUserName;
    this.tvUserTitle = tvUserTitle;
  }

  /**
   * Implementations store the bean and schedule a rebind; a null bean is allowed and leaves the
   * bound views empty or on their fallback text.
   */
  public abstract void setContent(@Nullable Praise.ContentBean content);

  @Nullable
  public Praise.ContentBean getContent() {
    // Returns the last value passed to setContent, or null if none was.
    return mContent;
  }

  /**
   * Implemented by the subclass, which keeps the value in mAvator.
   */
  public abstract void setAvator(@Nullable String avator);

  @Nullable
  public String getAvator() {
    return mAvator;
  }

  @NonNull
  public static ItemRouteliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRouteliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_routelive under root, adding it to root only when attachToRoot is
    // true, and returns the binding for its root view.
    return ViewDataBinding.<ItemRouteliveBinding>inflateInternal(inflater, R.layout.item_routelive, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRouteliveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRouteliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned view is not attached anywhere.
    return ViewDataBinding.<ItemRouteliveBinding>inflateInternal(inflater, R.layout.item_routelive, null, false, component);
  }

  /**
   * The view must be the root of an item_routelive layout for the lookup by layout id to yield
   * this binding.
   */
  public static ItemRouteliveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRouteliveBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding returned by the general bind call.
    return (ItemRouteliveBinding)bind(component, view, R.layout.item_routelive);
  }
}
