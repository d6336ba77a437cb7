/*
 * Exposes the views of the si_livepost layout as final fields: an edit text, a button, several
 * image, text and layout views, and a NiceRectangleView. It also holds the binding of an included
 * layout in nav and one bindable View variable. The constructor stores the views and registers nav
 * as a contained binding, which ties the nav binding to this one from construction. Static inflate
 * overloads go through ViewDataBinding.inflateInternal and bind overloads through
 * ViewDataBinding.bind, both keyed by R.layout.si_livepost.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.live.NiceRectangleView;

public abstract class SiLivepostBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivSubjectSltBtn;

  @NonNull
  public final View lineSujectSlt;

  @NonNull
  public final Button livepublishDelpicBtn;

  @NonNull
  public final ImageView livepublishPhoto;

  /**
   * Holds a binding object rather than a view for the included layout; the included views are
   * reached through its own fields.
   */
  @NonNull
  public final IncludeNavV3PostliveBinding nav;

  /**
   * Typed as the app's NiceRectangleView, so whoever constructs this binding must pass a view of
   * that class.
   */
  @NonNull
  public final NiceRectangleView noScrollgridview;

  @NonNull
  public final EditText postContent;

  @NonNull
  public final RelativeLayout rlLocation;

  @NonNull
  public final RelativeLayout rlPhotoAb;

  @NonNull
  public final RelativeLayout rlSujectSlt;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvContentCount;

  @NonNull
  public final TextView tvShowLocationBtn;

  /**
   * Stays null until setView is called; getView returns the stored value.
   */
  @Bindable
  protected View mView;

  protected SiLivepostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLocation, ImageView ivSubjectSltBtn, View lineSujectSlt,
      Button livepublishDelpicBtn, ImageView livepublishPhoto, IncludeNavV3PostliveBinding nav,
      NiceRectangleView noScrollgridview, EditText postContent, RelativeLayout rlLocation,
      RelativeLayout rlPhotoAb, RelativeLayout rlSujectSlt, TextView tvAddressName,
      TextView tvContentCount, TextView tvShowLocationBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLocation = ivLocation;
    this.ivSubjectSltBtn = ivSubjectSltBtn;
    this.lineSujectSlt = lineSujectSlt;
    this.livepublishDelpicBtn = livepublishDelpicBtn;
    this.livepublishPhoto = livepublishPhoto;
    this.nav = nav;
    // Must come after the assignment so that the stored nav is the one registered; it makes this
    // binding nav's container, so nav's rebind requests go through this binding.
    setContainedBinding(this.nav);
    this.noScrollgridview = noScrollgridview;
    this.postContent = postContent;
    this.rlLocation = rlLocation;
    this.rlPhotoAb = rlPhotoAb;
    this.rlSujectSlt = rlSujectSlt;
    this.tvAddressName = tvAddressName;
    this.tvContentCount = tvContentCount;
    this.tvShowLocationBtn = tvShowLocationBtn;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static SiLivepostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SiLivepostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same layout id as the other overloads, and the library chooses the concrete class
    // from it.
    return ViewDataBinding.<SiLivepostBinding>inflateInternal(inflater, R.layout.si_livepost, root, attachToRoot, component);
  }

  @NonNull
  public static SiLivepostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SiLivepostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attachToRoot, so the inflated tree is returned unattached.
    return ViewDataBinding.<SiLivepostBinding>inflateInternal(inflater, R.layout.si_livepost, null, false, component);
  }

  public static SiLivepostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SiLivepostBinding bind(@NonNull View view, @Nullable Object component) {
    return (SiLivepostBinding)bind(component, view, R.layout.si_livepost);
  }
}
