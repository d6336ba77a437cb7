/*
 * Holds typed references to the views of fragment_share_long_image and exposes static inflate and
 * bind entry points for that layout. The view types include two LineChart views, a BaseMapView, a
 * CircleImageView, a RoundedImageView, a MaterialCardView and many TextView fields. Every entry
 * point passes R.layout.fragment_share_long_image to ViewDataBinding, and the concrete subclass
 * returned hands the found views to the protected constructor. No bindable variable is declared,
 * so the class carries only view references.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseMapView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentShareLongImageBinding extends ViewDataBinding {
  /**
   * Typed as TextView, so image methods such as setImageResource are not available on it.
   */
  @NonNull
  public final TextView askIv;

  /**
   * A TextView, not a Button, so only TextView methods are available without a cast.
   */
  @NonNull
  public final TextView btnShareLongImage;

  /**
   * The binding sets no data or styling on this chart, so the code using the binding must
   * configure it.
   */
  @NonNull
  public final LineChart chartElevation;

  @NonNull
  public final FrameLayout chartElevationFl;

  @NonNull
  public final TextView chartElevationTv;

  @NonNull
  public final LineChart chartSpeed;

  @NonNull
  public final FrameLayout chartSpeedFl;

  @NonNull
  public final TextView chartSpeedTv;

  /**
   * A MaterialCardView here, whereas clContent in the share-link binding is a ConstraintLayout, so
   * code shared by both must not assume one type.
   */
  @NonNull
  public final MaterialCardView clContent;

  /**
   * A CircleImageView from the hdodenhof library, which crops its image to a circle.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final RoundedImageView ivMapScreenshot;

  @NonNull
  public final LinearLayout llSpeedIndicator;

  /**
   * The same BaseMapView type as in the share-link binding; only the reference is held here.
   */
  @NonNull
  public final BaseMapView mapView;

  @NonNull
  public final ImageView qrCodeIv;

  @NonNull
  public final TextView tvAltClimbupInRide;

  @NonNull
  public final TextView tvAltCreaseDisInRide;

  @NonNull
  public final TextView tvAltCreaseInRide;

  @NonNull
  public final TextView tvAltCreaseInRideChart;

  @NonNull
  public final TextView tvAvgSpeed;

  @NonNull
  public final TextView tvAvgSpeedInRide;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvClimbup;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceReal;

  @NonNull
  public final TextView tvMaxSpeed;

  @NonNull
  public final TextView tvMaxSpeedInRideChart;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRideTime;

  @NonNull
  public final TextView tvSpeedLab;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView vSpeedIndicator;

  /**
   * The arguments must follow the field order shown, and each one is assigned once to its final
   * field.
   */
  protected FragmentShareLongImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView askIv, TextView btnShareLongImage, LineChart chartElevation,
      FrameLayout chartElevationFl, TextView chartElevationTv, LineChart chartSpeed,
      FrameLayout chartSpeedFl, TextView chartSpeedTv, MaterialCardView clContent,
      CircleImageView ivAvatar, RoundedImageView ivMapScreenshot, LinearLayout llSpeedIndicator,
      BaseMapView mapView, ImageView qrCodeIv, TextView tvAltClimbupInRide,
      TextView tvAltCreaseDisInRide, TextView tvAltCreaseInRide, TextView tvAltCreaseInRideChart,
      TextView tvAvgSpeed, TextView tvAvgSpeedInRide, TextView tvCalorie, TextView tvClimbup,
      TextView tvDistance, TextView tvDistanceReal, TextView tvMaxSpeed,
      TextView tvMaxSpeedInRideChart, TextView tvNickname, TextView tvRideTime, TextView tvSpeedLab,
      TextView tvTime, ImageView vSpeedIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.askIv = askIv;
    this.btnShareLongImage = btnShareLongImage;
    this.chartElevation = chartElevation;
    this.chartElevationFl = chartElevationFl;
    this.chartElevationTv = chartElevationTv;
    this.chartSpeed = chartSpeed;
    this.chartSpeedFl = chartSpeedFl;
    this.chartSpeedTv = chartSpeedTv;
    this.clContent = clContent;
    this.ivAvatar = ivAvatar;
    this.ivMapScreenshot = ivMapScreenshot;
    this.llSpeedIndicator = llSpeedIndicator;
    this.mapView = mapView;
    this.qrCodeIv = qrCodeIv;
    this.tvAltClimbupInRide = tvAltClimbupInRide;
    this.tvAltCreaseDisInRide = tvAltCreaseDisInRide;
    this.tvAltCreaseInRide = tvAltCreaseInRide;
    this.tvAltCreaseInRideChart = tvAltCreaseInRideChart;
    this.tvAvgSpeed = tvAvgSpeed;
    this.tvAvgSpeedInRide = tvAvgSpeedInRide;
    this.tvCalorie = tvCalorie;
    this.tvClimbup = tvClimbup;
    this.tvDistance = tvDistance;
    this.tvDistanceReal = tvDistanceReal;
    this.tvMaxSpeed = tvMaxSpeed;
    this.tvMaxSpeedInRideChart = tvMaxSpeedInRideChart;
    this.tvNickname = tvNickname;
    this.tvRideTime = tvRideTime;
    this.tvSpeedLab = tvSpeedLab;
    this.tvTime = tvTime;
    this.vSpeedIndicator = vSpeedIndicator;
  }

  @NonNull
  public static FragmentShareLongImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareLongImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_share_long_image into root, attaching only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentShareLongImageBinding>inflateInternal(inflater, R.layout.fragment_share_long_image, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareLongImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout inflates detached, and the caller must attach binding.getRoot()
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareLongImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the layout's root-level layout_ attributes
    // are not applied against a parent.
    return ViewDataBinding.<FragmentShareLongImageBinding>inflateInternal(inflater, R.layout.fragment_share_long_image, null, false, component);
  }

  public static FragmentShareLongImageBinding bind(@NonNull View view) {
    // Wraps an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareLongImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_share_long_image.
    return (FragmentShareLongImageBinding)bind(component, view, R.layout.fragment_share_long_image);
  }
}
