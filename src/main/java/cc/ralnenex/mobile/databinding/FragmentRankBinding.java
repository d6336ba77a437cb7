/*
 * Declares the binding type for the fragment_rank layout and adds a bindable View variable. The
 * layout's views include a top rank row and a bottom rank row, a row for the user's own ranking,
 * and a RecyclerView inside a SwipeRefreshLayout and a MultiStateView; each has a final reference
 * filled by the protected constructor. A subclass supplies these views and implements setView. The
 * static inflate overloads build a new view tree from R.layout.fragment_rank, and bind attaches to
 * a view that already exists. The overloads without a component argument pass DataBindingUtil's
 * default component on to the deprecated ones, so both paths reach ViewDataBinding in the same
 * way.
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

public abstract class FragmentRankBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivBtmAtatar;

    @NonNull
    public final android.widget.ImageView ivBtmRank;

    @NonNull
    public final android.widget.ImageView ivTopAtatar;

    @NonNull
    public final android.widget.ImageView ivTopRank;

    @NonNull
    public final com.kennyc.view.MultiStateView multiStateView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView myDisTv;

    @NonNull
    public final android.widget.ImageView myRankingIv;

    @NonNull
    public final android.widget.RelativeLayout myRankingLv;

    @NonNull
    public final android.widget.TextView myRankingTitleTv;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView myRankingTv;

    @NonNull
    public final android.widget.TextView myShareRankingTv;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerview;

    @NonNull
    public final android.widget.RelativeLayout rlBtmContainer;

    @NonNull
    public final android.widget.RelativeLayout rlBtmRank;

    @NonNull
    public final android.widget.RelativeLayout rlTopContainer;

    @NonNull
    public final android.widget.RelativeLayout rlTopRank;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout;

    @NonNull
    public final android.widget.TextView tvBtmName;

    @NonNull
    public final android.widget.TextView tvBtmRank;

    @NonNull
    public final android.widget.TextView tvBtmTitle;

    @NonNull
    public final android.widget.TextView tvBtmValue;

    @NonNull
    public final android.widget.TextView tvTopName;

    @NonNull
    public final android.widget.TextView tvTopRank;

    @NonNull
    public final android.widget.TextView tvTopTitle;

    @NonNull
    public final android.widget.TextView tvTopValue;
    @Bindable
    protected View mView;

    /**
     * Arguments arrive in field order, not layout order, and are stored unchanged;
     * _localFieldCount is how many observable fields the subclass will track.
     */
    protected FragmentRankBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBtmAtatar
        , android.widget.ImageView ivBtmRank
        , android.widget.ImageView ivTopAtatar
        , android.widget.ImageView ivTopRank
        , com.kennyc.view.MultiStateView multiStateView
        , androidx.appcompat.widget.AppCompatTextView myDisTv
        , android.widget.ImageView myRankingIv
        , android.widget.RelativeLayout myRankingLv
        , android.widget.TextView myRankingTitleTv
        , androidx.appcompat.widget.AppCompatTextView myRankingTv
        , android.widget.TextView myShareRankingTv
        , androidx.recyclerview.widget.RecyclerView recyclerview
        , android.widget.RelativeLayout rlBtmContainer
        , android.widget.RelativeLayout rlBtmRank
        , android.widget.RelativeLayout rlTopContainer
        , android.widget.RelativeLayout rlTopRank
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeLayout
        , android.widget.TextView tvBtmName
        , android.widget.TextView tvBtmRank
        , android.widget.TextView tvBtmTitle
        , android.widget.TextView tvBtmValue
        , android.widget.TextView tvTopName
        , android.widget.TextView tvTopRank
        , android.widget.TextView tvTopTitle
        , android.widget.TextView tvTopValue
    ) {
        // Registers the root view with the base class and reserves _localFieldCount observer slots
        // before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBtmAtatar = ivBtmAtatar;
        this.ivBtmRank = ivBtmRank;
        this.ivTopAtatar = ivTopAtatar;
        this.ivTopRank = ivTopRank;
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
        this.tvBtmName = tvBtmName;
        this.tvBtmRank = tvBtmRank;
        this.tvBtmTitle = tvBtmTitle;
        this.tvBtmValue = tvBtmValue;
        this.tvTopName = tvTopName;
        this.tvTopRank = tvTopRank;
        this.tvTopTitle = tvTopTitle;
        this.tvTopValue = tvTopValue;
    }

    /**
     * Abstract so the subclass decides what a new value triggers; the subclass shown only stores
     * it.
     */
    public abstract void setView(@Nullable View View);

    /**
     * Returns the bound variable, which is null until setView or setVariable supplies a value.
     */
    @Nullable
    public View getView() {
        return mView;
    }

    @NonNull
    public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's current default component. When attachToRoot is false, root only
        // supplies layout parameters and the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_rank and returns the binding for it, typed through the
        // generic parameter.
        return ViewDataBinding.<FragmentRankBinding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.fragment_rank, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
        // For use without a parent: no container supplies layout parameters and nothing is
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false leaves the returned root unattached, so the caller has to add it
        // to a parent.
        return ViewDataBinding.<FragmentRankBinding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.fragment_rank, null, false, component);
    }
    @NonNull
    public static FragmentRankBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRankBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for view under this layout id and casts the result.
        return (FragmentRankBinding)bind(component, view, cc.ralnenex.mobile.R.layout.fragment_rank);
    }
}
