/*
 * Declares the binding for the challenge-rank list screen: fields for its tab row, two rank tab
 * labels, the tab underline, a navigation view and a MyViewPager, plus one bindable String
 * variable. The abstract setData leaves its use to a subclass, and the static inflate and bind
 * methods create the binding for the activity_challengeranklist layout.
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

public abstract class ActivityChallengeranklistBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LinearLayout llMainTab;

  @NonNull
  public final View nav;

  @NonNull
  public final TextView tvAllRank;

  @NonNull
  public final TextView tvMyFollowsRank;

  @NonNull
  public final View vTabBottomLine;

  @NonNull
  public final MyViewPager vpChart;

  /**
   * Holds the value given to setData and returned by getData; null until set.
   */
  @Nullable
  @Bindable
  protected String mData;

  /**
   * Only stores the views; nav is a plain View rather than a binding, so no contained binding is
   * registered.
   */
  protected ActivityChallengeranklistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llMainTab, View nav, TextView tvAllRank,
      TextView tvMyFollowsRank, View vTabBottomLine, MyViewPager vpChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMainTab = llMainTab;
    this.nav = nav;
    this.tvAllRank = tvAllRank;
    this.tvMyFollowsRank = tvMyFollowsRank;
    this.vTabBottomLine = vTabBottomLine;
    this.vpChart = vpChart;
  }

  public abstract void setData(@Nullable String Data);

  @Nullable
  public String getData() {
    return mData;
  }

  /**
   * The non-deprecated overloads pass the default binding component; every path ends in
   * inflateInternal or bind with the same layout id, and attachToRoot decides whether the new view
   * is added to root.
   */
  @NonNull
  public static ActivityChallengeranklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChallengeranklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChallengeranklistBinding>inflateInternal(inflater, R.layout.activity_challengeranklist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChallengeranklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChallengeranklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChallengeranklistBinding>inflateInternal(inflater, R.layout.activity_challengeranklist, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout without inflating it again.
   */
  @NonNull
  public static ActivityChallengeranklistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChallengeranklistBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityChallengeranklistBinding)bind(component, view, R.layout.activity_challengeranklist);
  }
}
