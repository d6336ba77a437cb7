/*
 * Exposes the views of the R.layout.item_v4_user layout as typed final fields, plus one bindable
 * View variable, and offers static inflate and bind entry points that return an instance of this
 * abstract type. Every inflate overload ends in ViewDataBinding.inflateInternal with the same
 * layout id, and every bind overload ends in ViewDataBinding.bind. The library therefore picks the
 * concrete subclass, which fills the fields through the protected constructor. Callers then read
 * the view fields directly and set the variable through setView.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class ItemV4UserBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and, being final, points at the same view
   * for the life of the binding.
   */
  @NonNull
  public final ImageView aivUseravator;

  @NonNull
  public final ImageView iv00;

  @NonNull
  public final ImageView iv01;

  @NonNull
  public final ImageView iv02;

  @NonNull
  public final ImageView ivPosition;

  @NonNull
  public final ImageView ivRole;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlUseravator;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGofan;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  /**
   * Holds the bindable view variable: the subclass's setView writes it and getView returns it, and
   * it stays null until set.
   */
  @Bindable
  protected View mView;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and each remaining argument is stored in
   * the field of the same name.
   */
  protected ItemV4UserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView aivUseravator, ImageView iv00, ImageView iv01, ImageView iv02,
      ImageView ivPosition, ImageView ivRole, ImageView ivSex, LinearLayout llAll,
      RelativeLayout rlHead, RelativeLayout rlUseravator, TextView tvContent, TextView tvGofan,
      TextView tvTitle, TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aivUseravator = aivUseravator;
    this.iv00 = iv00;
    this.iv01 = iv01;
    this.iv02 = iv02;
    this.ivPosition = ivPosition;
    this.ivRole = ivRole;
    this.ivSex = ivSex;
    this.llAll = llAll;
    this.rlHead = rlHead;
    this.rlUseravator = rlUseravator;
    this.tvContent = tvContent;
    this.tvGofan = tvGofan;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ItemV4UserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemV4UserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemV4UserBinding>inflateInternal(inflater, R.layout.item_v4_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemV4UserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemV4UserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not attached to any
    // container.
    return ViewDataBinding.<ItemV4UserBinding>inflateInternal(inflater, R.layout.item_v4_user, null, false, component);
  }

  public static ItemV4UserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemV4UserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type; view must be the root
    // of an item_v4_user layout.
    return (ItemV4UserBinding)bind(component, view, R.layout.item_v4_user);
  }
}
