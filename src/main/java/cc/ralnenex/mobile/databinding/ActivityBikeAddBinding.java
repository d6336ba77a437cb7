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
 * Binding for activity_bike_add.
 */
public abstract class ActivityBikeAddBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView carNameTv;

  @NonNull
  public final android.widget.ImageView ivBrandArrow;

  @NonNull
  public final android.widget.ImageView ivBrandLogo;

  @NonNull
  public final android.widget.ImageView ivDescArrow;

  @NonNull
  public final android.widget.ImageView ivTypeArrow;

  @NonNull
  public final android.widget.ImageView ivWheelArrow;

  @NonNull
  public final android.widget.RelativeLayout rlBrand;

  @NonNull
  public final android.widget.RelativeLayout rlDelet;

  @NonNull
  public final android.widget.RelativeLayout rlDesc;

  @NonNull
  public final android.widget.RelativeLayout rlType;

  @NonNull
  public final android.widget.RelativeLayout rlWheel;

  @NonNull
  public final cc.ralnenex.v3.view.switchbutton.SwitchButton swDefence;

  @NonNull
  public final cc.ralnenex.v3.view.switchbutton.SwitchButton swLight;

  @NonNull
  public final com.allen.library.SuperTextView tvDefence;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final com.allen.library.SuperTextView tvLight;

  @NonNull
  public final android.widget.TextView tvType;

  @NonNull
  public final android.widget.TextView tvWheel;

  @NonNull
  public final android.widget.TextView wheelLabelTv;

  @Nullable
  @Bindable
  protected cc.ralnenex.v3.activity.bike.add.AddBikeActivity.Click mClick;

  @Nullable
  @Bindable
  protected cc.ralnenex.v3.activity.bike.add.model.AddBikeMv mMv;

  @Nullable
  @Bindable
  protected android.view.View mView;

  protected ActivityBikeAddBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView carNameTv, android.widget.ImageView ivBrandArrow, android.widget.ImageView ivBrandLogo, android.widget.ImageView ivDescArrow, android.widget.ImageView ivTypeArrow, android.widget.ImageView ivWheelArrow, android.widget.RelativeLayout rlBrand, android.widget.RelativeLayout rlDelet, android.widget.RelativeLayout rlDesc, android.widget.RelativeLayout rlType, android.widget.RelativeLayout rlWheel, cc.ralnenex.v3.view.switchbutton.SwitchButton swDefence, cc.ralnenex.v3.view.switchbutton.SwitchButton swLight, com.allen.library.SuperTextView tvDefence, android.widget.TextView tvDesc, com.allen.library.SuperTextView tvLight, android.widget.TextView tvType, android.widget.TextView tvWheel, android.widget.TextView wheelLabelTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carNameTv = carNameTv;
    this.ivBrandArrow = ivBrandArrow;
    this.ivBrandLogo = ivBrandLogo;
    this.ivDescArrow = ivDescArrow;
    this.ivTypeArrow = ivTypeArrow;
    this.ivWheelArrow = ivWheelArrow;
    this.rlBrand = rlBrand;
    this.rlDelet = rlDelet;
    this.rlDesc = rlDesc;
    this.rlType = rlType;
    this.rlWheel = rlWheel;
    this.swDefence = swDefence;
    this.swLight = swLight;
    this.tvDefence = tvDefence;
    this.tvDesc = tvDesc;
    this.tvLight = tvLight;
    this.tvType = tvType;
    this.tvWheel = tvWheel;
    this.wheelLabelTv = wheelLabelTv;
  }

  public abstract void setClick(@Nullable cc.ralnenex.v3.activity.bike.add.AddBikeActivity.Click click);

  @Nullable
  public cc.ralnenex.v3.activity.bike.add.AddBikeActivity.Click getClick() {
    return mClick;
  }

  public abstract void setMv(@Nullable cc.ralnenex.v3.activity.bike.add.model.AddBikeMv mv);

  @Nullable
  public cc.ralnenex.v3.activity.bike.add.model.AddBikeMv getMv() {
    return mMv;
  }

  public abstract void setView(@Nullable android.view.View view);

  @Nullable
  public android.view.View getView() {
    return mView;
  }

  @NonNull
  public static ActivityBikeAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBikeAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBikeAddBinding>inflateInternal(inflater, R.layout.activity_bike_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBikeAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBikeAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityBikeAddBinding>inflateInternal(inflater, R.layout.activity_bike_add, null, false, component);
  }

  @NonNull
  public static ActivityBikeAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBikeAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBikeAddBinding)bind(component, view, R.layout.activity_bike_add);
  }
}
