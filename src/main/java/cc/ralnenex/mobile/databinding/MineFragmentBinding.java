/*
 * Gives typed, named access to 145 views of one bound layout, including buttons, images, text
 * views, a RecyclerView, a ProgressBar and a MyViewPager. It also has four bindable slots: a
 * MineViewModel, a WeekViewModel, a MineFragment.Click handler and a content View. The constructor
 * hands the binding component, root view and local field count to ViewDataBinding, then stores
 * each view reference, passed by position, in a public final field. Values for the first three
 * slots come in through abstract setters that a concrete subclass implements. Only the
 * MineViewModel slot can be read back, through getMineViewModel.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.v3.activity.my.MyViewPager;
import cc.ralnenex.v3.module.mine.MineFragment;
import cc.ralnenex.v3.module.mine.MineViewModel;
import cc.ralnenex.v3.module.mine.MyDragView;
import cc.ralnenex.v3.module.mine.QrView;
import cc.ralnenex.v3.module.mine.WeekViewModel;
import cc.ralnenex.v3.view.StatusBarView;

import com.selrerix.helper.view.ButtonImageView;

/**
 * Abstract, so it cannot be created directly. A concrete subclass must implement the three setters
 * and call the protected constructor with all 148 arguments.
 */
public abstract class MineFragmentBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageLowT;

  @NonNull
  public final Button buttonLowU;

  @NonNull
  public final Button buttonLowV;

  /**
   * One of two StatusBarView fields. statusBarLowE1 further down has the same type, so only their
   * constructor positions keep them apart.
   */
  @NonNull
  public final StatusBarView statusBarLowW;

  @NonNull
  public final ImageView imageLowX;

  @NonNull
  public final ImageView imageLowY;

  @NonNull
  public final ImageView imageLowZ;

  @NonNull
  public final ImageView imageA;

  @NonNull
  public final ImageView imageB;

  @NonNull
  public final ImageView imageC;

  @NonNull
  public final ImageView imageD;

  @NonNull
  public final ImageView imageE;

  @NonNull
  public final ImageView imageF;

  /**
   * One of three ButtonImageView fields, together with buttonImageLowC0 and buttonImageLowJ0.
   */
  @NonNull
  public final ButtonImageView buttonImageG;

  @NonNull
  public final ImageView imageH;

  @NonNull
  public final ImageView imageI;

  @NonNull
  public final ImageView imageJ;

  @NonNull
  public final ImageView imageK;

  @NonNull
  public final ImageView imageL;

  @NonNull
  public final ImageView imageM;

  @NonNull
  public final ImageView imageN;

  @NonNull
  public final ImageView imageO;

  @NonNull
  public final ImageView imageP;

  @NonNull
  public final ImageView imageQ;

  @NonNull
  public final ImageView imageR;

  @NonNull
  public final ImageView imageS;

  @NonNull
  public final ImageView imageT;

  @NonNull
  public final ImageView imageU;

  @NonNull
  public final ImageView imageV;

  @NonNull
  public final ImageView imageW;

  @NonNull
  public final ImageView imageX;

  @NonNull
  public final ImageView imageY;

  @NonNull
  public final ImageView imageZ;

  /**
   * Bindable slot that is protected and non-final. It is null until the subclass's
   * setMineViewModel writes it, and getMineViewModel returns it as stored.
   */
  @Bindable
  protected MineViewModel mineViewModel;

  /**
   * Set only through the abstract setWeekViewModel. Unlike mineViewModel it has no getter here, so
   * outside code cannot read it back from the binding.
   */
  @Bindable
  protected WeekViewModel weekViewModel;

  /**
   * Holds the nested MineFragment.Click type and is supplied through setClickHandler. It likewise
   * has no getter in this class.
   */
  @Bindable
  protected MineFragment.Click clickHandler;

  /**
   * Declared after the bindable slots but still a constructor parameter. Where a field is declared
   * has no effect on argument order; only the parameter list fixes that order.
   */
  @NonNull
  public final ImageView imageLowA0;

  @NonNull
  public final ImageView imageLowB0;

  @NonNull
  public final ButtonImageView buttonImageLowC0;

  @NonNull
  public final ImageView imageLowD0;

  @NonNull
  public final ImageView imageLowE0;

  @NonNull
  public final ImageView imageLowF0;

  /**
   * The only bindable slot with neither a setter nor a getter declared here. Only subclass code
   * can assign or read it, and otherwise it stays null.
   */
  @Bindable
  protected View contentView;

  @NonNull
  public final ImageView imageLowG0;

  @NonNull
  public final ImageView imageLowH0;

  @NonNull
  public final ImageView imageLowI0;

  @NonNull
  public final ButtonImageView buttonImageLowJ0;

  @NonNull
  public final ImageView imageLowK0;

  @NonNull
  public final ImageView imageLowL0;

  @NonNull
  public final ImageView imageLowM0;

  @NonNull
  public final ImageView imageLowN0;

  @NonNull
  public final TextView textLowO0;

  @NonNull
  public final RelativeLayout relativeLowP0;

  @NonNull
  public final LinearLayout linearLowQ0;

  @NonNull
  public final LinearLayout linearLowR0;

  @NonNull
  public final LinearLayout linearLowS0;

  @NonNull
  public final LinearLayout linearLowT0;

  @NonNull
  public final LinearLayout linearLowU0;

  @NonNull
  public final LinearLayout linearLowV0;

  @NonNull
  public final TextView textLowW0;

  @NonNull
  public final TextView textLowX0;

  @NonNull
  public final TextView textLowY0;

  @NonNull
  public final TextView textLowZ0;

  @NonNull
  public final ImageView imageA0;

  @NonNull
  public final TextView textB0;

  @NonNull
  public final ProgressBar progressC0;

  /**
   * Typed as QrView rather than a plain View, so callers can reach that class's own methods
   * without a cast.
   */
  @NonNull
  public final QrView qrViewD0;

  /**
   * Typed as the support-library RecyclerView, so an adapter and layout manager can be set
   * straight through this field.
   */
  @NonNull
  public final RecyclerView recyclerE0;

  @NonNull
  public final TextView textF0;

  @NonNull
  public final RelativeLayout relativeG0;

  @NonNull
  public final RelativeLayout relativeH0;

  @NonNull
  public final RelativeLayout relativeI0;

  @NonNull
  public final RelativeLayout relativeJ0;

  @NonNull
  public final RelativeLayout relativeK0;

  @NonNull
  public final LinearLayout linearL0;

  @NonNull
  public final RelativeLayout relativeM0;

  @NonNull
  public final RelativeLayout relativeN0;

  @NonNull
  public final RelativeLayout relativeO0;

  @NonNull
  public final RelativeLayout relativeP0Up;

  /**
   * Typed as MyDragView. This binding only holds the reference; any drag behaviour belongs to that
   * class.
   */
  @NonNull
  public final MyDragView dragViewQ0;

  @NonNull
  public final RelativeLayout relativeR0;

  @NonNull
  public final RelativeLayout relativeS0;

  @NonNull
  public final RelativeLayout relativeT0;

  @NonNull
  public final RelativeLayout relativeU0;

  @NonNull
  public final RelativeLayout relativeV0;

  @NonNull
  public final RelativeLayout relativeW0;

  @NonNull
  public final RelativeLayout relativeX0;

  @NonNull
  public final RelativeLayout relativeY0;

  @NonNull
  public final RelativeLayout relativeZ0;

  @NonNull
  public final RelativeLayout relativeLowA1;

  @NonNull
  public final RelativeLayout relativeLowB1;

  @NonNull
  public final ImageView imageLowC1;

  @NonNull
  public final ImageView imageLowD1;

  /**
   * Second StatusBarView field; see statusBarLowW for how the two are told apart.
   */
  @NonNull
  public final StatusBarView statusBarLowE1;

  @NonNull
  public final RelativeLayout relativeLowF1;

  @NonNull
  public final TextView textLowG1;

  @NonNull
  public final TextView textLowH1;

  @NonNull
  public final TextView textLowI1;

  @NonNull
  public final TextView textLowJ1;

  @NonNull
  public final TextView textLowK1;

  @NonNull
  public final TextView textLowL1;

  @NonNull
  public final TextView textLowM1;

  @NonNull
  public final TextView textLowN1;

  @NonNull
  public final TextView textLowO1;

  @NonNull
  public final TextView textLowP1;

  @NonNull
  public final TextView textLowQ1;

  @NonNull
  public final TextView textLowR1;

  @NonNull
  public final TextView textLowS1;

  @NonNull
  public final TextView textLowT1;

  @NonNull
  public final TextView textLowU1;

  @NonNull
  public final TextView textLowV1;

  @NonNull
  public final TextView textLowW1;

  @NonNull
  public final TextView textLowX1;

  @NonNull
  public final TextView textLowY1;

  @NonNull
  public final TextView textLowZ1;

  @NonNull
  public final TextView textA1;

  @NonNull
  public final TextView textB1;

  @NonNull
  public final TextView textC1;

  @NonNull
  public final TextView textD1;

  @NonNull
  public final TextView textE1;

  @NonNull
  public final TextView textF1;

  @NonNull
  public final TextView textG1;

  @NonNull
  public final TextView textH1;

  @NonNull
  public final TextView textI1;

  @NonNull
  public final TextView textJ1;

  @NonNull
  public final TextView textK1;

  @NonNull
  public final TextView textL1;

  @NonNull
  public final TextView textM1;

  @NonNull
  public final TextView textN1;

  @NonNull
  public final TextView textO1;

  @NonNull
  public final TextView textP1;

  @NonNull
  public final TextView textQ1;

  @NonNull
  public final TextView textR1;

  @NonNull
  public final TextView textS1;

  @NonNull
  public final TextView textT1;

  @NonNull
  public final TextView textU1;

  @NonNull
  public final TextView textV1;

  @NonNull
  public final TextView textW1;

  @NonNull
  public final TextView textX1;

  @NonNull
  public final TextView textY1;

  /**
   * Seven fields are plain View: this one, viewLowA2 to viewLowD2, viewLowF2 and viewLowG2. They
   * expose only the View API, so a caller that needs a subtype has to cast.
   */
  @NonNull
  public final View viewZ1;

  @NonNull
  public final View viewLowA2;

  @NonNull
  public final View viewLowB2;

  @NonNull
  public final View viewLowC2;

  @NonNull
  public final View viewLowD2;

  @NonNull
  public final RelativeLayout relativeLowE2;

  @NonNull
  public final View viewLowF2;

  @NonNull
  public final View viewLowG2;

  /**
   * Typed as MyViewPager, so callers get its own methods without a cast. It is the last field the
   * constructor assigns.
   */
  @NonNull
  public final MyViewPager viewPagerH2;

  /**
   * Parameters follow the field declaration order and are stored under the same names. The 45
   * TextView parameters from textLowG1 to textY1 run in a row, so swapping two of them still
   * compiles but stores a view under the wrong field; callers must keep the order. The signature
   * uses 149 parameter slots, this plus 148 references, against the JVM's limit of 255, which
   * bounds how many more views can be added this way.
   */
  protected MineFragmentBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView imageLowT, Button buttonLowU, Button buttonLowV, StatusBarView statusBarLowW,
      ImageView imageLowX, ImageView imageLowY, ImageView imageLowZ, ImageView imageA,
      ImageView imageB, ImageView imageC, ImageView imageD, ImageView imageE, ImageView imageF,
      ButtonImageView buttonImageG, ImageView imageH, ImageView imageI, ImageView imageJ,
      ImageView imageK, ImageView imageL, ImageView imageM, ImageView imageN, ImageView imageO,
      ImageView imageP, ImageView imageQ, ImageView imageR, ImageView imageS, ImageView imageT,
      ImageView imageU, ImageView imageV, ImageView imageW, ImageView imageX, ImageView imageY,
      ImageView imageZ, ImageView imageLowA0, ImageView imageLowB0,
      ButtonImageView buttonImageLowC0, ImageView imageLowD0, ImageView imageLowE0,
      ImageView imageLowF0, ImageView imageLowG0, ImageView imageLowH0, ImageView imageLowI0,
      ButtonImageView buttonImageLowJ0, ImageView imageLowK0, ImageView imageLowL0,
      ImageView imageLowM0, ImageView imageLowN0, TextView textLowO0, RelativeLayout relativeLowP0,
      LinearLayout linearLowQ0, LinearLayout linearLowR0, LinearLayout linearLowS0,
      LinearLayout linearLowT0, LinearLayout linearLowU0, LinearLayout linearLowV0,
      TextView textLowW0, TextView textLowX0, TextView textLowY0, TextView textLowZ0,
      ImageView imageA0, TextView textB0, ProgressBar progressC0, QrView qrViewD0,
      RecyclerView recyclerE0, TextView textF0, RelativeLayout relativeG0,
      RelativeLayout relativeH0, RelativeLayout relativeI0, RelativeLayout relativeJ0,
      RelativeLayout relativeK0, LinearLayout linearL0, RelativeLayout relativeM0,
      RelativeLayout relativeN0, RelativeLayout relativeO0, RelativeLayout relativeP0Up,
      MyDragView dragViewQ0, RelativeLayout relativeR0, RelativeLayout relativeS0,
      RelativeLayout relativeT0, RelativeLayout relativeU0, RelativeLayout relativeV0,
      RelativeLayout relativeW0, RelativeLayout relativeX0, RelativeLayout relativeY0,
      RelativeLayout relativeZ0, RelativeLayout relativeLowA1, RelativeLayout relativeLowB1,
      ImageView imageLowC1, ImageView imageLowD1, StatusBarView statusBarLowE1,
      RelativeLayout relativeLowF1, TextView textLowG1, TextView textLowH1, TextView textLowI1,
      TextView textLowJ1, TextView textLowK1, TextView textLowL1, TextView textLowM1,
      TextView textLowN1, TextView textLowO1, TextView textLowP1, TextView textLowQ1,
      TextView textLowR1, TextView textLowS1, TextView textLowT1, TextView textLowU1,
      TextView textLowV1, TextView textLowW1, TextView textLowX1, TextView textLowY1,
      TextView textLowZ1, TextView textA1, TextView textB1, TextView textC1, TextView textD1,
      TextView textE1, TextView textF1, TextView textG1, TextView textH1, TextView textI1,
      TextView textJ1, TextView textK1, TextView textL1, TextView textM1, TextView textN1,
      TextView textO1, TextView textP1, TextView textQ1, TextView textR1, TextView textS1,
      TextView textT1, TextView textU1, TextView textV1, TextView textW1, TextView textX1,
      TextView textY1, View viewZ1, View viewLowA2, View viewLowB2, View viewLowC2, View viewLowD2,
      RelativeLayout relativeLowE2, View viewLowF2, View viewLowG2, MyViewPager viewPagerH2) {
    // Must stay the first statement, as Java requires. ViewDataBinding keeps the binding component
    // and root, and uses localFieldCount to size its table of observed variables.
    super(bindingComponent, root, localFieldCount);
    // Each final field is assigned exactly once in this run of statements. Dropping any line fails
    // to compile, and so does assigning a field twice.
    this.imageLowT = imageLowT;
    this.buttonLowU = buttonLowU;
    this.buttonLowV = buttonLowV;
    this.statusBarLowW = statusBarLowW;
    this.imageLowX = imageLowX;
    this.imageLowY = imageLowY;
    this.imageLowZ = imageLowZ;
    this.imageA = imageA;
    this.imageB = imageB;
    this.imageC = imageC;
    this.imageD = imageD;
    this.imageE = imageE;
    this.imageF = imageF;
    this.buttonImageG = buttonImageG;
    this.imageH = imageH;
    this.imageI = imageI;
    this.imageJ = imageJ;
    this.imageK = imageK;
    this.imageL = imageL;
    this.imageM = imageM;
    this.imageN = imageN;
    this.imageO = imageO;
    this.imageP = imageP;
    this.imageQ = imageQ;
    this.imageR = imageR;
    this.imageS = imageS;
    this.imageT = imageT;
    this.imageU = imageU;
    this.imageV = imageV;
    this.imageW = imageW;
    this.imageX = imageX;
    this.imageY = imageY;
    this.imageZ = imageZ;
    this.imageLowA0 = imageLowA0;
    this.imageLowB0 = imageLowB0;
    this.buttonImageLowC0 = buttonImageLowC0;
    this.imageLowD0 = imageLowD0;
    this.imageLowE0 = imageLowE0;
    this.imageLowF0 = imageLowF0;
    this.imageLowG0 = imageLowG0;
    this.imageLowH0 = imageLowH0;
    this.imageLowI0 = imageLowI0;
    this.buttonImageLowJ0 = buttonImageLowJ0;
    this.imageLowK0 = imageLowK0;
    this.imageLowL0 = imageLowL0;
    this.imageLowM0 = imageLowM0;
    this.imageLowN0 = imageLowN0;
    this.textLowO0 = textLowO0;
    this.relativeLowP0 = relativeLowP0;
    this.linearLowQ0 = linearLowQ0;
    this.linearLowR0 = linearLowR0;
    this.linearLowS0 = linearLowS0;
    this.linearLowT0 = linearLowT0;
    this.linearLowU0 = linearLowU0;
    this.linearLowV0 = linearLowV0;
    this.textLowW0 = textLowW0;
    this.textLowX0 = textLowX0;
    this.textLowY0 = textLowY0;
    this.textLowZ0 = textLowZ0;
    this.imageA0 = imageA0;
    this.textB0 = textB0;
    this.progressC0 = progressC0;
    this.qrViewD0 = qrViewD0;
    this.recyclerE0 = recyclerE0;
    this.textF0 = textF0;
    this.relativeG0 = relativeG0;
    this.relativeH0 = relativeH0;
    this.relativeI0 = relativeI0;
    this.relativeJ0 = relativeJ0;
    this.relativeK0 = relativeK0;
    this.linearL0 = linearL0;
    this.relativeM0 = relativeM0;
    this.relativeN0 = relativeN0;
    this.relativeO0 = relativeO0;
    this.relativeP0Up = relativeP0Up;
    this.dragViewQ0 = dragViewQ0;
    this.relativeR0 = relativeR0;
    this.relativeS0 = relativeS0;
    this.relativeT0 = relativeT0;
    this.relativeU0 = relativeU0;
    this.relativeV0 = relativeV0;
    this.relativeW0 = relativeW0;
    this.relativeX0 = relativeX0;
    this.relativeY0 = relativeY0;
    this.relativeZ0 = relativeZ0;
    this.relativeLowA1 = relativeLowA1;
    this.relativeLowB1 = relativeLowB1;
    this.imageLowC1 = imageLowC1;
    this.imageLowD1 = imageLowD1;
    this.statusBarLowE1 = statusBarLowE1;
    this.relativeLowF1 = relativeLowF1;
    this.textLowG1 = textLowG1;
    this.textLowH1 = textLowH1;
    this.textLowI1 = textLowI1;
    this.textLowJ1 = textLowJ1;
    this.textLowK1 = textLowK1;
    this.textLowL1 = textLowL1;
    this.textLowM1 = textLowM1;
    this.textLowN1 = textLowN1;
    this.textLowO1 = textLowO1;
    this.textLowP1 = textLowP1;
    this.textLowQ1 = textLowQ1;
    this.textLowR1 = textLowR1;
    this.textLowS1 = textLowS1;
    this.textLowT1 = textLowT1;
    this.textLowU1 = textLowU1;
    this.textLowV1 = textLowV1;
    this.textLowW1 = textLowW1;
    this.textLowX1 = textLowX1;
    this.textLowY1 = textLowY1;
    this.textLowZ1 = textLowZ1;
    this.textA1 = textA1;
    this.textB1 = textB1;
    this.textC1 = textC1;
    this.textD1 = textD1;
    this.textE1 = textE1;
    this.textF1 = textF1;
    this.textG1 = textG1;
    this.textH1 = textH1;
    this.textI1 = textI1;
    this.textJ1 = textJ1;
    this.textK1 = textK1;
    this.textL1 = textL1;
    this.textM1 = textM1;
    this.textN1 = textN1;
    this.textO1 = textO1;
    this.textP1 = textP1;
    this.textQ1 = textQ1;
    this.textR1 = textR1;
    this.textS1 = textS1;
    this.textT1 = textT1;
    this.textU1 = textU1;
    this.textV1 = textV1;
    this.textW1 = textW1;
    this.textX1 = textX1;
    this.textY1 = textY1;
    this.viewZ1 = viewZ1;
    this.viewLowA2 = viewLowA2;
    this.viewLowB2 = viewLowB2;
    this.viewLowC2 = viewLowC2;
    this.viewLowD2 = viewLowD2;
    this.relativeLowE2 = relativeLowE2;
    this.viewLowF2 = viewLowF2;
    this.viewLowG2 = viewLowG2;
    // Last assignment. No setter runs during construction, so all four bindable slots stay null
    // until the subclass sets them.
    this.viewPagerH2 = viewPagerH2;
  }

  /**
   * Abstract, so the concrete subclass decides how the value is stored and what rebinding follows.
   * The annotation allows a null argument. getMineViewModel reflects the new value only if the
   * implementation writes the mineViewModel field.
   */
  public abstract void setMineViewModel(@Nullable MineViewModel mineViewModel);

  /**
   * Returns the field as it is. The result is null before any setter call or after null was set,
   * provided the setter stores its argument in the field.
   */
  @Nullable
  public MineViewModel getMineViewModel() {
    return mineViewModel;
  }

  /**
   * Abstract like setMineViewModel and accepts null. The value cannot be read back through this
   * class.
   */
  public abstract void setWeekViewModel(@Nullable WeekViewModel weekViewModel);

  /**
   * Abstract and nullable. It pairs with the clickHandler field, which has no getter here.
   */
  public abstract void setClickHandler(@Nullable MineFragment.Click clickHandler);
}
