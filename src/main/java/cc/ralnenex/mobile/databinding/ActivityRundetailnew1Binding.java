/*
 * Holds typed references to the views of the activity_rundetailnew1 layout and provides the static
 * entry points that create or attach them. Callers either inflate the layout through one of four
 * inflate overloads or wrap an existing root view through one of two bind overloads. The overloads
 * without a component argument fetch DataBindingUtil.getDefaultComponent() and forward to their
 * deprecated counterparts. Those counterparts call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_rundetailnew1. The class only stores views: its
 * protected constructor receives each view, copies it into a public final field, and passes the
 * remaining bookkeeping values to ViewDataBinding.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseMapView;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Being abstract, the class is never constructed directly; the static inflate and bind methods
 * return an instance produced by ViewDataBinding's own machinery, cast or typed to this class.
 */
public abstract class ActivityRundetailnew1Binding extends ViewDataBinding {
  @NonNull
  public final TextView askIv;

  @NonNull
  public final LinearLayout bottomDrawer;

  @NonNull
  public final CoordinatorLayout catBottomsheetCoordinatorLayout;

  @NonNull
  public final TextView chartCadenceTv;

  /**
   * Each of the four LineChart fields (chartCsc, chartElevation, chartPower, chartSpeed) has a
   * FrameLayout field with the same name plus Fl. The pairing is only by name here; nesting and
   * placement come from the layout resource.
   */
  @NonNull
  public final LineChart chartCsc;

  @NonNull
  public final FrameLayout chartCscFl;

  @NonNull
  public final LineChart chartElevation;

  @NonNull
  public final FrameLayout chartElevationFl;

  @NonNull
  public final TextView chartElevationTv;

  @NonNull
  public final LineChart chartPower;

  @NonNull
  public final FrameLayout chartPowerFl;

  @NonNull
  public final TextView chartPowerTv;

  @NonNull
  public final LineChart chartSpeed;

  @NonNull
  public final FrameLayout chartSpeedFl;

  @NonNull
  public final TextView chartSpeedTv;

  @NonNull
  public final TextView chartTimeTv;

  @NonNull
  public final TextView endPointTv;

  @NonNull
  public final ImageView ivMapshadow;

  @NonNull
  public final ImageView ivSearchpoint;

  @NonNull
  public final ImageView ivSearchpointLeft;

  @NonNull
  public final ImageView ivShowlive;

  @NonNull
  public final ImageView ivShowmember;

  @NonNull
  public final ImageView ivShowperkm;

  @NonNull
  public final ImageView ivTrackLegend;

  /**
   * Typed as TextView despite its iv prefix, as are ivTrainStrength and askIv, so only TextView
   * methods are available on it without a cast.
   */
  @NonNull
  public final TextView ivTrainScore;

  @NonNull
  public final TextView ivTrainStrength;

  @NonNull
  public final LinearLayout llCscDetail;

  @NonNull
  public final LinearLayout llPowerDetail;

  @NonNull
  public final LinearLayout llShowBtn;

  @NonNull
  public final ImageView mapBgIv;

  @NonNull
  public final LinearLayout mapBgLl;

  @NonNull
  public final ImageView mapTextIv;

  @NonNull
  public final LinearLayout mapTextLl;

  /**
   * The only field of the BaseMapView type from cc.ralnenex.v3.base; the binding just holds the
   * reference and calls nothing on it.
   */
  @NonNull
  public final BaseMapView mapView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlMapcontainer;

  @NonNull
  public final RelativeLayout rlMembercontainer;

  /**
   * Typed as LinearLayout although its prefix matches the RelativeLayout fields; rlTitle is the
   * same. Layout params for children must therefore be LinearLayout ones.
   */
  @NonNull
  public final LinearLayout rlPowerZones;

  @NonNull
  public final RelativeLayout rlSearchOverlay;

  @NonNull
  public final RelativeLayout rlSearchOverlayLeft;

  @NonNull
  public final RelativeLayout rlShowlive;

  @NonNull
  public final RelativeLayout rlTeambtn;

  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final TextView startPointTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBackIv;

  @NonNull
  public final ImageView toolbarTitleSubIv;

  @NonNull
  public final TextView tvAltClimbupInRide;

  @NonNull
  public final TextView tvAltCreaseDisInRide;

  @NonNull
  public final TextView tvAltCreaseInRide;

  @NonNull
  public final TextView tvAvgCscInRide;

  @NonNull
  public final TextView tvAvgPower;

