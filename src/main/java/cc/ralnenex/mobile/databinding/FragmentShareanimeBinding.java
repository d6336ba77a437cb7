/*
 * Provides typed final fields for the views of the fragment_shareanime layout, including the map
 * view, map screenshot, avatar, name and time text, speed indicator and bottom share row. It also
 * provides static factories that inflate the layout or wrap an existing root. All factories go
 * through ViewDataBinding using this layout's id. Overloads that take no component use
 * DataBindingUtil's default component, and the overloads that take a component are deprecated.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseMapView;
import cc.ralnenex.v3.widgets.MyRelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentShareanimeBinding extends ViewDataBinding {
  /**
   * Declared non-null, so every configuration of the layout must supply this view, and the same
   * holds for each field below.
   */
  @NonNull
  public final LinearLayout bottomShareLl;

  @NonNull
  public final TextView btnShareLink2;

  @NonNull
  public final MyRelativeLayout clContent;

  @NonNull
  public final RoundedImageView ivMapScreenshot;

  @NonNull
  public final LinearLayout llSpeedIndicator;

  @NonNull
  public final BaseMapView mapView;

  @NonNull
  public final CircleImageView shareAvatar;

  @NonNull
  public final TextView shareName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView vSpeedIndicator;

  /**
   * Views are assigned in parameter order, which is alphabetical by field. Callers must keep this
   * order, because shareName and tvTime are both TextView, and swapping them would still compile
   * but would put text in the wrong place.
   */
  protected FragmentShareanimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomShareLl, TextView btnShareLink2, MyRelativeLayout clContent,
      RoundedImageView ivMapScreenshot, LinearLayout llSpeedIndicator, BaseMapView mapView,
      CircleImageView shareAvatar, TextView shareName, TextView tvTime, ImageView vSpeedIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomShareLl = bottomShareLl;
    this.btnShareLink2 = btnShareLink2;
    this.clContent = clContent;
    this.ivMapScreenshot = ivMapScreenshot;
    this.llSpeedIndicator = llSpeedIndicator;
    this.mapView = mapView;
    this.shareAvatar = shareAvatar;
    this.shareName = shareName;
    this.tvTime = tvTime;
    this.vSpeedIndicator = vSpeedIndicator;
  }

  @NonNull
  public static FragmentShareanimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and delegates to the deprecated component overload with the
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareanimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attach set to false returns a detached root, and that root gets
    // no layout parameters from a parent.
    return ViewDataBinding.<FragmentShareanimeBinding>inflateInternal(inflater, R.layout.fragment_shareanime, null, false, component);
  }

  @NonNull
  public static FragmentShareanimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareanimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated layout is added to root during inflation.
    return ViewDataBinding.<FragmentShareanimeBinding>inflateInternal(inflater, R.layout.fragment_shareanime, root, attachToRoot, component);
  }

  public static FragmentShareanimeBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, so this bind wraps the view in the same way as the
    // component-free inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareanimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding to build. The result is cast, so the view must be the root
    // of an inflated fragment_shareanime layout.
    return (FragmentShareanimeBinding)bind(component, view, R.layout.fragment_shareanime);
  }
}
