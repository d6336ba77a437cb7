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
 * Binding for fragment_firends.
 */
public abstract class FragmentFirendsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBtmAtatar;

  @NonNull
  public final android.widget.ImageView ivBtmRank;

  @NonNull
  public final android.widget.ImageView ivTopAtatar;

  @NonNull
  public final android.widget.ImageView ivTopRank;

  @NonNull
  public final android.widget.TextView myDisTv;

  @NonNull
  public final android.widget.ImageView myRankingIv;

  @NonNull
  public final android.widget.RelativeLayout myRankingLv;

  @NonNull
  public final android.widget.TextView myRankingTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  @NonNull
  public final android.widget.RelativeLayout rlBtmContainer;

  @NonNull
  public final android.widget.RelativeLayout rlTopContainer;

  @NonNull
  public final android.widget.TextView tvAllRank;

  @NonNull
  public final android.widget.TextView tvBtmName;

  @NonNull
  public final android.widget.TextView tvBtmRank;

  @NonNull
  public final android.widget.TextView tvBtmTitle;

  @NonNull
  public final android.widget.TextView tvBtmValue;

  @NonNull
  public final android.widget.TextView tvMonthRank;

  @NonNull
  public final android.widget.TextView tvTopName;

  @NonNull
  public final android.widget.TextView tvTopRank;

  @NonNull
  public final android.widget.TextView tvTopTitle;

  @NonNull
  public final android.widget.TextView tvTopValue;

  @NonNull
  public final android.widget.TextView tvWeekRank;

  @NonNull
  public final android.widget.TextView tvYearRank;

  protected FragmentFirendsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBtmAtatar, android.widget.ImageView ivBtmRank, android.widget.ImageView ivTopAtatar, android.widget.ImageView ivTopRank, android.widget.TextView myDisTv, android.widget.ImageView myRankingIv, android.widget.RelativeLayout myRankingLv, android.widget.TextView myRankingTv, androidx.recyclerview.widget.RecyclerView recyclerview, android.widget.RelativeLayout rlBtmContainer, android.widget.RelativeLayout rlTopContainer, android.widget.TextView tvAllRank, android.widget.TextView tvBtmName, android.widget.TextView tvBtmRank, android.widget.TextView tvBtmTitle, android.widget.TextView tvBtmValue, android.widget.TextView tvMonthRank, android.widget.TextView tvTopName, android.widget.TextView tvTopRank, android.widget.TextView tvTopTitle, android.widget.TextView tvTopValue, android.widget.TextView tvWeekRank, android.widget.TextView tvYearRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBtmAtatar = ivBtmAtatar;
    this.ivBtmRank = ivBtmRank;
    this.ivTopAtatar = ivTopAtatar;
    this.ivTopRank = ivTopRank;
    this.myDisTv = myDisTv;
    this.myRankingIv = myRankingIv;
    this.myRankingLv = myRankingLv;
    this.myRankingTv = myRankingTv;
    this.recyclerview = recyclerview;
    this.rlBtmContainer = rlBtmContainer;
    this.rlTopContainer = rlTopContainer;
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

  @NonNull
  public static FragmentFirendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFirendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFirendsBinding>inflateInternal(inflater, R.layout.fragment_firends, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFirendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFirendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFirendsBinding>inflateInternal(inflater, R.layout.fragment_firends, null, false, component);
  }

  @NonNull
  public static FragmentFirendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFirendsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFirendsBinding)bind(component, view, R.layout.fragment_firends);
  }
}
