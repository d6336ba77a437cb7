/*
 * Declares the binding for the route line detail layout. It holds a final reference to each view
 * and three bindable variables: a RouteLineDetailActivity.Click handler, an ImageViewModel and a
 * MainViewModel. The static inflate and bind methods produce an instance tied to
 * R.layout.activity_routelinedetail. Callers then read views from the fields and supply data
 * through the abstract setters, which a subclass implements. The constructor stores each view it
 * receives in order and checks none of them.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseMapView;
import cc.ralnenex.v3.module.routeline.detail.ChartPanelView;
import cc.ralnenex.v3.module.routeline.detail.DataPanelView;
import cc.ralnenex.v3.module.routeline.detail.ImageViewModel;
import cc.ralnenex.v3.module.routeline.detail.LinearLayoutBottom;
import cc.ralnenex.v3.module.routeline.detail.MainViewModel;
import cc.ralnenex.v3.module.routeline.detail.MyScrollTouchView;
import cc.ralnenex.v3.module.routeline.detail.RouteLineDetailActivity;
import cc.ralnenex.v3.module.routeline.detail.TitleView;
import cc.ralnenex.v3.view.InterTouchLinearLayout;
import cc.ralnenex.v3.view.MyProgressView;
import cc.ralnenex.v3.view.MyViewPager;
import cc.ralnenex.v3.view.StarView;
import cc.ralnenex.v3.view.StatusBarView;

public abstract class ActivityRoutelinedetailBinding extends ViewDataBinding {
  @Bindable
  @Nullable
  protected RouteLineDetailActivity.Click mClick;
  @Bindable
  @Nullable
  protected ImageViewModel mRoutelineimage;
  @Bindable
  @Nullable
  protected MainViewModel mMainData;
  @NonNull
  public final ImageView ivBestUserAvatar;
  @NonNull
  public final ImageView ivCollectBtn;
  @NonNull
  public final ImageView ivRalnenexLogo;
  @NonNull
  public final ImageView ivMapshadow;
  @NonNull
  public final ImageView ivMoreBtn;
  @NonNull
  public final MyProgressView ivProgress;
  @NonNull
  public final ImageView ivSearchpoint;
  @NonNull
  public final ImageView ivSearchpointLeft;
  @NonNull
  public final ImageView ivShareBtn;
  @NonNull
  public final ImageView ivUserAvatar;
  /**
   * Typed as InterTouchLinearLayout rather than LinearLayout, so callers can reach its own methods
   * without casting.
   */
  @NonNull
  public final InterTouchLinearLayout llMapcontent;
  @NonNull
  public final BaseMapView mapView;
  @NonNull
  public final ImageView navLeftbtn;
  @NonNull
  public final ProgressBar pbLoading;
  @NonNull
  public final StarView rbStar;
  @NonNull
  public final RelativeLayout rlAllRankBtn;
  /**
   * rlBottom, rlChartcontainer, rlData and rlTitle are typed with the detail module's own view
   * classes, unlike the plain RelativeLayout and LinearLayout fields around them.
   */
  @NonNull
  public final LinearLayoutBottom rlBottom;
  @NonNull
  public final LinearLayout rlChart;
  @NonNull
  public final ChartPanelView rlChartcontainer;
  @NonNull
  public final DataPanelView rlData;
  @NonNull
  public final RelativeLayout rlLoadRouteLine;
  @NonNull
  public final LinearLayout rlMain;
  @NonNull
  public final RelativeLayout rlMapcontainer;
  @NonNull
  public final RelativeLayout rlRecord;
  @NonNull
  public final RelativeLayout rlSearchOverlay;
  @NonNull
  public final RelativeLayout rlSearchOverlayLeft;
  @NonNull
  public final TitleView rlTitle;
  /**
   * A RecyclerView shows no items until it has both a LayoutManager and an adapter, and nothing
   * here sets either.
   */
  @NonNull
  public final RecyclerView rvImageGrid;
  @NonNull
  public final StatusBarView status;
  @NonNull
  public final MyScrollTouchView svMain;
  @NonNull
  public final TextView tvAllChartBtn;
  @NonNull
  public final TextView tvBestUserName;
  @NonNull
  public final TextView tvBestValue;
  @NonNull
  public final TextView tvCity;
  @NonNull
  public final TextView tvCreateTime;
  @NonNull
  public final TextView tvDifficulty;
  @NonNull
  public final TextView tvDistance;
  @NonNull
  public final TextView tvDistanceLab;
  @NonNull
  public final TextView tvLoadRouteLine;
  @NonNull
  public final TextView tvMyFollowChartBtn;
  @NonNull
  public final TextView tvRouteLineAuth;
  @NonNull
  public final TextView tvRouteLineDesc;
  @NonNull
  public final TextView tvRouteLineSize;
  @NonNull
  public final TextView tvSearchDistance;
  @NonNull
  public final TextView tvSearchDistanceLeft;
  @NonNull
  public final TextView tvSpeed;
  @NonNull
  public final TextView tvSpeedLab;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final TextView tvTimeLab;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvUserLineHot;
  @NonNull
  public final TextView tvUserName;
  @NonNull
  public final View vGrayMapcolor;
  /**
   * Nothing here assigns an adapter, so its pages come from whatever adapter callers attach.
   */
  @NonNull
  public final MyViewPager vpChart;
  /**
   * The parameter order must match the order in which subclasses pass the views; swapping two
   * arguments of the same type, such as two TextViews, still compiles but binds the wrong views.
   */
  protected ActivityRoutelinedetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBestUserAvatar, ImageView ivCollectBtn, ImageView ivRalnenexLogo,
      ImageView ivMapshadow, ImageView ivMoreBtn, MyProgressView ivProgress, ImageView ivSearchpoint,
      ImageView ivSearchpointLeft, ImageView ivShareBtn, ImageView ivUserAvatar,
      InterTouchLinearLayout llMapcontent, BaseMapView mapView, ImageView navLeftbtn,
      ProgressBar pbLoading, StarView rbStar, RelativeLayout rlAllRankBtn,
      LinearLayoutBottom rlBottom, LinearLayout rlChart, ChartPanelView rlChartcontainer,
      DataPanelView rlData, RelativeLayout rlLoadRouteLine, LinearLayout rlMain,
      RelativeLayout rlMapcontainer, RelativeLayout rlRecord, RelativeLayout rlSearchOverlay,
      RelativeLayout rlSearchOverlayLeft, TitleView rlTitle, RecyclerView rvImageGrid,
      StatusBarView status, MyScrollTouchView svMain, TextView tvAllChartBtn,
      TextView tvBestUserName, TextView tvBestValue, TextView tvCity, TextView tvCreateTime,
      TextView tvDifficulty, TextView tvDistance, TextView tvDistanceLab, TextView tvLoadRouteLine,
      TextView tvMyFollowChartBtn, TextView tvRouteLineAuth, TextView tvRouteLineDesc,
      TextView tvRouteLineSize, TextView tvSearchDistance, TextView tvSearchDistanceLeft,
      TextView tvSpeed, TextView tvSpeedLab, TextView tvTime, TextView tvTimeLab, TextView tvTitle,
      TextView tvUserLineHot, TextView tvUserName, View vGrayMapcolor, MyViewPager vpChart) {
    // _localFieldCount goes to ViewDataBinding, which keeps one slot per observable field the
    // layout watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBestUserAvatar = ivBestUserAvatar;
    this.ivCollectBtn = ivCollectBtn;
    this.ivRalnenexLogo = ivRalnenexLogo;
    this.ivMapshadow = ivMapshadow;
    this.ivMoreBtn = ivMoreBtn;
    this.ivProgress = ivProgress;
    this.ivSearchpoint = ivSearchpoint;
    this.ivSearchpointLeft = ivSearchpointLeft;
    this.ivShareBtn = ivShareBtn;
    this.ivUserAvatar = ivUserAvatar;
    this.llMapcontent = llMapcontent;
    this.mapView = mapView;
    this.navLeftbtn = navLeftbtn;
    this.pbLoading = pbLoading;
    this.rbStar = rbStar;
    this.rlAllRankBtn = rlAllRankBtn;
    this.rlBottom = rlBottom;
    this.rlChart = rlChart;
    this.rlChartcontainer = rlChartcontainer;
    this.rlData = rlData;
    this.rlLoadRouteLine = rlLoadRouteLine;
    this.rlMain = rlMain;
    this.rlMapcontainer = rlMapcontainer;
    this.rlRecord = rlRecord;
    this.rlSearchOverlay = rlSearchOverlay;
    this.rlSearchOverlayLeft = rlSearchOverlayLeft;
    this.rlTitle = rlTitle;
    this.rvImageGrid = rvImageGrid;
    this.status = status;
    this.svMain = svMain;
    this.tvAllChartBtn = tvAllChartBtn;
    this.tvBestUserName = tvBestUserName;
    this.tvBestValue = tvBestValue;
    this.tvCity = tvCity;
    this.tvCreateTime = tvCreateTime;
    this.tvDifficulty = tvDifficulty;
    this.tvDistance = tvDistance;
    this.tvDistanceLab = tvDistanceLab;
    this.tvLoadRouteLine = tvLoadRouteLine;
    this.tvMyFollowChartBtn = tvMyFollowChartBtn;
    this.tvRouteLineAuth = tvRouteLineAuth;
    this.tvRouteLineDesc = tvRouteLineDesc;
    this.tvRouteLineSize = tvRouteLineSize;
    this.tvSearchDistance = tvSearchDistance;
    this.tvSearchDistanceLeft = tvSearchDistanceLeft;
    this.tvSpeed = tvSpeed;
    this.tvSpeedLab = tvSpeedLab;
    this.tvTime = tvTime;
    this.tvTimeLab = tvTimeLab;
    this.tvTitle = tvTitle;
    this.tvUserLineHot = tvUserLineHot;
    this.tvUserName = tvUserName;
    this.vGrayMapcolor = vGrayMapcolor;
    this.vpChart = vpChart;
  }

  /**
   * Returns the stored view model, or null if nothing has been assigned yet.
   */
  @Nullable
  public MainViewModel getMainData() {
    return mMainData;
  }

  /**
   * Left abstract so inflate and bind can return this type while a subclass decides how a new
   * value updates the views.
   */
  public abstract void setMainData(@Nullable MainViewModel mainData);

  @Nullable
  public RouteLineDetailActivity.Click getClick() {
    return mClick;
  }

  public abstract void setClick(@Nullable RouteLineDetailActivity.Click click);

  @Nullable
  public ImageViewModel getRoutelineimage() {
    return mRoutelineimage;
  }

  public abstract void setRoutelineimage(@Nullable ImageViewModel routelineimage);

  /**
   * Uses the default binding component, which is null unless DataBindingUtil.setDefaultComponent
   * was called.
   */
  @NonNull
  public static ActivityRoutelinedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoutelinedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root, yet the returned binding
    // still refers to the inflated layout and not to root.
    return ViewDataBinding.<ActivityRoutelinedetailBinding>inflateInternal(inflater, R.layout.activity_routelinedetail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRoutelinedetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoutelinedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRoutelinedetailBinding>inflateInternal(inflater, R.layout.activity_routelinedetail, null, false, component);
  }

  /**
   * Binds a view tree already inflated from R.layout.activity_routelinedetail, such as one set
   * through setContentView, instead of inflating anew.
   */
  public static ActivityRoutelinedetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRoutelinedetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind receives this layout's id and so returns this layout's binding
    // type.
    return (ActivityRoutelinedetailBinding)bind(component, view, R.layout.activity_routelinedetail);
  }
}
