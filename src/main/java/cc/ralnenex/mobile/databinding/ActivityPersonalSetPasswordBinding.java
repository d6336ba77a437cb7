/*
 * Declares the views and the view variable of the set-password layout: thirteen view fields, one
 * of them the included navigation binding. It also offers static factories that inflate
 * R.layout.activity_personal_set_password or attach to an existing view through ViewDataBinding. A
 * subclass constructor passes in each view already looked up, and this class stores them and
 * registers nav as a child binding. setView is left to the subclass, which decides whether storing
 * the variable triggers a rebind.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class ActivityPersonalSetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnOk;

  @NonNull
  public final EditText etPswnew;

  @NonNull
  public final EditText etPswnew2;

  @NonNull
  public final ImageView ivCanclePswnew;

  @NonNull
  public final ImageView ivCanclePswnew2;

  @NonNull
  public final LinearLayout layoutPersonalHead;

  @NonNull
  public final View linePswnew;

  @NonNull
  public final View linePswnew2;

  @Bindable
  protected View mView;

  /**
   * Binding of the included navigation layout rather than a plain View; it keeps its own dirty
   * state.
   */
  @NonNull
  public final IncludeNavV4IttBinding nav;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvGetpsw;

  @NonNull
  public final TextView tvPswnew;

  @NonNull
  public final TextView tvPswnew2;

  /**
   * Subclasses must keep this parameter order; the two EditTexts and the two ImageViews are of the
   * same type, so swapping them would compile but wire the wrong widgets.
   */
  protected ActivityPersonalSetPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnOk, EditText etPswnew, EditText etPswnew2,
      ImageView ivCanclePswnew, ImageView ivCanclePswnew2, LinearLayout layoutPersonalHead,
      View linePswnew, View linePswnew2, IncludeNavV4IttBinding nav, TextView tvCheck,
      TextView tvGetpsw, TextView tvPswnew, TextView tvPswnew2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.etPswnew = etPswnew;
    this.etPswnew2 = etPswnew2;
    this.ivCanclePswnew = ivCanclePswnew;
    this.ivCanclePswnew2 = ivCanclePswnew2;
    this.layoutPersonalHead = layoutPersonalHead;
    this.linePswnew = linePswnew;
    this.linePswnew2 = linePswnew2;
    this.nav = nav;
    // Registers nav as a contained binding, so its rebind requests are routed through this
    // binding.
    setContainedBinding(this.nav);
    this.tvCheck = tvCheck;
    this.tvGetpsw = tvGetpsw;
    this.tvPswnew = tvPswnew;
    this.tvPswnew2 = tvPswnew2;
  }

  public abstract void setView(@Nullable View View);

  @Nullable
  public View getView() {
    // Returns the stored variable, or null if setView was never called.
    return mView;
  }

  @NonNull
  public static ActivityPersonalSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form that uses the default component registered with DataBindingUtil, which may
    // be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityPersonalSetPasswordBinding>inflateInternal(inflater, R.layout.activity_personal_set_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root whose layout parameters are not resolved
    // against any container.
    return ViewDataBinding.<ActivityPersonalSetPasswordBinding>inflateInternal(inflater, R.layout.activity_personal_set_password, null, false, component);
  }

  public static ActivityPersonalSetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalSetPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells bind which binding class to create for view; the result is cast to this
    // type.
    return (ActivityPersonalSetPasswordBinding)bind(component, view, R.layout.activity_personal_set_password);
  }
}
