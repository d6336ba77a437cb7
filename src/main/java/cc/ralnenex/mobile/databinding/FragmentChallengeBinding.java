/*
 * Declares typed view references for the fragment_challenge layout and the static ways to obtain
 * them: inflating the layout fresh, or binding to a view tree already inflated from it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_challenge, and
 * every bind overload ends in the base bind with that same layout id. The fields are final and are
 * set once in the constructor from views the subclass has already located.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.StatusBarView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentChallengeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChallengeNew;

  @NonNull
  public final LinearLayout llSelectcity;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView recyclerviewCity;

  @NonNull
  public final RecyclerView recyclerviewProvice;

  @NonNull
  public final RelativeLayout rlCity;

  @NonNull
  public final RelativeLayout rlSelectcity;

  @NonNull
  public final StatusBarView status;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvLocationCity;

  @NonNull
  public final TextView tvRelocation;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Receives views already located and cast by the subclass. _localFieldCount is forwarded to the
   * base class as the number of observed fields.
   */
  protected FragmentChallengeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivChallengeNew, LinearLayout llSelectcity, MagicIndicator magicIndicator,
      RecyclerView recyclerviewCity, RecyclerView recyclerviewProvice, RelativeLayout rlCity,
      RelativeLayout rlSelectcity, StatusBarView status, TextView tvCity, TextView tvLocationCity,
      TextView tvRelocation, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChallengeNew = ivChallengeNew;
    this.llSelectcity = llSelectcity;
    this.magicIndicator = magicIndicator;
    this.recyclerviewCity = recyclerviewCity;
    this.recyclerviewProvice = recyclerviewProvice;
    this.rlCity = rlCity;
    this.rlSelectcity = rlSelectcity;
    this.status = status;
    this.tvCity = tvCity;
    this.tvLocationCity = tvLocationCity;
    this.tvRelocation = tvRelocation;
    this.viewpager = viewpager;
  }

  /**
   * Uses the default DataBindingComponent. When attachToParent is true the inflated root is added
   * to parent; otherwise parent only supplies layout parameters.
   */
  @NonNull
  public static FragmentChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id and the caller's component straight to inflateInternal, which builds the
   * concrete binding for that layout.
   */
  @NonNull
  @Deprecated
  public static FragmentChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentChallengeBinding>inflateInternal(inflater, R.layout.fragment_challenge, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root is not attached and no container layout parameters are
   * applied.
   */
  @NonNull
  public static FragmentChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChallengeBinding>inflateInternal(inflater, R.layout.fragment_challenge, null, false, component);
  }

  /**
   * Binds to an existing view that must be the root of a fragment_challenge inflation. The cast in
   * the two-argument form throws ClassCastException if a binding of another class comes back.
   */
  public static FragmentChallengeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChallengeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChallengeBinding)bind(component, view, R.layout.fragment_challenge);
  }
}