  @NonNull
  public final TextView tvAvgPowerInRide;

  @NonNull
  public final TextView tvAvgPowerTitle;

  @NonNull
  public final TextView tvAvgSpeedInRide;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvClimbup;

  @NonNull
  public final TextView tvCscTimeInRide;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceReal;

  @NonNull
  public final TextView tvFTPValue;

  @NonNull
  public final TextView tvMaxCscInRide;

  @NonNull
  public final TextView tvMaxPowerInRide;

  @NonNull
  public final TextView tvMaxSpeedInRide;

  @NonNull
  public final TextView tvPowerPerWeightInRide;

  @NonNull
  public final TextView tvRadingEquipment;

  @NonNull
  public final TextView tvSearchDistance;

  @NonNull
  public final TextView tvSearchDistanceLeft;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedLab;

  @NonNull
  public final TextView tvSporttime;

  @NonNull
  public final TextView tvStandardPower;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalTimeInRide;

  @NonNull
  public final TextView tvTrainScore;

  @NonNull
  public final TextView tvTrainStrength;

  /**
   * tvZoneDesZ1 to tvZoneDesZ6, tvZoneTimeZ1 to tvZoneTimeZ6 and z1Progress to z6Progress form
   * three sets of six, matched only by their numeric suffix. They are separate fields, not arrays,
   * so code that walks the zones must name each field, for example zone 3 pairs tvZoneDesZ3,
   * tvZoneTimeZ3 and z3Progress.
   */
  @NonNull
  public final TextView tvZoneDesZ1;

  @NonNull
  public final TextView tvZoneDesZ2;

  @NonNull
  public final TextView tvZoneDesZ3;

  @NonNull
  public final TextView tvZoneDesZ4;

  @NonNull
  public final TextView tvZoneDesZ5;

  @NonNull
  public final TextView tvZoneDesZ6;

  @NonNull
  public final TextView tvZoneTimeZ1;

  @NonNull
  public final TextView tvZoneTimeZ2;

  @NonNull
  public final TextView tvZoneTimeZ3;

  @NonNull
  public final TextView tvZoneTimeZ4;

  @NonNull
  public final TextView tvZoneTimeZ5;

  @NonNull
  public final TextView tvZoneTimeZ6;

  /**
   * TextRoundCornerProgressBar comes from the roundcornerprogressbar library; the binding only
   * keeps the reference.
   */
  @NonNull
  public final TextRoundCornerProgressBar z1Progress;

  @NonNull
  public final TextRoundCornerProgressBar z2Progress;

  @NonNull
  public final TextRoundCornerProgressBar z3Progress;

  @NonNull
  public final TextRoundCornerProgressBar z4Progress;

  @NonNull
  public final TextRoundCornerProgressBar z5Progress;

  @NonNull
  public final TextRoundCornerProgressBar z6Progress;

