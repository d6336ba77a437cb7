/*
 * Abstract binding for the main sport screen. It holds final references to its views: a bike list,
 * an image dialog, fourteen icon ImageViews, two MultiStateView panels, speed, distance and heart
 * layouts, a BleStateContainer, eight item layouts, a start control, an animated text, ten value
 * TextViews and several background and divider views. Three bindable variables are set through
 * abstract setters that a concrete subclass implements: a BikeModel, a SportMainViewModel and a
 * SportmainFragment.ClickEvent. Only the click event has a getter here.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.v3.activity.main.sportmain.view.StartView;
import cc.ralnenex.v3.module.sportmain.AnimTextView;
import cc.ralnenex.v3.module.sportmain.BikeModel;
import cc.ralnenex.v3.module.sportmain.BleStateContainer;
import cc.ralnenex.v3.module.sportmain.SportMainViewModel;
import cc.ralnenex.v3.module.sportmain.SportmainFragment;
import cc.ralnenex.v3.module.sportmain.module.BikeRecycleView;
import cc.ralnenex.v3.module.sportmain.module.ImageDialog;
import cc.ralnenex.v3.view.StatusBarView;

import com.kennyc.view.MultiStateView;

public abstract class SportMainBinding extends ViewDataBinding {

  /**
   * Takes 52 views. Each numbered run (ivIcon1 to 14, layoutItem1 to 8, tvValue1 to 10) shares one
   * type, so only argument position ties a view to its number.
   */
  protected SportMainBinding(Object bindingComponent, View root, int localFieldCount
      , RelativeLayout layoutRoot
      , BikeRecycleView bikeList
      , ImageDialog imageDialog
      , ImageView ivIcon1
      , ImageView ivIcon2
      , ImageView ivIcon3
      , ImageView ivIcon4
      , ImageView ivIcon5
      , ImageView ivIcon6
      , ImageView ivIcon7
      , ImageView ivIcon8
      , ImageView ivIcon9
      , ImageView ivIcon10
      , ImageView ivIcon11
      , ImageView ivIcon12
      , ImageView ivIcon13
      , ImageView ivIcon14
      , MultiStateView stateView
      , MultiStateView stateMap
      , RelativeLayout layoutSpeed
      , RelativeLayout layoutDistance
      , RelativeLayout layoutHeart
      , BleStateContainer bleContainer
      , RelativeLayout layoutItem1
      , RelativeLayout layoutItem2
      , RelativeLayout layoutItem3
      , RelativeLayout layoutItem4
      , RelativeLayout layoutItem5
      , RelativeLayout layoutItem6
      , RelativeLayout layoutItem7
      , RelativeLayout layoutItem8
      , StartView startView
      , StatusBarView statusBar
      , AnimTextView animText
      , TextView tvValue1
      , TextView tvValue2
      , TextView tvValue3
      , TextView tvValue4
      , TextView tvValue5
      , TextView tvValue6
      , TextView tvValue7
      , TextView tvValue8
      , TextView tvValue9
      , TextView tvValue10
      , View divider1
      , View divider2
      , RelativeLayout layoutBottom
      , View viewLeft
      , View viewRight
      , View layoutTop
      , View layoutMiddle
      , View bottomBackground
  ) {
    // The base constructor runs first, then each argument is copied into its field. Nothing here
    // assigns the three bindable variables.
    super(bindingComponent, root, localFieldCount);
    this.layoutRoot = layoutRoot;
    this.bikeList = bikeList;
    this.imageDialog = imageDialog;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivIcon4 = ivIcon4;
    this.ivIcon5 = ivIcon5;
    this.ivIcon6 = ivIcon6;
    this.ivIcon7 = ivIcon7;
    this.ivIcon8 = ivIcon8;
    this.ivIcon9 = ivIcon9;
    this.ivIcon10 = ivIcon10;
    this.ivIcon11 = ivIcon11;
    this.ivIcon12 = ivIcon12;
    this.ivIcon13 = ivIcon13;
    this.ivIcon14 = ivIcon14;
    this.stateView = stateView;
    this.stateMap = stateMap;
    this.layoutSpeed = layoutSpeed;
    this.layoutDistance = layoutDistance;
    this.layoutHeart = layoutHeart;
    this.bleContainer = bleContainer;
    this.layoutItem1 = layoutItem1;
    this.layoutItem2 = layoutItem2;
    this.layoutItem3 = layoutItem3;
    this.layoutItem4 = layoutItem4;
    this.layoutItem5 = layoutItem5;
    this.layoutItem6 = layoutItem6;
    this.layoutItem7 = layoutItem7;
    this.layoutItem8 = layoutItem8;
    this.startView = startView;
    this.statusBar = statusBar;
    this.animText = animText;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.tvValue4 = tvValue4;
    this.tvValue5 = tvValue5;
    this.tvValue6 = tvValue6;
    this.tvValue7 = tvValue7;
    this.tvValue8 = tvValue8;
    this.tvValue9 = tvValue9;
    this.tvValue10 = tvValue10;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.layoutBottom = layoutBottom;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
    this.layoutTop = layoutTop;
    this.layoutMiddle = layoutMiddle;
    this.bottomBackground = bottomBackground;
  }

  @NonNull
  public final RelativeLayout layoutRoot;
  /**
   * BikeRecycleView and ImageDialog come from the sportmain module package rather than the
   * platform widgets.
   */
  @NonNull
  public final BikeRecycleView bikeList;
  @NonNull
  public final ImageDialog imageDialog;
  /**
   * First of fourteen ImageViews. Within this class the suffix numbers carry no meaning beyond
   * ordering.
   */
  @NonNull
  public final ImageView ivIcon1;
  @NonNull
  public final ImageView ivIcon2;
  @NonNull
  public final ImageView ivIcon3;
  @NonNull
  public final ImageView ivIcon4;
  @NonNull
  public final ImageView ivIcon5;
  @NonNull
  public final ImageView ivIcon6;
  @NonNull
  public final ImageView ivIcon7;
  @NonNull
  public final ImageView ivIcon8;
  @NonNull
  public final ImageView ivIcon9;
  @NonNull
  public final ImageView ivIcon10;
  @NonNull
  public final ImageView ivIcon11;
  @NonNull
  public final ImageView ivIcon12;
  @NonNull
  public final ImageView ivIcon13;
  @NonNull
  public final ImageView ivIcon14;
  /**
   * Both this and stateMap are MultiStateView instances from the com.kennyc library. This class
   * only holds them and never changes their state.
   */
  @NonNull
  public final MultiStateView stateView;
  @NonNull
  public final MultiStateView stateMap;
  @NonNull
  public final RelativeLayout layoutSpeed;
  @NonNull
  public final RelativeLayout layoutDistance;
  @NonNull
  public final RelativeLayout layoutHeart;
  /**
   * Same type as the bleContainer field of BleHeaderBinding.
   */
  @NonNull
  public final BleStateContainer bleContainer;
  /**
   * Eight item containers, numbered 1 to 8. As with the icons, their order comes only from the
   * constructor's argument order.
   */
  @NonNull
  public final RelativeLayout layoutItem1;
  @NonNull
  public final RelativeLayout layoutItem2;
  @NonNull
  public final RelativeLayout layoutItem3;
  @NonNull
  public final RelativeLayout layoutItem4;
  @NonNull
  public final RelativeLayout layoutItem5;
  @NonNull
  public final RelativeLayout layoutItem6;
  @NonNull
  public final RelativeLayout layoutItem7;
  @NonNull
  public final RelativeLayout layoutItem8;
  /**
   * StartView comes from a different package, cc.ralnenex.v3.activity.main.sportmain.view, than
   * the other sportmain views.
   */
  @NonNull
  public final StartView startView;
  @NonNull
  public final StatusBarView statusBar;
  /**
   * AnimTextView from the sportmain module. It is held as its own type so its extra methods can be
   * called without a cast.
   */
  @NonNull
  public final AnimTextView animText;
  /**
   * First of ten value TextViews. Callers pick one by its fixed field name, since there is no
   * array or index lookup.
   */
  @NonNull
  public final TextView tvValue1;
  @NonNull
  public final TextView tvValue2;
  @NonNull
  public final TextView tvValue3;
  @NonNull
  public final TextView tvValue4;
  @NonNull
  public final TextView tvValue5;
  @NonNull
  public final TextView tvValue6;
  @NonNull
  public final TextView tvValue7;
  @NonNull
  public final TextView tvValue8;
  @NonNull
  public final TextView tvValue9;
  @NonNull
  public final TextView tvValue10;
  @NonNull
  public final View divider1;
  @NonNull
  public final View divider2;
  @NonNull
  public final RelativeLayout layoutBottom;
  @NonNull
  public final View viewLeft;
  @NonNull
  public final View viewRight;
  /**
   * layoutTop and layoutMiddle are typed as plain View, so only base View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View layoutTop;
  @NonNull
  public final View layoutMiddle;
  @NonNull
  public final View bottomBackground;

  /**
   * Bindable BikeModel variable. setBikeModel is its declared setter, and nothing in this class
   * reads the field.
   */
  @Bindable
  protected BikeModel mBikeModel;
  /**
   * Bindable view model variable, assigned through setSportMainViewModel.
   */
  @Bindable
  protected SportMainViewModel mSportMainViewModel;
  /**
   * Bindable click handler. Unlike the other two variables, it is exposed through getClickEvent.
   */
  @Bindable
  protected SportmainFragment.ClickEvent mClickEvent;

  public abstract void setBikeModel(@Nullable BikeModel bikeModel);

  public abstract void setClickEvent(@Nullable SportmainFragment.ClickEvent clickEvent);

  /**
   * Returns the stored handler directly, or null if nothing has assigned mClickEvent yet.
   */
  @Nullable
  public SportmainFragment.ClickEvent getClickEvent() {
    return mClickEvent;
  }

  public abstract void setSportMainViewModel(@Nullable SportMainViewModel sportMainViewModel);
}
