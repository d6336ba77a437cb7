/*
 * Holds typed references to every view with an id in the fragment_allbody layout, plus one
 * nullable View variable, and offers static ways to obtain them. The inflate overloads build a new
 * view tree from R.layout.fragment_allbody, while bind wraps a tree that already exists. Both go
 * through ViewDataBinding, which creates the concrete subclass that fills the fields. The fields
 * are final and set once in the constructor, so they point at the same views for the life of the
 * binding. getView reads the shared mView field, and setting it is left to the subclass.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.ralnenex.mobile.R;

import com.kennyc.view.MultiStateView;

public abstract class FragmentAllbodyBinding extends ViewDataBinding {
    /**
     * Each public field below is a final, non-null reference to one view in the inflated tree, and
     * callers read them directly in place of findViewById.
     */
    @NonNull
    public final ImageView ivBtmAtatar;

    @NonNull
    public final ImageView ivBtmRank;

    @NonNull
    public final ImageView ivTopAtatar;

    @NonNull
    public final ImageView ivTopRank;

    @NonNull
    public final LinearLayout llMainTab;

    @NonNull
    public final MultiStateView multiStateView;

    @NonNull
    public final AppCompatTextView myDisTv;

    @NonNull
    public final ImageView myRankingIv;

    @NonNull
    public final RelativeLayout myRankingLv;

    @NonNull
    public final TextView myRankingTitleTv;

    @NonNull
    public final AppCompatTextView myRankingTv;

    @NonNull
    public final TextView myShareRankingTv;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final RelativeLayout rlBtmContainer;

    @NonNull
    public final RelativeLayout rlBtmRank;

    @NonNull
    public final RelativeLayout rlTopContainer;

    @NonNull
    public final RelativeLayout rlTopRank;

    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    @NonNull
    public final TextView tvAllRank;

    @NonNull
    public final TextView tvBtmName;

    @NonNull
    public final TextView tvBtmRank;

    @NonNull
    public final TextView tvBtmTitle;

    @NonNull
    public final TextView tvBtmValue;

    @NonNull
    public final TextView tvMonthRank;

    @NonNull
    public final TextView tvTopName;

    @NonNull
    public final TextView tvTopRank;

    @NonNull
    public final TextView tvTopTitle;

    @NonNull
    public final TextView tvTopValue;

    @NonNull
    public final TextView tvWeekRank;

    @NonNull
    public final TextView tvYearRank;

    /**
     * Backing field for the bindable "view" variable. It starts null, is written by the subclass's
     * setView, and is returned by getView.
     */
    @Bindable
    protected View mView;

    /**
     * Takes the views the subclass has already found and stores them in the fields. The argument
     * order here must match the order in which the subclass casts its bindings array.
     * _localFieldCount goes to ViewDataBinding as the number of observed local fields.
     */
    protected FragmentAllbodyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView ivBtmAtatar, ImageView ivBtmRank, ImageView ivTopAtatar,
                                     ImageView ivTopRank, LinearLayout llMainTab, MultiStateView multiStateView,
                                     AppCompatTextView myDisTv, ImageView myRankingIv, RelativeLayout myRankingLv,
                                     TextView myRankingTitleTv, AppCompatTextView myRankingTv, TextView myShareRankingTv,
                                     RecyclerView recyclerview, RelativeLayout rlBtmContainer, RelativeLayout rlBtmRank,
                                     RelativeLayout rlTopContainer, RelativeLayout rlTopRank,
                                     SwipeRefreshLayout swipeLayout, TextView tvAllRank, TextView tvBtmName,
                                     TextView tvBtmRank, TextView tvBtmTitle, TextView tvBtmValue, TextView tvMonthRank,
                                     TextView tvTopName, TextView tvTopRank, TextView tvTopTitle, TextView tvTopValue,
                                     TextView tvWeekRank, TextView tvYearRank) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBtmAtatar = ivBtmAtatar;
        this.ivBtmRank = ivBtmRank;
        this.ivTopAtatar = ivTopAtatar;
        this.ivTopRank = ivTopRank;
        this.llMainTab = llMainTab;
        this.multiStateView = multiStateView;
        this.myDisTv = myDisTv;
        this.myRankingIv = myRankingIv;
        this.myRankingLv = myRankingLv;
        this.myRankingTitleTv = myRankingTitleTv;
        this.myRankingTv = myRankingTv;
        this.myShareRankingTv = myShareRankingTv;
        this.recyclerview = recyclerview;
        this.rlBtmContainer = rlBtmContainer;
        this.rlBtmRank = rlBtmRank;
        this.rlTopContainer = rlTopContainer;
        this.rlTopRank = rlTopRank;
        this.swipeLayout = swipeLayout;
        this.tvAllRank = tvAllRank;
        this.tvBtmName = tvBtmName;
        this.tvBtmRank = tvBtmRank;
        this.tvBtmTitle = tvBtmTitle;
        this.tvBtmValue = tvBtmValue;
        this.tvMonthRank = tvMonthRank;
        this.tvTopName = tvTopName;
        this.tvTopRank = tvTopRank;
        this.tvTopTitle = tvTopTitle;
        this.tvTopValue = tvTopValue;
        this.tvWeekRank = tvWeekRank;
        this.tvYearRank = tvYearRank;
    }

    /**
     * The subclass implements this, and setVariable routes the "view" variable id here.
     */
    public abstract void setView(@Nullable View view);

    @Nullable
    public View getView() {
        return mView;
    }

    /**
     * Supplies DataBindingUtil's default component. With attachToRoot false, root only provides
     * layout parameters and the caller adds the returned root view itself.
     */
    @NonNull
    public static FragmentAllbodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.fragment_allbody through ViewDataBinding.inflateInternal, which returns
     * the subclass instance for that layout. The component argument is passed through unchanged.
     */
    @Deprecated
    @NonNull
    public static FragmentAllbodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentAllbodyBinding>inflateInternal(inflater, R.layout.fragment_allbody, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a
     * container itself.
     */
    @NonNull
    public static FragmentAllbodyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAllbodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentAllbodyBinding>inflateInternal(inflater, R.layout.fragment_allbody, null, false, component);
    }

    /**
     * For a view tree already inflated from fragment_allbody, using the default component.
     */
    public static FragmentAllbodyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to ViewDataBinding.bind with this layout id and casts the result to this class.
     */
    @Deprecated
    public static FragmentAllbodyBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAllbodyBinding) bind(component, view, R.layout.fragment_allbody);
    }
}
