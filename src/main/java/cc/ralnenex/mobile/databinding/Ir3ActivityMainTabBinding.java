/*
 * Holds typed references to the views of the ir3_activity_main_tab layout and provides the static
 * inflate and bind factories for it. Inflation goes through ViewDataBinding.inflateInternal with
 * that layout resource. Ir3ActivityMainTabBindingImpl then fills the final fields through the
 * protected constructor. The bottom button layout is included as a nested
 * Ir3ActivityMainTabBottomBinding, and this class declares no bindable variables.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.v3.activity.MainTabViewPage;
import cc.ralnenex.v3.view.GuideView;
import cc.ralnenex.v3.view.StatusBarView;

public abstract class Ir3ActivityMainTabBinding extends ViewDataBinding {

  @NonNull
  public final GuideView gvFind;

  @NonNull
  public final GuideView gvSportmain;

  /**
   * This is a nested binding for the included bottom layout, not a view. The constructor registers
   * it with setContainedBinding.
   */
  @NonNull
  public final Ir3ActivityMainTabBottomBinding inBottomBtn;

  @NonNull
  public final ImageView ivAddBike;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ImageView ivQijiLogo;

  /**
   * Declared as a TextView even though its name has a layout prefix, and the same holds for llScan
   * and llTopic.
   */
  @NonNull
  public final TextView llLive;

  @NonNull
  public final TextView llScan;

  @NonNull
  public final TextView llTopic;

  @NonNull
  public final RelativeLayout rlAddBike;

  @NonNull
  public final RelativeLayout rlBot;

  @NonNull
  public final RelativeLayout rlBottomOver;

  @NonNull
  public final RelativeLayout rlPub;

  @NonNull
  public final StatusBarView status;

  @NonNull
  public final StatusBarView statusTop;

  @NonNull
  public final TextView tvAddBike;

  /**
   * Typed only as a plain View, so any type-specific calls need a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final MainTabViewPage viewPager;

  /**
   * Parameters are positional, and several share a type. Swapping two arguments of the same type
   * in the subclass call would still compile but would assign the wrong views.
   */
  protected Ir3ActivityMainTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GuideView gvFind, GuideView gvSportmain,
      Ir3ActivityMainTabBottomBinding inBottomBtn, ImageView ivAddBike, ImageView ivPlus,
      ImageView ivQijiLogo, TextView llLive, TextView llScan, TextView llTopic,
      RelativeLayout rlAddBike, RelativeLayout rlBot, RelativeLayout rlBottomOver,
      RelativeLayout rlPub, StatusBarView status, StatusBarView statusTop, TextView tvAddBike,
      View view, MainTabViewPage viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gvFind = gvFind;
    this.gvSportmain = gvSportmain;
    this.inBottomBtn = inBottomBtn;
    // Registers the bottom binding as a child so that its rebind requests are handled through this
    // binding.
    setContainedBinding(this.inBottomBtn);
    this.ivAddBike = ivAddBike;
    this.ivPlus = ivPlus;
    this.ivQijiLogo = ivQijiLogo;
    this.llLive = llLive;
    this.llScan = llScan;
    this.llTopic = llTopic;
    this.rlAddBike = rlAddBike;
    this.rlBot = rlBot;
    this.rlBottomOver = rlBottomOver;
    this.rlPub = rlPub;
    this.status = status;
    this.statusTop = statusTop;
    this.tvAddBike = tvAddBike;
    this.view = view;
    this.viewPager = viewPager;
  }

  @NonNull
  public static Ir3ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Ir3ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters; when it is true, the
    // inflated tree is also added to it.
    return ViewDataBinding.<Ir3ActivityMainTabBinding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.ir3_activity_main_tab, root, attachToRoot, component);
  }

  @NonNull
  public static Ir3ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Ir3ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root element's layout_ attributes have no parent to apply to
    // yet.
    return ViewDataBinding.<Ir3ActivityMainTabBinding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.ir3_activity_main_tab, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from ir3_activity_main_tab, since the lookup is
   * keyed on that layout id.
   */
  public static Ir3ActivityMainTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Ir3ActivityMainTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (Ir3ActivityMainTabBinding)bind(component, view, cc.ralnenex.mobile.R.layout.ir3_activity_main_tab);
  }
}
