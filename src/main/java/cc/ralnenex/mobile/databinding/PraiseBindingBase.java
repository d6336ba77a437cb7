/*
 * Abstract data-binding base for a praise item layout that keeps the item's views as public final
 * fields and declares two bindable variables, a title string and a Praise.ContentBean content,
 * whose binding logic lives in subclasses.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ralnenex.v3.model.Praise;

public abstract class PraiseBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView imageLike;

  @NonNull
  public final ImageView imageComment;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final LinearLayout layoutPraise;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textLikes;

  @NonNull
  public final TextView textComments;

  @NonNull
  public final TextView textShares;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTag;

  /**
   * Bindable but without a setter here, so title changes only through subclass or same-package
   * code.
   */
  @Bindable
  protected String title;

  @Bindable
  protected Praise.ContentBean content;

  /**
   * The four ImageView arguments and seven TextView arguments each share a type, so only keeping
   * this exact order keeps each field on the intended view.
   */
  protected PraiseBindingBase(Object bindingComponent, View root, int localFieldCount,
      ImageView imageLike, ImageView imageComment, ImageView imageShare, ImageView imageAvatar,
      LinearLayout layoutPraise, TextView textName, TextView textTime, TextView textLikes,
      TextView textComments, TextView textShares, TextView textContent, TextView textTag) {
    super(bindingComponent, root, localFieldCount);
    this.imageLike = imageLike;
    this.imageComment = imageComment;
    this.imageShare = imageShare;
    this.imageAvatar = imageAvatar;
    this.layoutPraise = layoutPraise;
    this.textName = textName;
    this.textTime = textTime;
    this.textLikes = textLikes;
    this.textComments = textComments;
    this.textShares = textShares;
    this.textContent = textContent;
    this.textTag = textTag;
  }

  /**
   * Subclasses implement this setter; the parameter is nullable, so implementations have to accept
   * null.
   */
  public abstract void setContent(@Nullable Praise.ContentBean content);
}
