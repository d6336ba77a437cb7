/*
 * Declares the abstract binding for the fragment_sportui layout: one final field per view with an
 * id, set once through the protected constructor by a concrete subclass, plus static inflate and
 * bind entry points. The inflate overloads that take no component fetch DataBindingUtil's default
 * component and forward to the deprecated overloads. Those call ViewDataBinding.inflateInternal
 * with R.layout.fragment_sportui, and the library returns whichever concrete binding matches the
 * inflated layout. bind wraps a view that is already inflated in the same way. The field
 * references never change after construction, but which of them hold null depends on the subclass
 * that was built.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.sport.sporting.UiTextView;
import cc.ralnenex.v3.activity.sport.sporting.UiTextViewCircle;
import cc.ralnenex.v3.view.ArcSeekBar;
import cc.ralnenex.v3.view.sport.AutoBikeControlView;
import cc.ralnenex.view.GradientColorTextView;

public abstract class FragmentSportuiBinding extends ViewDataBinding {
  @NonNull
  public final AutoBikeControlView abcvCircle;

  /**
   * FragmentSportuiBindingLandImpl passes null here, as it does for slideStatusIv, spaceViewBottom
   * and spaceViewTop, so code shared by both layout variants must check these before use.
   */
  @NonNull
  public final ConstraintLayout bottomDrawer;

  @NonNull
  public final TextView gpsTv;

  @NonNull
  public final ImageView gpsWarningLogo;

  @NonNull
  public final ImageView ivGpsstatus;

  @NonNull
  public final LinearLayout llBottombtn;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final LinearLayout llCenterTop;

  @NonNull
  public final ImageView llContinue;

  @NonNull
  public final View llContinueView;

  @NonNull
  public final ImageView navLeftbtn;

  @NonNull
  public final ImageView publishLivebtn;

  @NonNull
  public final ImageView ridingrunnigGoridingbtn;

  @NonNull
  public final TextView ridingrunnigPauseridingTv;

  @NonNull
  public final ImageView ridingrunnigPauseridingbtn;

  @NonNull
  public final View ridingrunnigPauseridingbtnView;

  @NonNull
  public final RelativeLayout rlAroundbtn;

  @NonNull
  public final RelativeLayout rlContinue;

  @NonNull
  public final RelativeLayout rlLivepublishbtn;

  @NonNull
  public final RelativeLayout rlRidingrunnigGoridingbtn;

  @NonNull
  public final RelativeLayout rlRidingrunnigPauseridingbtn;

  @NonNull
  public final ArcSeekBar seekbar;

  @NonNull
  public final RelativeLayout seekbarRl;

  @NonNull
  public final ImageView slideStatusIv;

  @NonNull
  public final Space spaceView;

  @NonNull
  public final View spaceViewBottom;

  @NonNull
  public final View spaceViewTop;

  @NonNull
  public final ArcSeekBar stopSeekbar;

  /**
   * FragmentSportuiBindingImpl passes null here and for testTv, so only a binding built by
   * FragmentSportuiBindingLandImpl has these two views.
   */
  @NonNull
  public final ConstraintLayout stopWatchLl;

  @NonNull
  public final ImageView switchOrientationIv;

  @NonNull
  public final GradientColorTextView testTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final UiTextView tvBottomCenter;

  @NonNull
  public final UiTextView tvBottomLeft;

  @NonNull
  public final UiTextView tvBottomRight;

  @NonNull
  public final UiTextViewCircle tvCenter;

  @NonNull
  public final UiTextView tvCenterLeft;

  @NonNull
  public final UiTextView tvCenterRight;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final ImageView voiceSwitchBtn;

  /**
   * Every view is passed by position, so subclasses must pass arguments in exactly this order.
   * Swapping two views of the same type would still compile but would bind the wrong view. Both
   * subclasses pass 0 for _localFieldCount because they track no observable fields.
   */
  protected FragmentSportuiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoBikeControlView abcvCircle, ConstraintLayout bottomDrawer, TextView gpsTv,
      ImageView gpsWarningLogo, ImageView ivGpsstatus, LinearLayout llBottombtn, LinearLayout llCenter,
      LinearLayout llCenterTop, ImageView llContinue, View llContinueView, ImageView navLeftbtn,
      ImageView publishLivebtn, ImageView ridingrunnigGoridingbtn, TextView ridingrunnigPauseridingTv,
      ImageView ridingrunnigPauseridingbtn, View ridingrunnigPauseridingbtnView,
      RelativeLayout rlAroundbtn, RelativeLayout rlContinue, RelativeLayout rlLivepublishbtn,
      RelativeLayout rlRidingrunnigGoridingbtn, RelativeLayout rlRidingrunnigPauseridingbtn,
      ArcSeekBar seekbar, RelativeLayout seekbarRl, ImageView slideStatusIv, Space spaceView,
      View spaceViewBottom, View spaceViewTop, ArcSeekBar stopSeekbar, ConstraintLayout stopWatchLl,
      ImageView switchOrientationIv, GradientColorTextView testTv, Toolbar toolbar,
      UiTextView tvBottomCenter, UiTextView tvBottomLeft, UiTextView tvBottomRight,
      UiTextViewCircle tvCenter, UiTextView tvCenterLeft, UiTextView tvCenterRight, TextView tvNote,
      ImageView voiceSwitchBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abcvCircle = abcvCircle;
    this.bottomDrawer = bottomDrawer;
    this.gpsTv = gpsTv;
    this.gpsWarningLogo = gpsWarningLogo;
    this.ivGpsstatus = ivGpsstatus;
    this.llBottombtn = llBottombtn;
    this.llCenter = llCenter;
    this.llCenterTop = llCenterTop;
    this.llContinue = llContinue;
    this.llContinueView = llContinueView;
    this.navLeftbtn = navLeftbtn;
    this.publishLivebtn = publishLivebtn;
    this.ridingrunnigGoridingbtn = ridingrunnigGoridingbtn;
    this.ridingrunnigPauseridingTv = ridingrunnigPauseridingTv;
    this.ridingrunnigPauseridingbtn = ridingrunnigPauseridingbtn;
    this.ridingrunnigPauseridingbtnView = ridingrunnigPauseridingbtnView;
    this.rlAroundbtn = rlAroundbtn;
    this.rlContinue = rlContinue;
    this.rlLivepublishbtn = rlLivepublishbtn;
    this.rlRidingrunnigGoridingbtn = rlRidingrunnigGoridingbtn;
    this.rlRidingrunnigPauseridingbtn = rlRidingrunnigPauseridingbtn;
    this.seekbar = seekbar;
    this.seekbarRl = seekbarRl;
    this.slideStatusIv = slideStatusIv;
    this.spaceView = spaceView;
    this.spaceViewBottom = spaceViewBottom;
    this.spaceViewTop = spaceViewTop;
    this.stopSeekbar = stopSeekbar;
    this.stopWatchLl = stopWatchLl;
    this.switchOrientationIv = switchOrientationIv;
    this.testTv = testTv;
    this.toolbar = toolbar;
    this.tvBottomCenter = tvBottomCenter;
    this.tvBottomLeft = tvBottomLeft;
    this.tvBottomRight = tvBottomRight;
    this.tvCenter = tvCenter;
    this.tvCenterLeft = tvCenterLeft;
    this.tvCenterRight = tvCenterRight;
    this.tvNote = tvNote;
    this.voiceSwitchBtn = voiceSwitchBtn;
  }

  /**
   * Inflates under root but attaches only when attachToRoot is true. The returned binding's root
   * is the layout's top view either way.
   */
  @NonNull
  public static FragmentSportuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSportuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and builds the binding class that matches the variant it
    // inflated. The explicit type argument only fixes the static return type.
    return ViewDataBinding.<FragmentSportuiBinding>inflateInternal(inflater, R.layout.fragment_sportui, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSportuiBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and nothing is attached, so the caller must add the returned root view to
    // a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSportuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Here the layout's root view gets no parent to attach to at inflation time.
    return ViewDataBinding.<FragmentSportuiBinding>inflateInternal(inflater, R.layout.fragment_sportui, null, false, component);
  }

  /**
   * view must have been inflated from fragment_sportui, because the lookup is keyed on that layout
   * id, not on the view's class.
   */
  public static FragmentSportuiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSportuiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects a FragmentSportuiBinding subclass.
    return (FragmentSportuiBinding)bind(component, view, R.layout.fragment_sportui);
  }
}
