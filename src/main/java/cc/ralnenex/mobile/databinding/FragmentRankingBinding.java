/*
 * Declares the binding type for the fragment_ranking layout and adds a bindable String variable,
 * vm. The layout's CoordinatorLayout root holds an AppBarLayout, several TextViews and
 * LinearLayouts, a plain View and a MyViewPager, all stored by the protected constructor. A
 * subclass implements setVm and supplies the views, and getVm reads back what was stored. The
 * static inflate and bind overloads resolve R.layout.fragment_ranking through ViewDataBinding; the
 * ones without a component argument pass DataBindingUtil's default component.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRankingBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView allBodyTv;

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    /**
     * This one is the layout's root, so it is also what getRoot returns.
     */
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

    @NonNull
    public final android.widget.TextView friendsTv;

    @NonNull
    public final android.widget.LinearLayout llMainTab;

    @NonNull
    public final android.widget.TextView sameCityTv;

    @NonNull
    public final android.widget.LinearLayout titleRl;

    @NonNull
    public final android.widget.TextView tvAllRank;

    @NonNull
    public final android.widget.TextView tvMonthRank;

    @NonNull
    public final android.widget.TextView tvWeekRank;

    @NonNull
    public final android.widget.TextView tvYearRank;

    @NonNull
    public final android.view.View view;

    @NonNull
    public final cc.ralnenex.v3.view.MyViewPager vpChart;
    @Bindable
    protected String mVm;

    /**
     * Arguments are stored in field order; _localFieldCount tells the base class how many
     * observable fields the subclass tracks.
     */
    protected FragmentRankingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView allBodyTv
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , android.widget.TextView friendsTv
        , android.widget.LinearLayout llMainTab
        , android.widget.TextView sameCityTv
        , android.widget.LinearLayout titleRl
        , android.widget.TextView tvAllRank
        , android.widget.TextView tvMonthRank
        , android.widget.TextView tvWeekRank
        , android.widget.TextView tvYearRank
        , android.view.View view
        , cc.ralnenex.v3.view.MyViewPager vpChart
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allBodyTv = allBodyTv;
        this.appBarLayout = appBarLayout;
        this.coordinator = coordinator;
        this.friendsTv = friendsTv;
        this.llMainTab = llMainTab;
        this.sameCityTv = sameCityTv;
        this.titleRl = titleRl;
        this.tvAllRank = tvAllRank;
        this.tvMonthRank = tvMonthRank;
        this.tvWeekRank = tvWeekRank;
        this.tvYearRank = tvYearRank;
        this.view = view;
        this.vpChart = vpChart;
    }

    /**
     * Implemented by the subclass, which receives here the value that setVariable forwards for the
     * vm id.
     */
    public abstract void setVm(@Nullable String Vm);

    @Nullable
    public String getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's current default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_ranking under root and returns its binding typed as
        // FragmentRankingBinding.
        return ViewDataBinding.<FragmentRankingBinding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.fragment_ranking, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places the root.
        return ViewDataBinding.<FragmentRankingBinding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.fragment_ranking, null, false, component);
    }
    @NonNull
    public static FragmentRankingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRankingBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds the binding for a view that is already inflated, looked up by the fragment_ranking
        // layout id.
        return (FragmentRankingBinding)bind(component, view, cc.ralnenex.mobile.R.layout.fragment_ranking);
    }
}
