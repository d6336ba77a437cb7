/*
 * Declares the typed view fields of the activity_searchlist layout and the static entry points
 * that inflate it or bind an existing view. The overloads without a component fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those hand
 * R.layout.activity_searchlist to the library, which returns the concrete subclass, and that
 * subclass fills the final fields through the protected constructor. The included nav layout is
 * held as a child binding registered in the constructor. mView is the single bindable variable,
 * written through the abstract setView.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.ralnenex.mobile.R;

import com.selrerix.fastadapter.FastRecyclerView;

public abstract class ActivitySearchlistBinding extends ViewDataBinding {
  @NonNull
  public final FastRecyclerView fastRecyclerView;

  @NonNull
  public final ImageView ivMedalLogo;

  @NonNull
  public final IncludeNavV4SearchBinding nav;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshWidget;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNone;

  @NonNull
  public final TextView tvToSeeChallenge;

  /**
   * Holds the layout's view variable; read here through getView and written by the subclass's
   * setView.
   */
  @Bindable
  protected View mView;

  protected ActivitySearchlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastRecyclerView fastRecyclerView, ImageView ivMedalLogo, IncludeNavV4SearchBinding nav,
      RelativeLayout rlNoData, SwipeRefreshLayout swipeRefreshWidget, TextView tvDesc,
      TextView tvNone, TextView tvToSeeChallenge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fastRecyclerView = fastRecyclerView;
    this.ivMedalLogo = ivMedalLogo;
    this.nav = nav;
    // Registers the included nav binding as a child of this one; the subclass then forwards
    // invalidation, pending checks, the lifecycle owner and execution to it.
    setContainedBinding(this.nav);
    this.rlNoData = rlNoData;
    this.swipeRefreshWidget = swipeRefreshWidget;
    this.tvDesc = tvDesc;
    this.tvNone = tvNone;
    this.tvToSeeChallenge = tvToSeeChallenge;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    // Returns null until setView has stored a value.
    return mView;
  }

  @NonNull
  public static ActivitySearchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library.
   *
   * This method should not be called directly.
   */
  @NonNull
  @Deprecated
  public static ActivitySearchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the activity_searchlist layout id so that the library builds the binding for that
    // layout.
    return ViewDataBinding.<ActivitySearchlistBinding>inflateInternal(inflater, R.layout.activity_searchlist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library.
   *
   * This method should not be called directly.
   */
  @NonNull
  @Deprecated
  public static ActivitySearchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root is detached until the
    // caller adds it.
    return ViewDataBinding.<ActivitySearchlistBinding>inflateInternal(inflater, R.layout.activity_searchlist, null, false, component);
  }

  @NonNull
  public static ActivitySearchlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object and is used by the
   * DataBinding Library.
   *
   * This method should not be called directly.
   */
  @Deprecated
  public static ActivitySearchlistBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's result, looked up by the activity_searchlist layout id, is cast to this type.
    return (ActivitySearchlistBinding)bind(component, view, R.layout.activity_searchlist);
  }
}
