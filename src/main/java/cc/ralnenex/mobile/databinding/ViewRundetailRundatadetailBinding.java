/*
 * Binds view_rundetail_rundatadetail. It exposes seven views: a distance text with its divider
 * line, a LinearLayout data row, uphill and pace texts, and a pace-delta image and text. It also
 * holds one bindable variable of type View in mView. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads wrap a view already
 * inflated from the layout. Overloads without a component use DataBindingUtil's default component.
 * Subclasses implement setView, and getView reads mView back.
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

public abstract class ViewRundetailRundatadetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPacedelta;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvPace;

  @NonNull
  public final TextView tvPacedelta;

  @NonNull
  public final TextView tvUphill;

  @NonNull
  public final View vDistanceline;

  @Bindable
  protected View mView;

  /**
   * Takes the seven views already cast by the subclass, in this parameter order, and passes the
   * field count to ViewDataBinding.
   */
  protected ViewRundetailRundatadetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPacedelta, LinearLayout llData, TextView tvDistance,
      TextView tvPace, TextView tvPacedelta, TextView tvUphill, View vDistanceline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPacedelta = ivPacedelta;
    this.llData = llData;
    this.tvDistance = tvDistance;
    this.tvPace = tvPace;
    this.tvPacedelta = tvPacedelta;
    this.tvUphill = tvUphill;
    this.vDistanceline = vDistanceline;
  }

  public abstract void setView(@Nullable View view);

  /**
   * Returns the bound variable, not the inflated layout; the root view comes from getRoot.
   */
  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ViewRundetailRundatadetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRundetailRundatadetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ViewRundetailRundatadetailBinding>inflateInternal(inflater, R.layout.view_rundetail_rundatadetail, root, attachToRoot, component);
  }

  @NonNull
  public static ViewRundetailRundatadetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which uses no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRundetailRundatadetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root whose layout parameters have no
    // parent to resolve against.
    return ViewDataBinding.<ViewRundetailRundatadetailBinding>inflateInternal(inflater, R.layout.view_rundetail_rundatadetail, null, false, component);
  }

  public static ViewRundetailRundatadetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRundetailRundatadetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for a view inflated from view_rundetail_rundatadetail and casts
    // it.
    return (ViewRundetailRundatadetailBinding)bind(component, view, R.layout.view_rundetail_rundatadetail);
  }
}
