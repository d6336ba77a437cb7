/*
 * Gives typed public access to each view of the fragment_share_link layout and provides static
 * inflate and bind entry points for it. Every entry point passes R.layout.fragment_share_link to
 * ViewDataBinding, and the concrete subclass returned hands the views it found to the protected
 * constructor. No bindable variable is declared, so the class carries only view references.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseMapView;

public abstract class FragmentShareLinkBinding extends ViewDataBinding {
  @NonNull
  public final Button btnShareLink;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivFriend;

  @NonNull
  public final ImageView ivLinkIcon;

  @NonNull
  public final ImageView ivPreviewHintIcon;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivQzone;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivWeibo;

  /**
   * The binding only keeps this reference and makes no calls on the map view itself.
   */
  @NonNull
  public final BaseMapView mapView;

  @NonNull
  public final ImageView mapViewBg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPreviewHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each field is assigned once here and never changes. The arguments must follow the field order
   * shown.
   */
  protected FragmentShareLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnShareLink, ConstraintLayout clContent, View divider, ImageView ivFriend,
      ImageView ivLinkIcon, ImageView ivPreviewHintIcon, ImageView ivQq, ImageView ivQzone,
      ImageView ivWechat, ImageView ivWeibo, BaseMapView mapView, ImageView mapViewBg,
      TextView tvContent, TextView tvPreviewHint, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShareLink = btnShareLink;
    this.clContent = clContent;
    this.divider = divider;
    this.ivFriend = ivFriend;
    this.ivLinkIcon = ivLinkIcon;
    this.ivPreviewHintIcon = ivPreviewHintIcon;
    this.ivQq = ivQq;
    this.ivQzone = ivQzone;
    this.ivWechat = ivWechat;
    this.ivWeibo = ivWeibo;
    this.mapView = mapView;
    this.mapViewBg = mapViewBg;
    this.tvContent = tvContent;
    this.tvPreviewHint = tvPreviewHint;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentShareLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app set one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_share_link into root, attaching only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentShareLinkBinding>inflateInternal(inflater, R.layout.fragment_share_link, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null root and attachToRoot false, so the caller must add the root
    // view to a parent.
    return ViewDataBinding.<FragmentShareLinkBinding>inflateInternal(inflater, R.layout.fragment_share_link, null, false, component);
  }

  public static FragmentShareLinkBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; it uses the same default component as the
    // inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareLinkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_share_link.
    return (FragmentShareLinkBinding)bind(component, view, R.layout.fragment_share_link);
  }
}
