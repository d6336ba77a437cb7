/*
 * Exposes the views of the livedetail_nav layout as typed final fields: a status bar view, a
 * progress view, a title text view, five image views and a plain View. It also holds one bindable
 * View variable. The static inflate overloads end in ViewDataBinding.inflateInternal and the bind
 * overloads in ViewDataBinding.bind, both keyed by R.layout.livedetail_nav, so callers reach the
 * concrete subclass through this abstract type.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.MyProgressView;
import cc.ralnenex.v3.view.StatusBarView;

public abstract class LivedetailNavBinding extends ViewDataBinding {
  /**
   * Typed as the app's MyProgressView, so the view the subclass supplies for this slot must be of
   * that class.
   */
  @NonNull
  public final MyProgressView ivProgress;

  @NonNull
  public final ImageView navForwardbtn;

  @NonNull
  public final ImageView navLeftbtn;

  @NonNull
  public final ImageView navMorebtn;

  @NonNull
  public final ImageView navRightbtn;

  @NonNull
  public final ImageView navSharebtn;

  @NonNull
  public final StatusBarView status;

  @NonNull
  public final TextView tvNavtitle;

  /**
   * Kept as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vLineTitle;

  /**
   * Stays null until setView is called; getView returns it as stored.
   */
  @Bindable
  protected View mView;

  protected LivedetailNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyProgressView ivProgress, ImageView navForwardbtn, ImageView navLeftbtn,
      ImageView navMorebtn, ImageView navRightbtn, ImageView navSharebtn, StatusBarView status,
      TextView tvNavtitle, View vLineTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProgress = ivProgress;
    this.navForwardbtn = navForwardbtn;
    this.navLeftbtn = navLeftbtn;
    this.navMorebtn = navMorebtn;
    this.navRightbtn = navRightbtn;
    this.navSharebtn = navSharebtn;
    this.status = status;
    this.tvNavtitle = tvNavtitle;
    this.vLineTitle = vLineTitle;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static LivedetailNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivedetailNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LivedetailNavBinding>inflateInternal(inflater, R.layout.livedetail_nav, root, attachToRoot, component);
  }

  @NonNull
  public static LivedetailNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LivedetailNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LivedetailNavBinding>inflateInternal(inflater, R.layout.livedetail_nav, null, false, component);
  }

  public static LivedetailNavBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivedetailNavBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result; view must be the root of a livedetail_nav layout for the cast to
    // hold.
    return (LivedetailNavBinding)bind(component, view, R.layout.livedetail_nav);
  }
}
