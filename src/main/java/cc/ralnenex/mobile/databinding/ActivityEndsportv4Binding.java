/*
 * Declares typed references to the identified views of R.layout.activity_endsportv4, together with
 * the entry points that inflate or bind that layout; a concrete subclass supplies setData. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and the bind
 * overloads hand the existing view to ViewDataBinding.bind with the same id, casting the result to
 * this type. The constructor only stores the 45 view references it is given, in a fixed positional
 * order that subclasses must follow. A single bindable View, mData, is read through getData and
 * written through the subclass's setData.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class ActivityEndsportv4Binding extends ViewDataBinding {

    /**
     * The view fields are final and assigned once in the constructor, so each keeps pointing to
     * the same widget for the life of the binding.
     */
    @NonNull
    public final android.widget.TextView avaspeed;
    @NonNull
    public final android.widget.TextView characterCountTv;
    @NonNull
    public final android.widget.LinearLayout characterLl;
    @NonNull
    public final android.widget.ImageView clearTextIv;
    @NonNull
    public final android.widget.ImageView cursor;
    @NonNull
    public final android.widget.TextView distance;
    @NonNull
    public final android.widget.EditText etContent;
    /**
     * Typed as a TextView, unlike etContent, so only TextView methods are available on it without
     * a cast.
     */
    @NonNull
    public final android.widget.TextView etTitle;
    @NonNull
    public final android.widget.ImageView ivArrow;
    @NonNull
    public final android.widget.ImageView ivBg;
    /**
     * Uses the app's own AsynImageView type from its utils package rather than a plain ImageView.
     */
    @NonNull
    public final cc.ralnenex.utils.AsynImageView ivEquipment;
    @NonNull
    public final com.selrerix.helper.view.ButtonTextView ivFinish;
    @NonNull
    public final android.widget.ImageView ivFriend;
    @NonNull
    public final android.widget.ImageView ivMy;
    @NonNull
    public final android.widget.ImageView ivOpen;
    /**
     * Typed as a RelativeLayout, so a listener set here acts on the whole container.
     */
    @NonNull
    public final android.widget.RelativeLayout ivSaveShare;
    @NonNull
    public final android.widget.ImageView leftBtn;
    @NonNull
    public final android.view.View lineData;
    @NonNull
    public final android.view.View lineEquipment;
    @NonNull
    public final android.view.View lineShare;
    @NonNull
    public final android.widget.LinearLayout llData;
    @NonNull
    public final android.widget.RelativeLayout llRoutevisible;
    @NonNull
    public final android.widget.LinearLayout llShare;
    /**
     * WebView filled from slot 1 of the implementing subclass's bindings array.
     */
    @NonNull
    public final android.webkit.WebView mWebView;
    @NonNull
    public final android.widget.ImageView mapBgIv;
    @NonNull
    public final android.widget.LinearLayout mapBgLl;
    @NonNull
    public final android.widget.ImageView mapTextIv;
    @NonNull
    public final android.widget.LinearLayout mapTextLl;
    /**
     * Map view of the app's own BaseMapView type, filled from slot 2 of the implementing
     * subclass's array.
     */
    @NonNull
    public final cc.ralnenex.v3.base.BaseMapView mapView;
    @NonNull
    public final android.widget.RelativeLayout nav;
    @NonNull
    public final android.widget.RelativeLayout rlEquipment;
    @NonNull
    public final android.widget.LinearLayout rlLinename;
    @NonNull
    public final android.widget.RelativeLayout rlVisible;
    @NonNull
    public final android.widget.TextView sporttime;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView tvEquipment;
    @NonNull
    public final android.widget.TextView tvEquipmentLab;
    @NonNull
    public final android.widget.TextView tvPrivateLab;
    @NonNull
    public final android.widget.TextView tvPrivateName;
    @NonNull
    public final android.widget.TextView tvTitleAvaspeed;
    @NonNull
    public final android.widget.TextView tvTitleDistance;
    @NonNull
    public final android.widget.TextView tvTitleSharetofriends;
    @NonNull
    public final android.widget.TextView tvTitleSporttime;
    @NonNull
    public final android.view.View vDistanceLine;
    @NonNull
    public final android.view.View vSporttimeLine;
  /**
   * Backing field of the bindable data variable; subclasses write it through setData.
   */
  @Bindable
  protected View mData;

  /**
   * Each argument goes straight into the final field of the same name, so a subclass must pass the
   * views in exactly this order; _localFieldCount tells ViewDataBinding how many observable fields
   * to track.
   */
  protected ActivityEndsportv4Binding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView avaspeed
      , android.widget.TextView characterCountTv
      , android.widget.LinearLayout characterLl
      , android.widget.ImageView clearTextIv
      , android.widget.ImageView cursor
      , android.widget.TextView distance
      , android.widget.EditText etContent
      , android.widget.TextView etTitle
      , android.widget.ImageView ivArrow
      , android.widget.ImageView ivBg
      , cc.ralnenex.utils.AsynImageView ivEquipment
      , com.selrerix.helper.view.ButtonTextView ivFinish
      , android.widget.ImageView ivFriend
      , android.widget.ImageView ivMy
      , android.widget.ImageView ivOpen
      , android.widget.RelativeLayout ivSaveShare
      , android.widget.ImageView leftBtn
      , android.view.View lineData
      , android.view.View lineEquipment
      , android.view.View lineShare
      , android.widget.LinearLayout llData
      , android.widget.RelativeLayout llRoutevisible
      , android.widget.LinearLayout llShare
      , android.webkit.WebView mWebView
      , android.widget.ImageView mapBgIv
      , android.widget.LinearLayout mapBgLl
      , android.widget.ImageView mapTextIv
      , android.widget.LinearLayout mapTextLl
      , cc.ralnenex.v3.base.BaseMapView mapView
      , android.widget.RelativeLayout nav
      , android.widget.RelativeLayout rlEquipment
      , android.widget.LinearLayout rlLinename
      , android.widget.RelativeLayout rlVisible
      , android.widget.TextView sporttime
      , android.widget.TextView title
      , android.widget.TextView tvEquipment
      , android.widget.TextView tvEquipmentLab
      , android.widget.TextView tvPrivateLab
      , android.widget.TextView tvPrivateName
      , android.widget.TextView tvTitleAvaspeed
      , android.widget.TextView tvTitleDistance
      , android.widget.TextView tvTitleSharetofriends
      , android.widget.TextView tvTitleSporttime
      , android.view.View vDistanceLine
      , android.view.View vSporttimeLine
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avaspeed = avaspeed;
    this.characterCountTv = characterCountTv;
    this.characterLl = characterLl;
    this.clearTextIv = clearTextIv;
    this.cursor = cursor;
    this.distance = distance;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.ivArrow = ivArrow;
    this.ivBg = ivBg;
    this.ivEquipment = ivEquipment;
    this.ivFinish = ivFinish;
    this.ivFriend = ivFriend;
    this.ivMy = ivMy;
    this.ivOpen = ivOpen;
    this.ivSaveShare = ivSaveShare;
    this.leftBtn = leftBtn;
    this.lineData = lineData;
    this.lineEquipment = lineEquipment;
    this.lineShare = lineShare;
    this.llData = llData;
    this.llRoutevisible = llRoutevisible;
    this.llShare = llShare;
    this.mWebView = mWebView;
    this.mapBgIv = mapBgIv;
    this.mapBgLl = mapBgLl;
    this.mapTextIv = mapTextIv;
    this.mapTextLl = mapTextLl;
    this.mapView = mapView;
    this.nav = nav;
    this.rlEquipment = rlEquipment;
    this.rlLinename = rlLinename;
    this.rlVisible = rlVisible;
    this.sporttime = sporttime;
    this.title = title;
    this.tvEquipment = tvEquipment;
    this.tvEquipmentLab = tvEquipmentLab;
    this.tvPrivateLab = tvPrivateLab;
    this.tvPrivateName = tvPrivateName;
    this.tvTitleAvaspeed = tvTitleAvaspeed;
    this.tvTitleDistance = tvTitleDistance;
    this.tvTitleSharetofriends = tvTitleSharetofriends;
    this.tvTitleSporttime = tvTitleSporttime;
    this.vDistanceLine = vDistanceLine;
    this.vSporttimeLine = vSporttimeLine;
  }

  /**
   * Implemented by the subclass, which decides whether storing the value also schedules a rebind.
   */
  public abstract void setData(@Nullable View data);

  /**
   * Returns whatever setData last stored, or null if nothing has been stored yet.
   */
  @Nullable
  public View getData() {
    return mData;
  }

  /**
   * Uses the default binding component; with attachToRoot true the new view is added to root, as
   * with LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityEndsportv4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout id so that inflateInternal inflates activity_endsportv4 and builds its
   * binding; the cast relies on that layout producing this type.
   */
  @NonNull
  @Deprecated
  public static ActivityEndsportv4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityEndsportv4Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_endsportv4, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root to a
   * hierarchy itself.
   */
  @NonNull
  public static ActivityEndsportv4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEndsportv4Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityEndsportv4Binding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_endsportv4, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_endsportv4, using the default component.
   */
  public static ActivityEndsportv4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for this layout id to the concrete type.
   */
  @Deprecated
  public static ActivityEndsportv4Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEndsportv4Binding)bind(component, view, R.layout.activity_endsportv4);
  }
}
