/*
 * Abstract data-binding base for a subject editing layout that keeps its views and one included
 * top bar binding in public final fields and declares a protected bindable View variable without a
 * setter. The constructor forwards the standard arguments to ViewDataBinding, assigns the fields
 * in parameter order and registers the included binding as soon as it is stored.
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

public abstract class SubjectBindingBase extends ViewDataBinding {
  @NonNull
  public final EditText editTitle;

  @NonNull
  public final EditText editDescription;

  @Bindable
  protected View bindingView;

  /**
   * A binding rather than a view: the TitleBarBinding of the included top bar, through which its
   * own views are reached.
   */
  @NonNull
  public final TitleBarBinding includeTopBar;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final RelativeLayout layoutCover;

  @NonNull
  public final RelativeLayout layoutDate;

  @NonNull
  public final RelativeLayout layoutTime;

  @NonNull
  public final RelativeLayout layoutPlace;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textPlace;

  @NonNull
  public final TextView textCost;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final TextView textSave;

  @NonNull
  public final TextView textCancel;

  /**
   * editTitle and editDescription are both EditText, and seven TextView arguments come in a row at
   * the end, so their order must be kept exactly.
   */
  protected SubjectBindingBase(Object bindingComponent, View root, int localFieldCount,
      EditText editTitle, EditText editDescription, TitleBarBinding includeTopBar,
      ImageView imageLeft, ImageView imageRight, ImageView imageCover, RelativeLayout layoutCover,
      RelativeLayout layoutDate, RelativeLayout layoutTime, RelativeLayout layoutPlace,
      TextView textDate, TextView textTime, TextView textPlace, TextView textCost, TextView textNote,
      TextView textSave, TextView textCancel) {
    super(bindingComponent, root, localFieldCount);
    this.editTitle = editTitle;
    this.editDescription = editDescription;
    this.includeTopBar = includeTopBar;
    // This reads includeTopBar, so it must follow the assignment; it marks the top bar binding as
    // contained here, so its rebind requests are forwarded to this binding.
    setContainedBinding(this.includeTopBar);;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.imageCover = imageCover;
    this.layoutCover = layoutCover;
    this.layoutDate = layoutDate;
    this.layoutTime = layoutTime;
    this.layoutPlace = layoutPlace;
    this.textDate = textDate;
    this.textTime = textTime;
    this.textPlace = textPlace;
    this.textCost = textCost;
    this.textNote = textNote;
    this.textSave = textSave;
    this.textCancel = textCancel;
  }
}
