/*
 * Declares the bug-report screen's binding: typed references to its views and to an included
 * navigation binding, plus two bindable variables, a BugModel and an IncludeNavModel. The setters
 * are abstract, so a subclass decides how new values reach the views. The static inflate and bind
 * methods build an instance for the activity_bugsend layout, either from a LayoutInflater or from
 * a view already inflated.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.module.sendbug.BugModel;
import cc.ralnenex.v3.module.sendbug.IncludeNavModel;
import cc.ralnenex.v3.view.NiceRectangleView;

public abstract class ActivityBugsendBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.EditText edDescribe;

  /**
   * Returned by getBug; subclasses assign it in setBug.
   */
  @Nullable
  @Bindable
  protected BugModel mBug;

  @NonNull
  public final IncludeNavDataBinding navMain;

  @NonNull
  public final NiceRectangleView noScrollGridView;

  @NonNull
  public final TextView tvImageLab;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleLab;

  @Nullable
  @Bindable
  protected IncludeNavModel mNav;

  protected ActivityBugsendBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   EditText edDescribe, IncludeNavDataBinding navMain,
                                   NiceRectangleView noScrollGridView, TextView tvImageLab,
                                   TextView tvTitle, TextView tvTitleLab) {
    // setContainedBinding links navMain back to this binding, so a rebind the included layout
    // requests is handled through this one.
    super(_bindingComponent, _root, _localFieldCount);
    this.edDescribe = edDescribe;
    this.navMain = navMain;
    setContainedBinding(this.navMain);
    this.noScrollGridView = noScrollGridView;
    this.tvImageLab = tvImageLab;
    this.tvTitle = tvTitle;
    this.tvTitleLab = tvTitleLab;
  }

  public abstract void setBug(@Nullable BugModel Bug);

  @Nullable
  public BugModel getBug() {
    return mBug;
  }

  public abstract void setNav(@Nullable IncludeNavModel Nav);

  @Nullable
  public IncludeNavModel getNav() {
    return mNav;
  }

  /**
   * The short overloads pass the default binding component; the deprecated ones take it
   * explicitly, and all end in inflateInternal with the activity_bugsend layout id.
   */
  @NonNull
  public static ActivityBugsendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityBugsendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBugsendBinding>inflateInternal(inflater, R.layout.activity_bugsend, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityBugsendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityBugsendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBugsendBinding>inflateInternal(inflater, R.layout.activity_bugsend, null, false, component);
  }
  @NonNull
  public static ActivityBugsendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityBugsendBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBugsendBinding)bind(component, view, R.layout.activity_bugsend);
  }
}
