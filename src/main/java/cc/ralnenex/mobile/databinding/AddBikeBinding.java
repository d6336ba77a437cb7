/*
 * Exposes the views of one layout as typed public fields: five image views, four row containers,
 * two switch buttons, a toolbar, two SuperTextViews and five text views. It also declares three
 * bindable properties: a divider view, an AddBikeMv view model and an AddBikeActivity.Click
 * handler. A concrete subclass passes every view through the protected constructor and implements
 * the two setters, so callers reach views through these fields instead of looking them up by id.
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

import cc.ralnenex.v3.activity.bike.add.AddBikeActivity;
import cc.ralnenex.v3.activity.bike.add.model.AddBikeMv;
import cc.ralnenex.v3.view.Toolbar;
import cc.ralnenex.v3.view.switchbutton.SwitchButton;

import com.allen.library.SuperTextView;

public abstract class AddBikeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final RelativeLayout rowOne;

  @NonNull
  public final RelativeLayout rowTwo;

  @NonNull
  public final RelativeLayout rowThree;

  @NonNull
  public final RelativeLayout rowFour;

  @NonNull
  public final SwitchButton switchOne;

  @NonNull
  public final SwitchButton switchTwo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SuperTextView superTextOne;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final SuperTextView superTextTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  /**
   * The Bindable annotation gives each of these three fields a property id that the data binding
   * framework uses for change notification.
   */
  @Bindable
  protected View mDividerView;

  @Bindable
  protected AddBikeMv mViewModel;

  @Bindable
  protected AddBikeActivity.Click mClickHandler;

  /**
   * Each view argument is stored unchanged in the public final field of the same name, so the
   * NonNull promise on those fields holds only if the caller passes non-null views;
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields by it.
   */
  protected AddBikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour,
      ImageView iconFive, RelativeLayout rowOne, RelativeLayout rowTwo, RelativeLayout rowThree,
      RelativeLayout rowFour, SwitchButton switchOne, SwitchButton switchTwo, Toolbar toolbar,
      SuperTextView superTextOne, TextView textOne, TextView textTwo, SuperTextView superTextTwo,
      TextView textThree, TextView textFour, TextView textFive) {
    // Java requires the super call first, so the root view and binding component are set up before
    // any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.toolbar = toolbar;
    this.superTextOne = superTextOne;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.superTextTwo = superTextTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
  }

  /**
   * Both setters are left to the subclass to implement; the Nullable annotations allow null for
   * the view model and for the click handler.
   */
  public abstract void setViewModel(@Nullable AddBikeMv viewModel);

  public abstract void setClickHandler(@Nullable AddBikeActivity.Click clickHandler);
}
