/*
 * Exposes the twelve views of item_car_condation_bike as final fields, together with two bindable
 * variables, a BikeModel and a View. The getters return the protected fields directly. The setters
 * are abstract, so the concrete subclass decides how a new value is stored and whether it marks
 * the binding dirty. Instances are created through the static inflate and bind methods, which
 * resolve to that subclass by the layout id.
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
import cc.ralnenex.v3.module.sportmain.BikeModel;

public abstract class ItemCarCondationBikeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout carLinear;

  @NonNull
  public final ImageView imgDianliang;

  @NonNull
  public final ImageView itemCarImgBikeurl;

  @NonNull
  public final ImageView itemCarImgEdit;

  @NonNull
  public final ImageView itemCarImgLogo;

  @NonNull
  public final ImageView itemCarImgOta1;

  @NonNull
  public final ImageView itemCarImgSyn1;

  @NonNull
  public final LinearLayout itemCarLinearBlueNo;

  @NonNull
  public final TextView itemTvCarDetalisBiketype;

  @NonNull
  public final TextView itemTvDistance;

  @NonNull
  public final LinearLayout lineBikeLogo;

  @NonNull
  public final RelativeLayout relativrEdit;

  /**
   * Set only through the subclass's setBike and read back by getBike. It may be null, as the
   * annotations allow.
   */
  @Bindable
  protected BikeModel mBike;

  /**
   * Holds a View supplied as a variable, separate from the binding's own root returned by getRoot.
   * It stays null until setView is called.
   */
  @Bindable
  protected View mView;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve. The subclass
   * passes 1, matching the one local field its onFieldChange handles.
   */
  protected ItemCarCondationBikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout carLinear, ImageView imgDianliang, ImageView itemCarImgBikeurl,
      ImageView itemCarImgEdit, ImageView itemCarImgLogo, ImageView itemCarImgOta1,
      ImageView itemCarImgSyn1, LinearLayout itemCarLinearBlueNo, TextView itemTvCarDetalisBiketype,
      TextView itemTvDistance, LinearLayout lineBikeLogo, RelativeLayout relativrEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carLinear = carLinear;
    this.imgDianliang = imgDianliang;
    this.itemCarImgBikeurl = itemCarImgBikeurl;
    this.itemCarImgEdit = itemCarImgEdit;
    this.itemCarImgLogo = itemCarImgLogo;
    this.itemCarImgOta1 = itemCarImgOta1;
    this.itemCarImgSyn1 = itemCarImgSyn1;
    this.itemCarLinearBlueNo = itemCarLinearBlueNo;
    this.itemTvCarDetalisBiketype = itemTvCarDetalisBiketype;
    this.itemTvDistance = itemTvDistance;
    this.lineBikeLogo = lineBikeLogo;
    this.relativrEdit = relativrEdit;
  }

  /**
   * Abstract so the subclass owns the storage. Callers can also reach it through setVariable with
   * the matching id.
   */
  public abstract void setBike(@Nullable BikeModel bike);

  @Nullable
  public BikeModel getBike() {
    return mBike;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ItemCarCondationBikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. attachToRoot decides whether the new
    // view is added to root or only takes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarCondationBikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCarCondationBikeBinding>inflateInternal(inflater, R.layout.item_car_condation_bike, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCarCondationBikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarCondationBikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no container layout
    // parameters.
    return ViewDataBinding.<ItemCarCondationBikeBinding>inflateInternal(inflater, R.layout.item_car_condation_bike, null, false, component);
  }

  public static ItemCarCondationBikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCarCondationBikeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_car_condation_bike, because the
    // library's bind picks the binding class by that layout id.
    return (ItemCarCondationBikeBinding)bind(component, view, R.layout.item_car_condation_bike);
  }
}
