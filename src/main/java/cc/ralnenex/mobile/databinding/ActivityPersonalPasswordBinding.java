/*
 * Declares the views of the change-password layout, including an included navigation binding,
 * along with static factories that inflate R.layout.activity_personal_password or bind to an
 * existing view. A subclass constructor passes in every view already looked up. This class stores
 * each view in a final field and registers the navigation binding as a child. No bindable variable
 * is declared, so there is no setter or getter.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class ActivityPersonalPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnOk;

  @NonNull
  public final EditText etPswnew;

  @NonNull
  public final EditText etPswnew2;

  @NonNull
  public final EditText etPswold;

  @NonNull
  public final ImageView ivCanclePswnew;

  @NonNull
  public final ImageView ivCanclePswnew2;

  @NonNull
  public final ImageView ivCanclePswold;

  @NonNull
  public final LinearLayout layoutPersonalHead;

  @NonNull
  public final View linePswnew;

  @NonNull
  public final View linePswnew2;

  @NonNull
  public final View linePswold;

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

  @NonNull
  public final TextView tvPswold;

  /**
   * Subclasses must pass views in exactly this order; swapping two views of the same type, such as
   * the three EditTexts, would still compile but wire the wrong widgets.
   */
  protected ActivityPersonalPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnOk, EditText etPswnew, EditText etPswnew2,
      EditText etPswold, ImageView ivCanclePswnew, ImageView ivCanclePswnew2,
      ImageView ivCanclePswold, LinearLayout layoutPersonalHead, View linePswnew,
      View linePswnew2, View linePswold, IncludeNavV4IttBinding nav, TextView tvCheck,
      TextView tvGetpsw, TextView tvPswnew, TextView tvPswnew2, TextView tvPswold) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.etPswnew = etPswnew;
    this.etPswnew2 = etPswnew2;
    this.etPswold = etPswold;
    this.ivCanclePswnew = ivCanclePswnew;
    this.ivCanclePswnew2 = ivCanclePswnew2;
    this.ivCanclePswold = ivCanclePswold;
    this.layoutPersonalHead = layoutPersonalHead;
    this.linePswnew = linePswnew;
    this.linePswnew2 = linePswnew2;
    this.linePswold = linePswold;
    this.nav = nav;
    // Registers nav as a contained binding, so its rebind requests are routed through this
    // binding.
    setContainedBinding(this.nav);
    this.tvCheck = tvCheck;
    this.tvGetpsw = tvGetpsw;
    this.tvPswnew = tvPswnew;
    this.tvPswnew2 = tvPswnew2;
    this.tvPswold = tvPswold;
  }

  @NonNull
  public static ActivityPersonalPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form that uses the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityPersonalPasswordBinding>inflateInternal(inflater, R.layout.activity_personal_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root whose layout parameters are not resolved
    // against any container.
    return ViewDataBinding.<ActivityPersonalPasswordBinding>inflateInternal(inflater, R.layout.activity_personal_password, null, false, component);
  }

  public static ActivityPersonalPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalPasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells bind which binding class to create for view; the result is cast to this
    // type.
    return (ActivityPersonalPasswordBinding)bind(component, view, R.layout.activity_personal_password);
  }
}
