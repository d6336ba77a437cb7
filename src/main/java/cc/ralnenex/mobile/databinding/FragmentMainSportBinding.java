/*
 * Holds typed references to the twenty-two views of the fragment_main_sport layout, plus three
 * bindable values: a bike model, a click handler and a screen view model. Every static inflate and
 * bind factory passes the layout id to ViewDataBinding, which creates the concrete subclass. That
 * subclass finds each view, hands it to the protected constructor, and supplies the three abstract
 * setters. The getters only read the protected fields, so they return whatever a setter last
 * stored there.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.module.sportmain.BikeModel;
import cc.ralnenex.v3.module.sportmain.BleStateContainer;
import cc.ralnenex.v3.module.sportmain.SportMainViewModel;
import cc.ralnenex.v3.module.sportmain.SportmainFragment;
import cc.ralnenex.v3.widgets.MyVewPageParentLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.zhpan.bannerview.BannerViewPager;

public abstract class FragmentMainSportBinding extends ViewDataBinding {
  @Bindable
  protected BikeModel mBike;

  @Bindable
  protected SportmainFragment.ClickEvent mClick;

  @Bindable
  protected SportMainViewModel mData;

  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final RelativeLayout addBikeRl;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout bikeInfoLl;

  @NonNull
  public final ImageView bluetoothStatusIv;

  @NonNull
  public final LinearLayout carInfoLayout;

  @NonNull
  public final MyVewPageParentLayout carInfoLayoutSmall;

  @NonNull
  public final ImageView defaultCarIv;

  @NonNull
  public final RelativeLayout defaultCarRl;

  @NonNull
  public final FrameLayout flBle;

  @NonNull
  public final FrameLayout functionContainer;

  @NonNull
  public final RecyclerView idRecyclerview;

  /**
   * Despite its name, this field is a BannerViewPager and not a RecyclerView, so RecyclerView
   * calls do not apply to it.
   */
  @NonNull
  public final BannerViewPager idRecyclerviewSmall;

  @NonNull
  public final LinearLayout indicatorSmallLl;

  @NonNull
  public final ImageView ivProductLogo;

  @NonNull
  public final ImageView ivToLeftBike;

  @NonNull
  public final ImageView ivToRightBike;

  /**
   * Typed as the BleStateContainer view from the sport-main module, not as a plain RelativeLayout.
   */
  @NonNull
  public final BleStateContainer rlBle;

  @NonNull
  public final Space statusTop;

  /**
   * This is the appcompat Toolbar, not the app's own Toolbar class that the live-page binding
   * uses, so the two fields are not interchangeable.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarTitleSubIv;

  @NonNull
  public final TextView tvProductName;

  /**
   * Each argument is stored unchanged in the field of the same name. The subclass must pass the
   * mapped views in exactly this order, since several share a type and a swap would still compile.
   */
  protected FragmentMainSportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityMain, RelativeLayout addBikeRl, AppBarLayout appBarLayout,
      LinearLayout bikeInfoLl, ImageView bluetoothStatusIv, LinearLayout carInfoLayout,
      MyVewPageParentLayout carInfoLayoutSmall, ImageView defaultCarIv,
      RelativeLayout defaultCarRl, FrameLayout flBle, FrameLayout functionContainer,
      RecyclerView idRecyclerview, BannerViewPager idRecyclerviewSmall,
      LinearLayout indicatorSmallLl, ImageView ivProductLogo, ImageView ivToLeftBike,
      ImageView ivToRightBike, BleStateContainer rlBle, Space statusTop, Toolbar toolbar,
      ImageView toolbarTitleSubIv, TextView tvProductName) {
    // _localFieldCount is set by the subclass and tells the base class how many observed fields it
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMain = activityMain;
    this.addBikeRl = addBikeRl;
    this.appBarLayout = appBarLayout;
    this.bikeInfoLl = bikeInfoLl;
    this.bluetoothStatusIv = bluetoothStatusIv;
    this.carInfoLayout = carInfoLayout;
    this.carInfoLayoutSmall = carInfoLayoutSmall;
    this.defaultCarIv = defaultCarIv;
    this.defaultCarRl = defaultCarRl;
    this.flBle = flBle;
    this.functionContainer = functionContainer;
    this.idRecyclerview = idRecyclerview;
    this.idRecyclerviewSmall = idRecyclerviewSmall;
    this.indicatorSmallLl = indicatorSmallLl;
    this.ivProductLogo = ivProductLogo;
    this.ivToLeftBike = ivToLeftBike;
    this.ivToRightBike = ivToRightBike;
    this.rlBle = rlBle;
    this.statusTop = statusTop;
    this.toolbar = toolbar;
    this.toolbarTitleSubIv = toolbarTitleSubIv;
    this.tvProductName = tvProductName;
  }

  /**
   * Reads the field directly; no binding pass is involved.
   */
  public BikeModel getBike() {
    return mBike;
  }

  /**
   * The nullable annotation allows clearing the bike by passing null.
   */
  public abstract void setBike(@Nullable BikeModel bike);

  public SportMainViewModel getData() {
    return mData;
  }

  /**
   * Like setBike, this accepts null.
   */
  public abstract void setData(@Nullable SportMainViewModel data);

  public SportmainFragment.ClickEvent getClick() {
    return mClick;
  }

  /**
   * The handler can be cleared by passing null.
   */
  public abstract void setClick(@Nullable SportmainFragment.ClickEvent click);

  @NonNull
  public static FragmentMainSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the new tree is added to root or
    // only takes its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainSportBinding>inflateInternal(inflater, R.layout.fragment_main_sport, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainSportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout params from the XML are dropped and the caller
    // attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainSportBinding>inflateInternal(inflater, R.layout.fragment_main_sport, null, false, component);
  }

  public static FragmentMainSportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainSportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_main_sport.
    return (FragmentMainSportBinding)bind(component, view, R.layout.fragment_main_sport);
  }
}
