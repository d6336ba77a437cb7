/*
 * Exposes the views of a settings page: seven images, four row containers, two switch buttons,
 * three texts and a nested title bar binding. A subclass maps the layout and calls the protected
 * constructor once. The constructor stores every reference in a final field and registers the
 * nested title bar as a child binding, so the bar's rebinds are driven through this page. No
 * bindable property is declared here, so the page has no layout variable of its own.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.v3.view.switchbutton.SwitchButton;

public abstract class SettingsBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final ImageView imageBottom;

  @NonNull
  public final ImageView imageA;

  @NonNull
  public final ImageView imageB;

  @NonNull
  public final ImageView imageC;

  @NonNull
  public final TitleBarBinding includeBar;

  @NonNull
  public final RelativeLayout layoutA;

  @NonNull
  public final RelativeLayout layoutB;

  @NonNull
  public final RelativeLayout layoutC;

  @NonNull
  public final RelativeLayout layoutD;

  @NonNull
  public final SwitchButton switchFirst;

  @NonNull
  public final SwitchButton switchSecond;

  @NonNull
  public final TextView textA;

  @NonNull
  public final TextView textB;

  @NonNull
  public final TextView textC;

  /**
   * Seven ImageView and four RelativeLayout parameters sit side by side, so a mismatched order
   * still compiles and only shows up as wrong views at run time.
   */
  protected SettingsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLeft, ImageView imageRight, ImageView imageTop, ImageView imageBottom,
      ImageView imageA, ImageView imageB, ImageView imageC, TitleBarBinding includeBar,
      RelativeLayout layoutA, RelativeLayout layoutB, RelativeLayout layoutC, RelativeLayout layoutD,
      SwitchButton switchFirst, SwitchButton switchSecond, TextView textA, TextView textB,
      TextView textC) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.imageTop = imageTop;
    this.imageBottom = imageBottom;
    this.imageA = imageA;
    this.imageB = imageB;
    this.imageC = imageC;
    this.includeBar = includeBar;
    // Registers the title bar binding as a child, so its changes are rebound together with this
    // page.
    setContainedBinding(this.includeBar);
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.layoutC = layoutC;
    this.layoutD = layoutD;
    this.switchFirst = switchFirst;
    this.switchSecond = switchSecond;
    this.textA = textA;
    this.textB = textB;
    this.textC = textC;
  }
}
