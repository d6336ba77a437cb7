/*
 * Declares the binding for the item_live layout: thirteen final view references, made up of four
 * image views (one a RoundedImageView), seven TextViews and two LinearLayouts, plus the bindable
 * content and avator variables. Their setters are abstract, and the static inflate and bind
 * factories all use the item_live layout with DataBindingUtil's default component when none is
 * passed.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.model.Praise;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemLiveBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final ImageView ivAvator;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final ImageView ivRole;

  @NonNull
  public final ImageView ivSex;

  /**
   * The name reads like a text view, but this reference is a LinearLayout, so TextView methods
   * cannot be called on it.
   */
  @NonNull
  public final LinearLayout tvCommentMe;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMe;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserTitle;

  /**
   * The row's Praise.ContentBean; the implementing class decides how setting it updates the views.
   */
  @Bindable
  protected Praise.ContentBean mContent;

  /**
   * Stored as given and returned unchanged by getAvator.
   */
  @Bindable
  protected String mAvator;

  /**
   * The views arrive in alphabetical field order and are stored unchanged; several share a type,
   * so passing them in another order would compile but wire the wrong view to a field.
   */
  protected ItemLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemLl, ImageView ivAvator, RoundedImageView ivPhoto, ImageView ivRole,
      ImageView ivSex, LinearLayout tvCommentMe, TextView tvContent, TextView tvMe,
      TextView tvMessage, TextView tvTime, TextView tvTitle, TextView tvUserName,
      TextView tvUserTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLl = itemLl;
    this.ivAvator = ivAvator;
    this.ivPhoto = ivPhoto;
    this.ivRole = ivRole;
    this.ivSex = ivSex;
    this.tvCommentMe = tvCommentMe;
    this.tvContent = tvContent;
    this.tvMe = tvMe;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.tvUserTitle = tvUserTitle;
  }

  public abstract void setContent(@Nullable Praise.ContentBean content);

  @Nullable
  public Praise.ContentBean getContent() {
    return mContent;
  }

  public abstract void setAvator(@Nullable String avator);

  @Nullable
  public String getAvator() {
    return mAvator;
  }

  @NonNull
  public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params for the inflated item_live row.
    return ViewDataBinding.<ItemLiveBinding>inflateInternal(inflater, R.layout.item_live, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row is detached until a caller adds it.
    return ViewDataBinding.<ItemLiveBinding>inflateInternal(inflater, R.layout.item_live, null, false, component);
  }

  public static ItemLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the shared result is cast to ItemLiveBinding,
    // matching the item_live id passed in.
    return (ItemLiveBinding)bind(component, view, R.layout.item_live);
  }
}
