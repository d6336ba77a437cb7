/*
 * Holds typed references to the views of the item_main_bike_small layout and builds such bindings
 * through the androidx data binding library. The fields overlap with ItemMainBikeBinding. This
 * binding also exposes the root RelativeLayout as carMainRl, plus topLayout, tvProductNameLl and
 * bluetoothStatusIv, and it has no lastMileageLl. Factory calls without a component argument
 * forward to the deprecated overloads with DataBindingUtil.getDefaultComponent(). Those overloads
 * either inflate R.layout.item_main_bike_small through ViewDataBinding.inflateInternal or wrap an
 * existing tree through bind. A subclass fills every field through the constructor and supplies
 * setView.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.module.sportmain.AnimTextView;
import cc.ralnenex.v3.view.BikeImageView;
import cc.ralnenex.v3.view.CircleView;
import cc.ralnenex.v3.view.MountainBikeBattery;

public abstract class ItemMainBikeSmallBinding extends ViewDataBinding {

  /**
   * Each view field is final, is assigned once in the constructor, and is named after its layout
   * id in camel case; for example, tvProductName_ll becomes tvProductNameLl.
   */
  public final MountainBikeBattery battery;

  public final CircleView bleBattery;

  public final ImageView bluetoothStatusIv;

  /**
   * Root of the layout, exposed here as a public field. The subclass fills it from slot 0.
   */
  public final RelativeLayout carMainRl;

  public final CircleView cvBattery;

  public final CircleView di2Battery;

  public final TextView divider;

  public final BikeImageView image;

  public final ImageView itemCarImgSyn1;

  public final ImageView ivProductLogo;

  public final LinearLayout llMountainBike;

  public final LinearLayout llR1Bike;

  public final TextView newestDistanceTv;

  public final LinearLayout newestMileageLl;

  public final CircleView powerBattery;

  public final ConstraintLayout rlBikeDescAll;

  public final LinearLayout topLayout;

  public final TextView tvBattery;

  public final AnimTextView tvBikeDistance;

  public final TextView tvBikeDistanceLab;

  public final LinearLayout tvBikeDistanceLl;

  public final TextView tvCorrectPower;

  public final TextView tvFindbikd;

  public final TextView tvOverTime;

  public final TextView tvProductName;

  public final LinearLayout tvProductNameLl;

  public final TextView tvProtect;

  public final TextView tvWheelDiameter;

  /**
   * Bindable value stored by the subclass's setView. It is distinct from the root view and is null
   * until a view is stored.
   */
  @Bindable
  protected View mView;

  /**
   * The view parameters are listed alphabetically, from battery to tvWheelDiameter, and a subclass
   * must pass them in that exact order. _localFieldCount is forwarded to ViewDataBinding.
   */
  protected ItemMainBikeSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MountainBikeBattery battery, CircleView bleBattery, ImageView bluetoothStatusIv,
      RelativeLayout carMainRl, CircleView cvBattery, CircleView di2Battery, TextView divider,
      BikeImageView image, ImageView itemCarImgSyn1, ImageView ivProductLogo,
      LinearLayout llMountainBike, LinearLayout llR1Bike, TextView newestDistanceTv,
      LinearLayout newestMileageLl, CircleView powerBattery, ConstraintLayout rlBikeDescAll,
      LinearLayout topLayout, TextView tvBattery, AnimTextView tvBikeDistance,
      TextView tvBikeDistanceLab, LinearLayout tvBikeDistanceLl, TextView tvCorrectPower,
      TextView tvFindbikd, TextView tvOverTime, TextView tvProductName,
      LinearLayout tvProductNameLl, TextView tvProtect, TextView tvWheelDiameter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.battery = battery;
    this.bleBattery = bleBattery;
    this.bluetoothStatusIv = bluetoothStatusIv;
    this.carMainRl = carMainRl;
    this.cvBattery = cvBattery;
    this.di2Battery = di2Battery;
    this.divider = divider;
    this.image = image;
    this.itemCarImgSyn1 = itemCarImgSyn1;
    this.ivProductLogo = ivProductLogo;
    this.llMountainBike = llMountainBike;
    this.llR1Bike = llR1Bike;
    this.newestDistanceTv = newestDistanceTv;
    this.newestMileageLl = newestMileageLl;
    this.powerBattery = powerBattery;
    this.rlBikeDescAll = rlBikeDescAll;
    this.topLayout = topLayout;
    this.tvBattery = tvBattery;
    this.tvBikeDistance = tvBikeDistance;
    this.tvBikeDistanceLab = tvBikeDistanceLab;
    this.tvBikeDistanceLl = tvBikeDistanceLl;
    this.tvCorrectPower = tvCorrectPower;
    this.tvFindbikd = tvFindbikd;
    this.tvOverTime = tvOverTime;
    this.tvProductName = tvProductName;
    this.tvProductNameLl = tvProductNameLl;
    this.tvProtect = tvProtect;
    this.tvWheelDiameter = tvWheelDiameter;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    // Null until setView has stored a view.
    return mView;
  }

  @NonNull
  public static ItemMainBikeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the caller adds the returned
    // tree itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainBikeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_main_bike_small and returns the binding the library creates for it.
    // component may be null.
    return ViewDataBinding.<ItemMainBikeSmallBinding>inflateInternal(inflater, R.layout.item_main_bike_small, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMainBikeSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainBikeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, no parent layout params are applied and the tree is returned
    // detached.
    return ViewDataBinding.<ItemMainBikeSmallBinding>inflateInternal(inflater, R.layout.item_main_bike_small, null, false, component);
  }

  public static ItemMainBikeSmallBinding bind(@NonNull View view) {
    // view must be the root of an inflated item_main_bike_small layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMainBikeSmallBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind is typed as ViewDataBinding, so the result is narrowed to this class.
    return (ItemMainBikeSmallBinding)bind(component, view, R.layout.item_main_bike_small);
  }
}