  /**
   * Receives the binding component, the root view and the count of locally observed fields for
   * ViewDataBinding, then one argument per view field in the same order as the field declarations.
   * Because many arguments share a type, passing two TextViews in swapped positions still compiles
   * but leaves each field pointing at the other widget. No argument is validated or copied: each
   * field aliases the view object it is given.
   */
  protected ActivityRundetailnew1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView askIv, LinearLayout bottomDrawer, CoordinatorLayout catBottomsheetCoordinatorLayout,
      TextView chartCadenceTv, LineChart chartCsc, FrameLayout chartCscFl,
      LineChart chartElevation, FrameLayout chartElevationFl, TextView chartElevationTv,
      LineChart chartPower, FrameLayout chartPowerFl, TextView chartPowerTv, LineChart chartSpeed,
      FrameLayout chartSpeedFl, TextView chartSpeedTv, TextView chartTimeTv, TextView endPointTv,
      ImageView ivMapshadow, ImageView ivSearchpoint, ImageView ivSearchpointLeft,
      ImageView ivShowlive, ImageView ivShowmember, ImageView ivShowperkm, ImageView ivTrackLegend,
      TextView ivTrainScore, TextView ivTrainStrength, LinearLayout llCscDetail,
      LinearLayout llPowerDetail, LinearLayout llShowBtn, ImageView mapBgIv, LinearLayout mapBgLl,
      ImageView mapTextIv, LinearLayout mapTextLl, BaseMapView mapView, ProgressBar pbLoading,
      RelativeLayout rlMapcontainer, RelativeLayout rlMembercontainer, LinearLayout rlPowerZones,
      RelativeLayout rlSearchOverlay, RelativeLayout rlSearchOverlayLeft,
      RelativeLayout rlShowlive, RelativeLayout rlTeambtn, LinearLayout rlTitle,
      TextView startPointTv, Toolbar toolbar, ImageView toolbarBackIv, ImageView toolbarTitleSubIv,
      TextView tvAltClimbupInRide, TextView tvAltCreaseDisInRide, TextView tvAltCreaseInRide,
      TextView tvAvgCscInRide, TextView tvAvgPower, TextView tvAvgPowerInRide,
      TextView tvAvgPowerTitle, TextView tvAvgSpeedInRide, TextView tvCalorie, TextView tvClimbup,
      TextView tvCscTimeInRide, TextView tvDistance, TextView tvDistanceReal, TextView tvFTPValue,
      TextView tvMaxCscInRide, TextView tvMaxPowerInRide, TextView tvMaxSpeedInRide,
      TextView tvPowerPerWeightInRide, TextView tvRadingEquipment, TextView tvSearchDistance,
      TextView tvSearchDistanceLeft, TextView tvSpeed, TextView tvSpeedLab, TextView tvSporttime,
      TextView tvStandardPower, TextView tvTime, TextView tvTitle, TextView tvTotalTimeInRide,
      TextView tvTrainScore, TextView tvTrainStrength, TextView tvZoneDesZ1, TextView tvZoneDesZ2,
      TextView tvZoneDesZ3, TextView tvZoneDesZ4, TextView tvZoneDesZ5, TextView tvZoneDesZ6,
      TextView tvZoneTimeZ1, TextView tvZoneTimeZ2, TextView tvZoneTimeZ3, TextView tvZoneTimeZ4,
      TextView tvZoneTimeZ5, TextView tvZoneTimeZ6, TextRoundCornerProgressBar z1Progress,
      TextRoundCornerProgressBar z2Progress, TextRoundCornerProgressBar z3Progress,
      TextRoundCornerProgressBar z4Progress, TextRoundCornerProgressBar z5Progress,
      TextRoundCornerProgressBar z6Progress) {
    // Java requires the superclass constructor to run before any field assignment, so the three
    // bookkeeping values reach ViewDataBinding first.
    super(_bindingComponent, _root, _localFieldCount);
    // From here each view argument is stored in the field of the same name, one assignment per
    // field.
    this.askIv = askIv;
    this.bottomDrawer = bottomDrawer;
    this.catBottomsheetCoordinatorLayout = catBottomsheetCoordinatorLayout;
    this.chartCadenceTv = chartCadenceTv;
    this.chartCsc = chartCsc;
    this.chartCscFl = chartCscFl;
    this.chartElevation = chartElevation;
    this.chartElevationFl = chartElevationFl;
    this.chartElevationTv = chartElevationTv;
    this.chartPower = chartPower;
    this.chartPowerFl = chartPowerFl;
    this.chartPowerTv = chartPowerTv;
    this.chartSpeed = chartSpeed;
    this.chartSpeedFl = chartSpeedFl;
    this.chartSpeedTv = chartSpeedTv;
    this.chartTimeTv = chartTimeTv;
    this.endPointTv = endPointTv;
    this.ivMapshadow = ivMapshadow;
    this.ivSearchpoint = ivSearchpoint;
    this.ivSearchpointLeft = ivSearchpointLeft;
    this.ivShowlive = ivShowlive;
    this.ivShowmember = ivShowmember;
    this.ivShowperkm = ivShowperkm;
    this.ivTrackLegend = ivTrackLegend;
    this.ivTrainScore = ivTrainScore;
    this.ivTrainStrength = ivTrainStrength;
    this.llCscDetail = llCscDetail;
    this.llPowerDetail = llPowerDetail;
    this.llShowBtn = llShowBtn;
    this.mapBgIv = mapBgIv;
    this.mapBgLl = mapBgLl;
    this.mapTextIv = mapTextIv;
    this.mapTextLl = mapTextLl;
    this.mapView = mapView;
    this.pbLoading = pbLoading;
    this.rlMapcontainer = rlMapcontainer;
    this.rlMembercontainer = rlMembercontainer;
    this.rlPowerZones = rlPowerZones;
    this.rlSearchOverlay = rlSearchOverlay;
    this.rlSearchOverlayLeft = rlSearchOverlayLeft;
    this.rlShowlive = rlShowlive;
    this.rlTeambtn = rlTeambtn;
    this.rlTitle = rlTitle;
    this.startPointTv = startPointTv;
    this.toolbar = toolbar;
    this.toolbarBackIv = toolbarBackIv;
    this.toolbarTitleSubIv = toolbarTitleSubIv;
    this.tvAltClimbupInRide = tvAltClimbupInRide;
    this.tvAltCreaseDisInRide = tvAltCreaseDisInRide;
    this.tvAltCreaseInRide = tvAltCreaseInRide;
    this.tvAvgCscInRide = tvAvgCscInRide;
    this.tvAvgPower = tvAvgPower;
    this.tvAvgPowerInRide = tvAvgPowerInRide;
    this.tvAvgPowerTitle = tvAvgPowerTitle;
    this.tvAvgSpeedInRide = tvAvgSpeedInRide;
    this.tvCalorie = tvCalorie;
    this.tvClimbup = tvClimbup;
    this.tvCscTimeInRide = tvCscTimeInRide;
    this.tvDistance = tvDistance;
    this.tvDistanceReal = tvDistanceReal;
    this.tvFTPValue = tvFTPValue;
    this.tvMaxCscInRide = tvMaxCscInRide;
    this.tvMaxPowerInRide = tvMaxPowerInRide;
    this.tvMaxSpeedInRide = tvMaxSpeedInRide;
    this.tvPowerPerWeightInRide = tvPowerPerWeightInRide;
    this.tvRadingEquipment = tvRadingEquipment;
    this.tvSearchDistance = tvSearchDistance;
    this.tvSearchDistanceLeft = tvSearchDistanceLeft;
    this.tvSpeed = tvSpeed;
    this.tvSpeedLab = tvSpeedLab;
    this.tvSporttime = tvSporttime;
    this.tvStandardPower = tvStandardPower;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTotalTimeInRide = tvTotalTimeInRide;
    this.tvTrainScore = tvTrainScore;
    this.tvTrainStrength = tvTrainStrength;
    this.tvZoneDesZ1 = tvZoneDesZ1;
    this.tvZoneDesZ2 = tvZoneDesZ2;
    this.tvZoneDesZ3 = tvZoneDesZ3;
    this.tvZoneDesZ4 = tvZoneDesZ4;
    this.tvZoneDesZ5 = tvZoneDesZ5;
    this.tvZoneDesZ6 = tvZoneDesZ6;
    this.tvZoneTimeZ1 = tvZoneTimeZ1;
    this.tvZoneTimeZ2 = tvZoneTimeZ2;
    this.tvZoneTimeZ3 = tvZoneTimeZ3;
    this.tvZoneTimeZ4 = tvZoneTimeZ4;
    this.tvZoneTimeZ5 = tvZoneTimeZ5;
    this.tvZoneTimeZ6 = tvZoneTimeZ6;
    this.z1Progress = z1Progress;
    this.z2Progress = z2Progress;
    this.z3Progress = z3Progress;
    this.z4Progress = z4Progress;
    this.z5Progress = z5Progress;
    this.z6Progress = z6Progress;
  }

  /**
   * Uses the default component and delegates to the four-argument overload, so both paths reach
   * the same inflateInternal call. With attachToRoot true the inflated layout is added to root;
   * with false, root only supplies layout parameters and may be null.
   */
  @NonNull
  public static ActivityRundetailnew1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRundetailnew1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRundetailnew1Binding>inflateInternal(inflater, R.layout.activity_rundetailnew1, root, attachToRoot, component);
  }

  /**
   * Parentless form: forwards to the two-argument overload below, which passes a null root and
   * attachToRoot false, so the returned root view is not attached to any container until the
   * caller adds it.
   */
  @NonNull
  public static ActivityRundetailnew1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same inflateInternal call as the four-argument overload, with root fixed to null and
   * attachToRoot to false.
   */
  @Deprecated
  @NonNull
  public static ActivityRundetailnew1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null with false means the inflater creates the hierarchy without generating parent
    // layout parameters for its root.
    return ViewDataBinding.<ActivityRundetailnew1Binding>inflateInternal(inflater, R.layout.activity_rundetailnew1, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating a new hierarchy. The view is
   * expected to be the root of activity_rundetailnew1, because that layout id is what the lookup
   * is given. Uses the default component and delegates to the overload below.
   */
  public static ActivityRundetailnew1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRundetailnew1Binding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the cast narrows the result to this class.
    // The layout id is passed along with the view so that the binding produced matches
    // activity_rundetailnew1.
    return (ActivityRundetailnew1Binding)bind(component, view, R.layout.activity_rundetailnew1);
  }
}
