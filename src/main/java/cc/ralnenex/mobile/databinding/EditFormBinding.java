/*
 * Exposes, as final fields, the views of an editing form: text inputs, image buttons, labels,
 * layout containers and a status bar view. A subclass resolves the views from the inflated layout
 * and passes them to the single protected constructor, which stores each one unchanged. The order
 * of arguments must match the parameter order exactly. The bindable view property is declared for
 * a subclass setter, and nothing in this class reads it.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.v3.view.StatusBarView;

public abstract class EditFormBinding extends ViewDataBinding {
  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout centerLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView saveText;

  /**
   * Marked bindable so a concrete subclass can expose it as a layout variable; it stays null until
   * such a setter assigns it.
   */
  @Bindable
  protected View boundView;

  /**
   * Seven ImageView, five TextView and four RelativeLayout parameters sit side by side, so
   * swapping two of the same type compiles but binds the wrong view.
   */
  protected EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText titleEdit, EditText contentEdit, ImageView backButton, ImageView shareButton,
      ImageView moreButton, ImageView forwardButton, ImageView closeButton, ImageView deleteButton,
      ImageView clearButton, TextView titleText, TextView subtitleText, RelativeLayout leftLayout,
      RelativeLayout centerLayout, RelativeLayout rightLayout, RelativeLayout bottomLayout,
      StatusBarView statusBar, TextView countText, TextView hintText, TextView unitText,
      TextView saveText) {
    // _localFieldCount tells the base class how many observable fields a subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleEdit = titleEdit;
    this.contentEdit = contentEdit;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.moreButton = moreButton;
    this.forwardButton = forwardButton;
    this.closeButton = closeButton;
    this.deleteButton = deleteButton;
    this.clearButton = clearButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.leftLayout = leftLayout;
    this.centerLayout = centerLayout;
    this.rightLayout = rightLayout;
    this.bottomLayout = bottomLayout;
    this.statusBar = statusBar;
    this.countText = countText;
    this.hintText = hintText;
    this.unitText = unitText;
    this.saveText = saveText;
  }
}
