/*
 * Abstract data-binding base for a post detail layout that mixes plain views with one included
 * layout binding. The constructor passes the binding component, root view and local field count to
 * ViewDataBinding, assigns each argument to its public final field, and registers the included
 * header binding as contained in this one right after storing it. A protected bindable View
 * variable is declared here, while its setter and any binding logic are left to subclasses.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.v3.view.LinkTextView;
import cc.ralnenex.v3.view.SodukuGridView;

public abstract class PostDetailBindingBase extends ViewDataBinding {
  /**
   * This field is a binding, not a view: the HeaderBindingBase of an included layout, so its own
   * root LinearLayout is reached through includeHeader.layoutRoot.
   */
  @NonNull
  public final HeaderBindingBase includeHeader;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final ImageView imageGender;

  @NonNull
  public final ImageView imageLevel;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ImageView imageLike;

  @NonNull
  public final ImageView imageComment;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final LinearLayout layoutImages;

  @NonNull
  public final LinearLayout layoutTags;

  @NonNull
  public final RelativeLayout layoutUser;

  @NonNull
  public final RelativeLayout layoutAction;

  @NonNull
  public final RelativeLayout layoutReply;

  @NonNull
  public final RelativeLayout layoutLike;

  @NonNull
  public final RelativeLayout layoutComment;

  @NonNull
  public final RelativeLayout layoutShare;

  @NonNull
  public final RelativeLayout layoutFooter;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutBody;

  @NonNull
  public final RelativeLayout layoutMedia;

  /**
   * Photos are shown in the project's SodukuGridView, so the matching argument must be that type
   * or a subclass of it.
   */
  @NonNull
  public final SodukuGridView gridPhotos;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textDate;

  /**
   * Link text uses the project's LinkTextView rather than a plain TextView.
   */
  @NonNull
  public final LinkTextView textLinks;

  @NonNull
  public final TextView textLikes;

  @NonNull
  public final TextView textComments;

  /**
   * imageMore sits among the text fields, both here and in the constructor's parameter list, so
   * parameter order does not follow type groups; check an argument's position, not its neighbours.
   */
  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final TextView textShares;

  @NonNull
  public final TextView textTag;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textSpeed;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textCalories;

  @NonNull
  public final TextView textHeart;

  @NonNull
  public final TextView textAltitude;

  @NonNull
  public final TextView textPace;

  @NonNull
  public final View viewDivider;

  /**
   * Protected and bindable with no setter in this class; any change to it comes from subclass or
   * same-package code.
   */
  @Bindable
  protected View bindingView;

  /**
   * Many arguments share a type such as ImageView, TextView or RelativeLayout, so two of them
   * swapped at the call site still compile and bind the wrong views; keep the order exactly as
   * declared.
   */
  protected PostDetailBindingBase(Object bindingComponent, View root, int localFieldCount,
      HeaderBindingBase includeHeader, ImageView imageAvatar, ImageView imageBadge,
      ImageView imageGender, ImageView imageLevel, ImageView imageCover, ImageView imageLike,
      ImageView imageComment, ImageView imageShare, LinearLayout layoutImages,
      LinearLayout layoutTags, RelativeLayout layoutUser, RelativeLayout layoutAction,
      RelativeLayout layoutReply, RelativeLayout layoutLike, RelativeLayout layoutComment,
      RelativeLayout layoutShare, RelativeLayout layoutFooter, RelativeLayout layoutHeader,
      LinearLayout layoutBody, RelativeLayout layoutMedia, SodukuGridView gridPhotos,
      TextView textName, TextView textTime, TextView textDate, LinkTextView textLinks,
      TextView textLikes, TextView textComments, ImageView imageMore, TextView textShares,
      TextView textTag, TextView textLocation, TextView textDistance, TextView textSpeed,
      TextView textDuration, TextView textCalories, TextView textHeart, TextView textAltitude,
      TextView textPace, View viewDivider) {
    super(bindingComponent, root, localFieldCount);
    this.includeHeader = includeHeader;
    // setContainedBinding reads this.includeHeader, so it must follow the assignment above; it
    // marks the header binding as contained in this one, and the library then forwards the
    // header's rebind requests to this binding instead of scheduling them separately.
    setContainedBinding(this.includeHeader);;
    this.imageAvatar = imageAvatar;
    this.imageBadge = imageBadge;
    this.imageGender = imageGender;
    this.imageLevel = imageLevel;
    this.imageCover = imageCover;
    this.imageLike = imageLike;
    this.imageComment = imageComment;
    this.imageShare = imageShare;
    this.layoutImages = layoutImages;
    this.layoutTags = layoutTags;
    this.layoutUser = layoutUser;
    this.layoutAction = layoutAction;
    this.layoutReply = layoutReply;
    this.layoutLike = layoutLike;
    this.layoutComment = layoutComment;
    this.layoutShare = layoutShare;
    this.layoutFooter = layoutFooter;
    this.layoutHeader = layoutHeader;
    this.layoutBody = layoutBody;
    this.layoutMedia = layoutMedia;
    this.gridPhotos = gridPhotos;
    this.textName = textName;
    this.textTime = textTime;
    this.textDate = textDate;
    this.textLinks = textLinks;
    this.textLikes = textLikes;
    this.textComments = textComments;
    this.imageMore = imageMore;
    this.textShares = textShares;
    this.textTag = textTag;
    this.textLocation = textLocation;
    this.textDistance = textDistance;
    this.textSpeed = textSpeed;
    this.textDuration = textDuration;
    this.textCalories = textCalories;
    this.textHeart = textHeart;
    this.textAltitude = textAltitude;
    this.textPace = textPace;
    this.viewDivider = viewDivider;
  }
}
