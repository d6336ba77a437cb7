/*
 * Holds the two views of item_car_condation_details_bike, a BikeImageView and a RelativeLayout,
 * plus one bindable View variable. The static inflate and bind methods create or attach the
 * binding for that layout id. The concrete subclass supplies setView and locates the views before
 * calling the protected constructor.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.BikeImageView;

public abstract class ItemCarCondationDetailsBikeBinding extends ViewDataBinding {
  @NonNull
  public final BikeImageView detailsBikepictureImg;

  @NonNull
  public final RelativeLayout itemRelativeDetails;

  /**
   * Null until setView runs. getView returns whatever reference was stored.
   */
  @Bindable
  protected View mView;

  /**
   * Order matters: the image view comes before the layout, and the subclass must pass them in that
   * order.
   */
  protected ItemCarCondationDetailsBikeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BikeImageView detailsBikepictureImg,
      RelativeLayout itemRelativeDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsBikepictureImg = detailsBikepictureImg;
    this.itemRelativeDetails = itemRelativeDetails;
  }

  /**
   * Abstract so that direct callers and the subclass's setVariable share one storage path.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ItemCarCondationDetailsBikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. attachToRoot decides whether the view
    // joins root or only takes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarCondationDetailsBikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCarCondationDetailsBikeBinding>inflateInternal(inflater, R.layout.item_car_condation_details_bike, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCarCondationDetailsBikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCarCondationDetailsBikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no container layout parameters.
    return ViewDataBinding.<ItemCarCondationDetailsBikeBinding>inflateInternal(inflater, R.layout.item_car_condation_details_bike, null, false, component);
  }

  public static ItemCarCondationDetailsBikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCarCondationDetailsBikeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from item_car_condation_details_bike.
    return (ItemCarCondationDetailsBikeBinding)bind(component, view, R.layout.item_car_condation_details_bike);
  }
}
