/*
 * Exposes each view of the fragment_same_city layout as a typed public field and offers static
 * factories that either inflate that layout or attach to a view tree already inflated from it.
 * Every factory ends in ViewDataBinding with R.layout.fragment_same_city, and the library returns
 * an instance of a concrete subclass that passes the views it located to the protected
 * constructor. The layout's one variable is a View kept in mView, read through getView and written
 * through the abstract setView.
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

/**
 * The fields stay public and final, so callers reach views directly without findViewById, and each
 * field refers to the same view for the whole life of the binding.
 */
public abstract class FragmentSameCityBinding extends ViewDataBinding {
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
   * Null until setView runs; getView is the only code here that reads it.
   */
  @Bindable
  protected View mView;

  /**
   * _localFieldCount tells the base class how many observable objects to track, and the concrete
   * subclass passes 0. The view arguments come in the same order as the fields, so a caller must
   * keep that order when passing views.
   */
  protected FragmentSameCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBtmAtatar, ImageView ivBtmRank, ImageView ivTopAtatar, ImageView ivTopRank,
      LinearLayout llMainTab, MultiStateView multiStateView, AppCompatTextView myDisTv,
      ImageView myRankingIv, RelativeLayout myRankingLv, TextView myRankingTitleTv,
      AppCompatTextView myRankingTv, TextView myShareRankingTv, RecyclerView recyclerview,
      RelativeLayout rlBtmContainer, RelativeLayout rlBtmRank, RelativeLayout rlTopContainer,
      RelativeLayout rlTopRank, SwipeRefreshLayout swipeLayout, TextView tvAllRank,
      TextView tvBtmName, TextView tvBtmRank, TextView tvBtmTitle, TextView tvBtmValue,
      TextView tvMonthRank, TextView tvTopName, TextView tvTopRank, TextView tvTopTitle,
      TextView tvTopValue, TextView tvWeekRank, TextView tvYearRank) {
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
   * Left abstract so that the concrete subclass supplies the storage, and its setVariable routes
   * this layout's variable id here.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static FragmentSameCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default DataBindingComponent from DataBindingUtil, which is null when the app
    // never set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSameCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding cast to this type.
    return ViewDataBinding.<FragmentSameCityBinding>inflateInternal(inflater, R.layout.fragment_same_city, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSameCityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout is inflated detached, so the root's layout_ attributes are
    // not resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSameCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the caller must add binding.getRoot() to a
    // parent itself.
    return ViewDataBinding.<FragmentSameCityBinding>inflateInternal(inflater, R.layout.fragment_same_city, null, false, component);
  }

  public static FragmentSameCityBinding bind(@NonNull View view) {
    // Same default-component lookup as the inflate overloads, applied to a view that already
    // exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSameCityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_same_city; the cast relies on the library returning this
    // layout's binding type for that resource.
    return (FragmentSameCityBinding)bind(component, view, R.layout.fragment_same_city);
  }
}
