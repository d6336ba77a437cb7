/*
 * Abstract data-binding base for an editing layout that only holds its views: the constructor
 * passes the binding component, root view and local field count to ViewDataBinding, then stores
 * each view argument in the public final field of the same name. It declares no bindable variables
 * and no binding logic, so dirty tracking and executeBindings belong to subclasses. Callers reach
 * every view directly through these fields instead of looking it up by id.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.utils.AsynImageView;

import com.selrerix.helper.view.ButtonTextView;

public abstract class LiveEditBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final ImageView imageSubject;

  @NonNull
  public final ImageView imageLocation;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imageAdd;

  /**
   * The avatar uses the project's AsynImageView type rather than a plain ImageView, so the
   * constructor argument must be of that type.
   */
  @NonNull
  public final AsynImageView imageAvatar;

  /**
   * The publish control is a ButtonTextView from a separate helper package, not a platform Button.
   */
  @NonNull
  public final ButtonTextView buttonPublish;

  @NonNull
  public final ImageView imageSelect;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView imageClose;

  /**
   * viewDivider1 to viewDivider4 are typed as plain View, so any view fits and only argument
   * position decides which one each field holds.
   */
  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  @NonNull
  public final View viewDivider4;

  @NonNull
  public final LinearLayout layoutTags;

  @NonNull
  public final LinearLayout layoutLabels;

  @NonNull
  public final RelativeLayout layoutLocation;

  @NonNull
  public final LinearLayout layoutPhotos;

  @NonNull
  public final RelativeLayout layoutSubject;

  @NonNull
  public final RelativeLayout layoutAddress;

  @NonNull
  public final RelativeLayout layoutDetails;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textAction;

  @NonNull
  public final TextView textExtra;

  /**
   * viewLine1 to viewLine3 are plain View fields as well, matched to the last three constructor
   * parameters by position.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * Thirty-seven view arguments follow localFieldCount and many share a type (ImageView, TextView,
   * EditText, RelativeLayout, LinearLayout, View), so two arguments swapped within one type still
   * compile and leave fields pointing at the wrong views; a subclass must pass them exactly in
   * this order.
   */
  protected LiveEditBindingBase(Object bindingComponent, View root, int localFieldCount,
      TextView textTitle, ImageView imageIcon, TextView textSubtitle, EditText editInput,
      EditText editContent, ImageView imageSubject, ImageView imageLocation, ImageView imageArrow,
      ImageView imageAdd, AsynImageView imageAvatar, ButtonTextView buttonPublish,
      ImageView imageSelect, ImageView imageDelete, ImageView imageClose, View viewDivider1,
      View viewDivider2, View viewDivider3, View viewDivider4, LinearLayout layoutTags,
      LinearLayout layoutLabels, RelativeLayout layoutLocation, LinearLayout layoutPhotos,
      RelativeLayout layoutSubject, RelativeLayout layoutAddress, RelativeLayout layoutDetails,
      LinearLayout layoutFooter, TextView textCount, TextView textLocation, TextView textHint,
      TextView textName, TextView textTime, TextView textStatus, TextView textAction,
      TextView textExtra, View viewLine1, View viewLine2, View viewLine3) {
    // The super call comes first as Java requires; each assignment after it copies the reference
    // with no check, so whatever the caller passes, null included, is stored as is.
    super(bindingComponent, root, localFieldCount);
    this.textTitle = textTitle;
    this.imageIcon = imageIcon;
    this.textSubtitle = textSubtitle;
    this.editInput = editInput;
    this.editContent = editContent;
    this.imageSubject = imageSubject;
    this.imageLocation = imageLocation;
    this.imageArrow = imageArrow;
    this.imageAdd = imageAdd;
    this.imageAvatar = imageAvatar;
    this.buttonPublish = buttonPublish;
    this.imageSelect = imageSelect;
    this.imageDelete = imageDelete;
    this.imageClose = imageClose;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
    this.viewDivider4 = viewDivider4;
    this.layoutTags = layoutTags;
    this.layoutLabels = layoutLabels;
    this.layoutLocation = layoutLocation;
    this.layoutPhotos = layoutPhotos;
    this.layoutSubject = layoutSubject;
    this.layoutAddress = layoutAddress;
    this.layoutDetails = layoutDetails;
    this.layoutFooter = layoutFooter;
    this.textCount = textCount;
    this.textLocation = textLocation;
    this.textHint = textHint;
    this.textName = textName;
    this.textTime = textTime;
    this.textStatus = textStatus;
    this.textAction = textAction;
    this.textExtra = textExtra;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }
}
