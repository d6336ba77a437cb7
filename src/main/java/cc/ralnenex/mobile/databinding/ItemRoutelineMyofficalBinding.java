/*
 * Declares the typed binding for the official-route row: an image, two mark images, a content
 * LinearLayout, a root RelativeLayout and title and value TextViews. The static factories inflate
 * `R.layout.item_routeline_myoffical` or bind an existing view from it. The overloads without a
 * component use `DataBindingUtil.getDefaultComponent()`.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

/**
 * Exposes views only; there are no bindable variables to set.
 */
public abstract class ItemRoutelineMyofficalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg;

  /**
   * `ivMark1` and `ivMark2` are separate views with their own ids, not one view referenced twice.
   */
  @NonNull
  public final ImageView ivMark1;

  @NonNull
  public final ImageView ivMark2;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * The order here is what the subclass follows when it casts its bindings array, so reordering
   * parameters requires matching changes there.
   */
  protected ItemRoutelineMyofficalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivImg, ImageView ivMark1, ImageView ivMark2,
      LinearLayout llContent, RelativeLayout rlContent, TextView tvTitle, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.ivMark1 = ivMark1;
    this.ivMark2 = ivMark2;
    this.llContent = llContent;
    this.rlContent = rlContent;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  /**
   * When `attachToRoot` is false, `root` contributes only layout parameters.
   */
  @NonNull
  public static ItemRoutelineMyofficalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate paths that take a parent end here, with the layout id fixed.
   */
  @Deprecated
  @NonNull
  public static ItemRoutelineMyofficalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRoutelineMyofficalBinding>inflateInternal(inflater, R.layout.item_routeline_myoffical, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  public static ItemRoutelineMyofficalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root gets no container layout parameters because the parent is null.
   */
  @Deprecated
  @NonNull
  public static ItemRoutelineMyofficalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRoutelineMyofficalBinding>inflateInternal(inflater, R.layout.item_routeline_myoffical, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static ItemRoutelineMyofficalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from `item_routeline_myoffical`.
   */
  @Deprecated
  public static ItemRoutelineMyofficalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRoutelineMyofficalBinding)bind(component, view, R.layout.item_routeline_myoffical);
  }
}
