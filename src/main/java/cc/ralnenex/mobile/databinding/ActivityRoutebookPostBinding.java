/*
 * Declares the binding for the route book publish layout. It holds one final reference per view in
 * R.layout.activity_routebook_post, three bindable variables (a MapViewModel, a View and a
 * RouteBookPublishActivity.ClickEvent handler) and static factories. Callers get an instance from
 * inflate or bind, then supply variables through the abstract setters, which
 * ActivityRoutebookPostBindingImpl implements. Each getter only reads its protected field, so it
 * returns what that setter last stored, or null before any set.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseMapView;
import cc.ralnenex.v3.module.routeline.publish.MapViewModel;
import cc.ralnenex.v3.module.routeline.publish.RouteBookPublishActivity;

public abstract class ActivityRoutebookPostBinding extends ViewDataBinding {
  /**
   * Bound view model; null until setData runs, and the Impl setter only stores it without
   * scheduling a rebind.
   */
  @Bindable
  @Nullable
  protected MapViewModel mData;
  @Bindable
  @Nullable
  protected View mView;
  /**
   * Handler whose methods the click listeners call; while it is null, clicks on the wired views do
   * nothing.
   */
  @Bindable
  @Nullable
  protected RouteBookPublishActivity.ClickEvent mClick;
  @NonNull
  public final Button btnEnd;
  @NonNull
  public final Button btnMidway;
  @NonNull
  public final Button btnStart;
  @NonNull
  public final ImageView ivCenter;
  @NonNull
  public final ImageView ivMylocation;
  @NonNull
  public final ImageView ivTxBg;
  @NonNull
  public final LinearLayout linearLayout1;
  @NonNull
  public final BaseMapView mapView;
  @NonNull
  public final View nav;
  @NonNull
  public final RelativeLayout rlIcon;
  @NonNull
  public final RelativeLayout rlMain;
  @NonNull
  public final RelativeLayout rlMarketDetail;
  @NonNull
  public final TextView tvDistance;
  @NonNull
  public final TextView tvSave;
  @NonNull
  public final TextView tvSave2;
  /**
   * Takes each view already located by the caller and stores it unchanged; _localFieldCount goes
   * straight to ViewDataBinding, and the Impl passes 0.
   */
  protected ActivityRoutebookPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnEnd, Button btnMidway, Button btnStart, ImageView ivCenter, ImageView ivMylocation,
      ImageView ivTxBg, LinearLayout linearLayout1, BaseMapView mapView, View nav,
      RelativeLayout rlIcon, RelativeLayout rlMain, RelativeLayout rlMarketDetail,
      TextView tvDistance, TextView tvSave, TextView tvSave2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEnd = btnEnd;
    this.btnMidway = btnMidway;
    this.btnStart = btnStart;
    this.ivCenter = ivCenter;
    this.ivMylocation = ivMylocation;
    this.ivTxBg = ivTxBg;
    this.linearLayout1 = linearLayout1;
    this.mapView = mapView;
    this.nav = nav;
    this.rlIcon = rlIcon;
    this.rlMain = rlMain;
    this.rlMarketDetail = rlMarketDetail;
    this.tvDistance = tvDistance;
    this.tvSave = tvSave;
    this.tvSave2 = tvSave2;
  }

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * The Impl setter only stores the view; no binding expression reads it, so changing it updates
   * nothing on screen.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public MapViewModel getData() {
    return mData;
  }

  public abstract void setData(@Nullable MapViewModel data);

  @Nullable
  public RouteBookPublishActivity.ClickEvent getClick() {
    return mClick;
  }

  /**
   * The Impl setter stores the handler, marks dirty bit 0x4 and requests a rebind.
   */
  public abstract void setClick(@Nullable RouteBookPublishActivity.ClickEvent click);

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters and the layout's root view is not added to it.
   */
  @NonNull
  public static ActivityRoutebookPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoutebookPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_routebook_post and returns the binding created
    // for its root view.
    return ViewDataBinding.<ActivityRoutebookPostBinding>inflateInternal(inflater, R.layout.activity_routebook_post, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root element are not applied
   * until the view is added to a container.
   */
  @NonNull
  public static ActivityRoutebookPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoutebookPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRoutebookPostBinding>inflateInternal(inflater, R.layout.activity_routebook_post, null, false, component);
  }

  /**
   * Binds a view tree already inflated from R.layout.activity_routebook_post, for example by
   * setContentView, instead of inflating a new one.
   */
  public static ActivityRoutebookPostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRoutebookPostBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRoutebookPostBinding)bind(component, view, R.layout.activity_routebook_post);
  }
}
