/*
 * Declares the binding for the route line ranking list layout. It holds six final view references,
 * among them a MyViewPager, and one bindable String. Callers obtain it through inflate or bind and
 * set the string through the abstract setData, which a subclass implements.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.MyViewPager;

public abstract class ActivityRoutelineranklistBinding extends ViewDataBinding {
  /**
   * Bindable String returned by getData; null until a subclass stores a value.
   */
  @Bindable
  @Nullable
  protected String mData;
  @NonNull
  public final LinearLayout llMainTab;
  @NonNull
  public final View nav;
  @NonNull
  public final TextView tvAllRank;
  @NonNull
  public final TextView tvWeekRank;
  @NonNull
  public final View vTabBottomLine;
  @NonNull
  public final MyViewPager vpChart;
  /**
   * Views are stored in argument order without checks; swapping tvAllRank and tvWeekRank at a call
   * site would compile and leave each field pointing at the other view.
   */
  protected ActivityRoutelineranklistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llMainTab, View nav, TextView tvAllRank,
      TextView tvWeekRank, View vTabBottomLine, MyViewPager vpChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMainTab = llMainTab;
    this.nav = nav;
    this.tvAllRank = tvAllRank;
    this.tvWeekRank = tvWeekRank;
    this.vTabBottomLine = vTabBottomLine;
    this.vpChart = vpChart;
  }

  @Nullable
  public String getData() {
    return mData;
  }

  public abstract void setData(@Nullable String data);

  /**
   * Uses the default component; attachToRoot true adds the inflated layout root to root.
   */
  @NonNull
  public static ActivityRoutelineranklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoutelineranklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRoutelineranklistBinding>inflateInternal(inflater, R.layout.activity_routelineranklist, root, attachToRoot, component);
  }

  /**
   * No parent is given, so layout_ attributes on the layout's root element are ignored until the
   * view is added to a container.
   */
  @NonNull
  public static ActivityRoutelineranklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoutelineranklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRoutelineranklistBinding>inflateInternal(inflater, R.layout.activity_routelineranklist, null, false, component);
  }

  /**
   * Binds an existing view tree inflated from R.layout.activity_routelineranklist instead of
   * inflating a new one.
   */
  public static ActivityRoutelineranklistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRoutelineranklistBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here selects this layout's binding type, which makes the cast hold.
    return (ActivityRoutelineranklistBinding)bind(component, view, R.layout.activity_routelineranklist);
  }
}
