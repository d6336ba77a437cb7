/*
 * Gives typed access to the two image views of layout_dialog_sporttype and to one bindable
 * boolean, riding. All static inflate and bind entry points resolve through ViewDataBinding
 * against that layout id. The concrete subclass implements setRiding, and getRiding reads the
 * stored value back.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class LayoutDialogSporttypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRide;

  @NonNull
  public final ImageView ivRun;

  /**
   * Holds false by Java default until setRiding is called; getRiding returns it.
   */
  @Bindable
  protected boolean mRiding;

  protected LayoutDialogSporttypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivRide, ImageView ivRun) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRide = ivRide;
    this.ivRun = ivRun;
  }

  public abstract void setRiding(boolean riding);

  public boolean getRiding() {
    return mRiding;
  }

  @NonNull
  public static LayoutDialogSporttypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogSporttypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogSporttypeBinding>inflateInternal(inflater, R.layout.layout_dialog_sporttype, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogSporttypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogSporttypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated root is returned detached.
    return ViewDataBinding.<LayoutDialogSporttypeBinding>inflateInternal(inflater, R.layout.layout_dialog_sporttype, null, false, component);
  }

  public static LayoutDialogSporttypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogSporttypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when view is the root of a layout_dialog_sporttype layout, since bind
    // resolves the binding class from that layout id.
    return (LayoutDialogSporttypeBinding)bind(component, view, R.layout.layout_dialog_sporttype);
  }
}
