/*
 * Declares the typed binding for the "my route line" row: a map image, a content container and two
 * TextViews. The static factories inflate `R.layout.item_routeline_my` or bind an existing view
 * from it. The component-less overloads use the default component.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.view.ItemImageView;

/**
 * Has no bindable variables; callers use it only for direct access to the four views.
 */
public abstract class ItemRoutelineMyBinding extends ViewDataBinding {
  /**
   * `ItemImageView` is an app view type, held here like any other child view.
   */
  @NonNull
  public final ItemImageView ivMap;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * The subclass passes views in this exact order, so a mismatch would put the wrong view in a
   * field.
   */
  protected ItemRoutelineMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemImageView ivMap, LinearLayout llContent, TextView tvTitle, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMap = ivMap;
    this.llContent = llContent;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  /**
   * With `attachToRoot` false, `root` only provides layout parameters and the view is not added.
   */
  @NonNull
  public static ItemRoutelineMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fixes the layout id for the attached and detached inflate paths that take a parent.
   */
  @Deprecated
  @NonNull
  public static ItemRoutelineMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRoutelineMyBinding>inflateInternal(inflater, R.layout.item_routeline_my, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, unattached.
   */
  @NonNull
  public static ItemRoutelineMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the root view gets no container layout parameters.
   */
  @Deprecated
  @NonNull
  public static ItemRoutelineMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRoutelineMyBinding>inflateInternal(inflater, R.layout.item_routeline_my, null, false, component);
  }

  /**
   * Wraps an already inflated `item_routeline_my` view.
   */
  public static ItemRoutelineMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from this layout.
   */
  @Deprecated
  public static ItemRoutelineMyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRoutelineMyBinding)bind(component, view, R.layout.item_routeline_my);
  }
}
