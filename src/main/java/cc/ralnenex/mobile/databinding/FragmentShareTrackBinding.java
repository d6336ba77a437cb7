/*
 * Exposes the map, statistics text and controls of the fragment_share_track layout as typed final
 * fields, and provides static factory methods for that layout. The inflate overloads create the
 * layout through ViewDataBinding, and the bind overloads wrap a root view that already exists.
 * Overloads without a component pass DataBindingUtil's default component. Views are set once in
 * the constructor and never reassigned, so a binding keeps pointing at one inflated tree.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseMapView;
import cc.ralnenex.v3.view.FontTextView;

public abstract class FragmentShareTrackBinding extends ViewDataBinding {
  /**
   * Declared non-null, so every configuration of the layout is expected to contain this view, and
   * the same holds for each field below.
   */
  @NonNull
  public final Button btnShareTrack;

  @NonNull
  public final CheckedTextView cbMapVisibility;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final FrameLayout cvMap;

  @NonNull
  public final ImageView ivMapScreenshot;

  @NonNull
  public final BaseMapView mapView;

  /**
   * The value fields use FontTextView, while their label fields are plain TextView.
   */
  @NonNull
  public final FontTextView tvCalorie;

  @NonNull
  public final TextView tvCalorieLabel;

  @NonNull
  public final FontTextView tvDistance;

  @NonNull
  public final TextView tvDistanceLabel;

  @NonNull
  public final FontTextView tvTime;

  @NonNull
  public final TextView tvTimeLabel;

  /**
   * Parameters arrive in alphabetical field order and are assigned one to one. A subclass must
   * pass the views in exactly this order, because several parameters share a type: swapping
   * tvCalorie and tvDistance would still compile but would wire the wrong view.
   */
  protected FragmentShareTrackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnShareTrack, CheckedTextView cbMapVisibility, ConstraintLayout clInfo,
      FrameLayout cvMap, ImageView ivMapScreenshot, BaseMapView mapView, FontTextView tvCalorie,
      TextView tvCalorieLabel, FontTextView tvDistance, TextView tvDistanceLabel, FontTextView tvTime,
      TextView tvTimeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShareTrack = btnShareTrack;
    this.cbMapVisibility = cbMapVisibility;
    this.clInfo = clInfo;
    this.cvMap = cvMap;
    this.ivMapScreenshot = ivMapScreenshot;
    this.mapView = mapView;
    this.tvCalorie = tvCalorie;
    this.tvCalorieLabel = tvCalorieLabel;
    this.tvDistance = tvDistance;
    this.tvDistanceLabel = tvDistanceLabel;
    this.tvTime = tvTime;
    this.tvTimeLabel = tvTimeLabel;
  }

  @NonNull
  public static FragmentShareTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the root comes back detached and no layout
    // parameters are taken from a parent.
    return ViewDataBinding.<FragmentShareTrackBinding>inflateInternal(inflater, R.layout.fragment_share_track, null, false, component);
  }

  @NonNull
  public static FragmentShareTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated layout is added to root during inflation.
    return ViewDataBinding.<FragmentShareTrackBinding>inflateInternal(inflater, R.layout.fragment_share_track, root, attachToRoot, component);
  }

  public static FragmentShareTrackBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, so this bind wraps the view in the same way as the
    // component-free inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareTrackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view is the root of an inflated fragment_share_track layout.
    return (FragmentShareTrackBinding)bind(component, view, R.layout.fragment_share_track);
  }
}
