package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

/**
 * Binding for activity_ranklist.
 */
public abstract class ActivityRanklistBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llMainTab;

  @NonNull
  public final android.view.View nav;

  @NonNull
  public final android.widget.TextView tvAllRank;

  @NonNull
  public final android.widget.TextView tvMonthRank;

  @NonNull
  public final android.widget.TextView tvWeekRank;

  @NonNull
  public final android.widget.TextView tvYearRank;

  @NonNull
  public final cc.ralnenex.v3.view.MyViewPager vpChart;

  @Bindable
  protected String mNavTitle;

  protected ActivityRanklistBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llMainTab, android.view.View nav, android.widget.TextView tvAllRank, android.widget.TextView tvMonthRank, android.widget.TextView tvWeekRank, android.widget.TextView tvYearRank, cc.ralnenex.v3.view.MyViewPager vpChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMainTab = llMainTab;
    this.nav = nav;
    this.tvAllRank = tvAllRank;
    this.tvMonthRank = tvMonthRank;
    this.tvWeekRank = tvWeekRank;
    this.tvYearRank = tvYearRank;
    this.vpChart = vpChart;
  }

  @NonNull
  public static ActivityRanklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRanklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRanklistBinding>inflateInternal(inflater, R.layout.activity_ranklist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRanklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRanklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityRanklistBinding>inflateInternal(inflater, R.layout.activity_ranklist, null, false, component);
  }

  @NonNull
  public static ActivityRanklistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRanklistBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRanklistBinding)bind(component, view, R.layout.activity_ranklist);
  }
}
