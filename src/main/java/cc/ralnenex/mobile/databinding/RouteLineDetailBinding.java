/*
 * Abstract binding for a route detail screen. It stores final references to the screen's views: a
 * map with zoom, locate and refresh controls, header and bottom bars, a scroll view, a chart panel
 * and a data panel, a pager, a list, and many text views for distance, speed, altitude and social
 * counts. Three variables connect it to code: a MainViewModel, a RouteLineDetailActivity.Click
 * handler and an ImageViewModel. Each is set through an abstract setter that a concrete subclass
 * implements. The views are fixed at construction, and only the variables can change afterwards.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public abstract class RouteLineDetailBinding extends ViewDataBinding {

  /**
   * Takes 54 views in the same order as the fields they fill. The order matters because arguments
   * of the same type, such as the runs of ImageViews and TextViews, would land in the wrong field
   * if swapped, with no compile error.
   */
  protected RouteLineDetailBinding(Object bindingComponent, View root, int localFieldCount
      , ImageView ivStart
      , ImageView ivEnd
      , ImageView ivShare
      , ImageView ivFavorite
      , ImageView ivMore
      , MyProgressView progressView
      , ImageView ivMap
      , ImageView ivZoomIn
      , ImageView ivZoomOut
      , ImageView ivLocate
      , InterTouchLinearLayout touchLayout
      , BaseMapView mapView
      , ImageView ivRefresh
      , ProgressBar progressBar
      , StarView starView
      , RelativeLayout headerLayout
      , LinearLayoutBottom bottomLayout
      , LinearLayout statsLayout
      , ChartPanelView chartPanel
      , DataPanelView dataPanel
      , RelativeLayout layoutRoute
      , LinearLayout layoutInfo
      , RelativeLayout layoutPlay
      , RelativeLayout layoutComment
      , RelativeLayout layoutCollect
      , RelativeLayout layoutDownload
      , TitleView titleView
      , RecyclerView recyclerView
      , StatusBarView statusBar
      , MyScrollTouchView scrollView
      , TextView tvDistance
      , TextView tvTime
      , TextView tvSpeed
      , TextView tvAvgSpeed
      , TextView tvMaxSpeed
      , TextView tvCalorie
      , TextView tvAltitude
      , TextView tvAscent
      , TextView tvDescent
      , TextView tvMinAltitude
      , TextView tvMaxAltitude
      , TextView tvDuration
      , TextView tvRating
      , TextView tvAuthor
      , TextView tvCreateTime
      , TextView tvLikeCount
      , TextView tvCommentCount
      , TextView tvCollectCount
      , TextView tvShareCount
      , TextView tvDownloadCount
      , TextView tvViewCount
      , TextView tvLength
      , View dividerView
      , MyViewPager viewPager
  ) {
    // The base constructor runs first, as Java requires. After it, each argument is copied to its
    // field with no checks, so callers must pass non-null views to keep the @NonNull contract of
    // the fields.
    super(bindingComponent, root, localFieldCount);
    this.ivStart = ivStart;
    this.ivEnd = ivEnd;
    this.ivShare = ivShare;
    this.ivFavorite = ivFavorite;
    this.ivMore = ivMore;
    this.progressView = progressView;
    this.ivMap = ivMap;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.ivLocate = ivLocate;
    this.touchLayout = touchLayout;
    this.mapView = mapView;
    this.ivRefresh = ivRefresh;
    this.progressBar = progressBar;
    this.starView = starView;
    this.headerLayout = headerLayout;
    this.bottomLayout = bottomLayout;
    this.statsLayout = statsLayout;
    this.chartPanel = chartPanel;
    this.dataPanel = dataPanel;
    this.layoutRoute = layoutRoute;
    this.layoutInfo = layoutInfo;
    this.layoutPlay = layoutPlay;
    this.layoutComment = layoutComment;
    this.layoutCollect = layoutCollect;
    this.layoutDownload = layoutDownload;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.scrollView = scrollView;
    this.tvDistance = tvDistance;
    this.tvTime = tvTime;
    this.tvSpeed = tvSpeed;
    this.tvAvgSpeed = tvAvgSpeed;
    this.tvMaxSpeed = tvMaxSpeed;
    this.tvCalorie = tvCalorie;
    this.tvAltitude = tvAltitude;
    this.tvAscent = tvAscent;
    this.tvDescent = tvDescent;
    this.tvMinAltitude = tvMinAltitude;
    this.tvMaxAltitude = tvMaxAltitude;
    this.tvDuration = tvDuration;
    this.tvRating = tvRating;
    this.tvAuthor = tvAuthor;
    this.tvCreateTime = tvCreateTime;
    this.tvLikeCount = tvLikeCount;
    this.tvCommentCount = tvCommentCount;
    this.tvCollectCount = tvCollectCount;
    this.tvShareCount = tvShareCount;
    this.tvDownloadCount = tvDownloadCount;
    this.tvViewCount = tvViewCount;
    this.tvLength = tvLength;
    this.dividerView = dividerView;
    this.viewPager = viewPager;
  }


  @NonNull
  public final ImageView ivStart;
  @NonNull
  public final ImageView ivEnd;
  @NonNull
  public final ImageView ivShare;
  @NonNull
  public final ImageView ivFavorite;
  @NonNull
  public final ImageView ivMore;
  /**
   * MyProgressView is a project view type. It is held separately from the platform ProgressBar
   * field progressBar below.
   */
  @NonNull
  public final MyProgressView progressView;
  @NonNull
  public final ImageView ivMap;
  @NonNull
  public final ImageView ivZoomIn;
  @NonNull
  public final ImageView ivZoomOut;
  @NonNull
  public final ImageView ivLocate;
  @NonNull
  public final InterTouchLinearLayout touchLayout;
  /**
   * BaseMapView map component. This binding makes no calls on it and only holds the reference, so
   * any lifecycle handling belongs to the code that owns the binding.
   */
  @NonNull
  public final BaseMapView mapView;
  @NonNull
  public final ImageView ivRefresh;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final StarView starView;
  @NonNull
  public final RelativeLayout headerLayout;
  /**
   * LinearLayoutBottom, ChartPanelView and DataPanelView come from the route detail module, the
   * same package as the view models bound below.
   */
  @NonNull
  public final LinearLayoutBottom bottomLayout;
  @NonNull
  public final LinearLayout statsLayout;
  @NonNull
  public final ChartPanelView chartPanel;
  @NonNull
  public final DataPanelView dataPanel;
  @NonNull
  public final RelativeLayout layoutRoute;
  @NonNull
  public final LinearLayout layoutInfo;
  @NonNull
  public final RelativeLayout layoutPlay;
  @NonNull
  public final RelativeLayout layoutComment;
  @NonNull
  public final RelativeLayout layoutCollect;
  @NonNull
  public final RelativeLayout layoutDownload;
  /**
   * TitleView and MyScrollTouchView also belong to that module. StatusBarView and MyViewPager come
   * from the shared view package.
   */
  @NonNull
  public final TitleView titleView;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final StatusBarView statusBar;
  @NonNull
  public final MyScrollTouchView scrollView;
  /**
   * Start of a run of 22 TextViews, from tvDistance through tvLength. They all share one type, so
   * constructor order alone pairs each argument with its field.
   */
  @NonNull
  public final TextView tvDistance;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final TextView tvSpeed;
  @NonNull
  public final TextView tvAvgSpeed;
  @NonNull
  public final TextView tvMaxSpeed;
  @NonNull
  public final TextView tvCalorie;
  @NonNull
  public final TextView tvAltitude;
  @NonNull
  public final TextView tvAscent;
  @NonNull
  public final TextView tvDescent;
  @NonNull
  public final TextView tvMinAltitude;
  @NonNull
  public final TextView tvMaxAltitude;
  @NonNull
  public final TextView tvDuration;
  @NonNull
  public final TextView tvRating;
  @NonNull
  public final TextView tvAuthor;
  @NonNull
  public final TextView tvCreateTime;
  @NonNull
  public final TextView tvLikeCount;
  @NonNull
  public final TextView tvCommentCount;
  @NonNull
  public final TextView tvCollectCount;
  @NonNull
  public final TextView tvShareCount;
  @NonNull
  public final TextView tvDownloadCount;
  @NonNull
  public final TextView tvViewCount;
  @NonNull
  public final TextView tvLength;
  /**
   * A plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerView;
  @NonNull
  public final MyViewPager viewPager;
  /**
   * Bindable view model variable. It is protected, so only subclasses read it, and
   * setMainViewModel is the declared way to assign it.
   */
  @Bindable
  protected MainViewModel mainViewModel;
  /**
   * Click handler type nested in RouteLineDetailActivity. It is held the same way as mainViewModel
   * and is assigned through setClick.
   */
  @Bindable
  protected RouteLineDetailActivity.Click click;

  public abstract void setClick(@Nullable RouteLineDetailActivity.Click click);

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  /**
   * Unlike the other two setters, this one has no matching field in this class, so any
   * ImageViewModel reference must be held by the subclass.
   */
  public abstract void setImageViewModel(@Nullable ImageViewModel imageViewModel);
}
