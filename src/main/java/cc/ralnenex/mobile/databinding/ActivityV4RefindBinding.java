/*
 * Gives typed access to the views of the activity_v4_refind layout. It holds one final field per
 * view with an id, plus the nested binding of the included navigation bar, and static factories
 * that either inflate the layout or wrap a view that was already inflated. Every factory goes
 * through ViewDataBinding, which builds the concrete subclass and passes the views it finds to the
 * protected constructor. Each field is set once in that constructor and never reassigned.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.KeyboardListenRelativeLayout;
import cc.ralnenex.v3.module.register.EditTextWithDelete;

public abstract class ActivityV4RefindBinding extends ViewDataBinding {
  public final View etLine;

  public final EditTextWithDelete etRefindid;

  public final EditText etRefindid2;

  public final KeyboardListenRelativeLayout llcontentbg;

  /**
   * navMain holds the binding of the included navigation layout, not a view, and it is annotated
   * Nullable.
   */
  @Nullable
  public final IncludeNavV4IttBinding navMain;

  public final ProgressBar pbPost;

  public final ScrollView scrollBg;

  public final TextView tvNext;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the concrete
   * subclass passes 1, the single slot used by navMain.
   */
  protected ActivityV4RefindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View etLine, EditTextWithDelete etRefindid, EditText etRefindid2,
      KeyboardListenRelativeLayout llcontentbg, IncludeNavV4IttBinding navMain, ProgressBar pbPost,
      ScrollView scrollBg, TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etLine = etLine;
    this.etRefindid = etRefindid;
    this.etRefindid2 = etRefindid2;
    this.llcontentbg = llcontentbg;
    this.navMain = navMain;
    // Registers navMain as a child of this binding so the include's rebind work runs with this
    // one. It reads the field, so it must come after the assignment above.
    setContainedBinding(this.navMain);
    this.pbPost = pbPost;
    this.scrollBg = scrollBg;
    this.tvNext = tvNext;
  }

  @NonNull
  public static ActivityV4RefindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityV4RefindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_v4_refind under root, attaching it only when attachToRoot
    // is true, and returns the binding built for the new views.
    return ViewDataBinding.<ActivityV4RefindBinding>inflateInternal(inflater, R.layout.activity_v4_refind, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityV4RefindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityV4RefindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root has no parent and gets no
    // layout params from a container.
    return ViewDataBinding.<ActivityV4RefindBinding>inflateInternal(inflater, R.layout.activity_v4_refind, null, false, component);
  }

  public static ActivityV4RefindBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityV4RefindBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view that was inflated from activity_v4_refind; the cast narrows the base result
    // to this type.
    return (ActivityV4RefindBinding)bind(component, view, R.layout.activity_v4_refind);
  }
}
