/*
 * Declares the typed binding for the record-title layout: one TextView and one marker ImageView.
 * The static `inflate` and `bind` methods let callers create it from a `LayoutInflater` or from an
 * existing view. The overloads without a component all fall through to
 * `DataBindingUtil.getDefaultComponent()`.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

/**
 * Has no bindable variables, so callers use it only to reach the two views.
 */
public abstract class ItemRecordTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemView;

  @NonNull
  public final ImageView selectedPoint;

  /**
   * The concrete subclass supplies the views it pulls out of the inflated layout, in this
   * parameter order.
   */
  protected ItemRecordTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemView, ImageView selectedPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemView = itemView;
    this.selectedPoint = selectedPoint;
  }

  /**
   * If `attachToRoot` is true, the inflated view is added to `root`. Otherwise `root` only
   * supplies layout parameters.
   */
  @NonNull
  public static ItemRecordTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate paths end here or in the two-argument twin, always with
   * `R.layout.item_record_title`.
   */
  @Deprecated
  @NonNull
  public static ItemRecordTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecordTitleBinding>inflateInternal(inflater, R.layout.item_record_title, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach.
   */
  @NonNull
  public static ItemRecordTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a null parent means the root view gets no layout parameters from a container.
   */
  @Deprecated
  @NonNull
  public static ItemRecordTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecordTitleBinding>inflateInternal(inflater, R.layout.item_record_title, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from `item_record_title`.
   */
  public static ItemRecordTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view really came from this layout; a view from another layout yields a
   * different binding type.
   */
  @Deprecated
  public static ItemRecordTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecordTitleBinding)bind(component, view, R.layout.item_record_title);
  }
}
