/*
 * Abstract data-binding base for a profile layout with no bindable variables and no binding logic:
 * its constructor passes the binding component, root view and local field count to ViewDataBinding
 * and stores each view argument in the public final field of the same name.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.utils.AsynImageView;

public abstract class ProfileBindingBase extends ViewDataBinding {
  /**
   * avatarImage, coverImage, bannerImage and thumbImage use the project's AsynImageView type,
   * while imageGender, imageLevel and imageMore are plain ImageViews.
   */
  @NonNull
  public final AsynImageView avatarImage;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textSign;

  @NonNull
  public final ImageView imageGender;

  @NonNull
  public final AsynImageView coverImage;

  @NonNull
  public final ImageView imageLevel;

  @NonNull
  public final AsynImageView bannerImage;

  @NonNull
  public final AsynImageView thumbImage;

  @NonNull
  public final LinearLayout layoutFollow;

  @NonNull
  public final TextView textFollow;

  @NonNull
  public final LinearLayout layoutFans;

  @NonNull
  public final RelativeLayout layoutStats;

  @NonNull
  public final RelativeLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutTabs;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final TextView textBadge;

  /**
   * viewDivider1 to viewDivider5 are typed as plain View, so any view fits and only argument
   * position decides which one lands in each field.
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
  public final View viewDivider5;

  /**
   * Types are interleaved, with AsynImageView and ImageView alternating near the start and several
   * TextView and View arguments side by side; keep the order exactly, since swapping two of the
   * same type compiles without error.
   */
  protected ProfileBindingBase(Object bindingComponent, View root, int localFieldCount,
      AsynImageView avatarImage, TextView textName, TextView textSign, ImageView imageGender,
      AsynImageView coverImage, ImageView imageLevel, AsynImageView bannerImage,
      AsynImageView thumbImage, LinearLayout layoutFollow, TextView textFollow,
      LinearLayout layoutFans, RelativeLayout layoutStats, RelativeLayout layoutInfo,
      LinearLayout layoutTabs, TextView textDistance, TextView textCount, ImageView imageMore,
      TextView textBadge, View viewDivider1, View viewDivider2, View viewDivider3,
      View viewDivider4, View viewDivider5) {
    super(bindingComponent, root, localFieldCount);
    this.avatarImage = avatarImage;
    this.textName = textName;
    this.textSign = textSign;
    this.imageGender = imageGender;
    this.coverImage = coverImage;
    this.imageLevel = imageLevel;
    this.bannerImage = bannerImage;
    this.thumbImage = thumbImage;
    this.layoutFollow = layoutFollow;
    this.textFollow = textFollow;
    this.layoutFans = layoutFans;
    this.layoutStats = layoutStats;
    this.layoutInfo = layoutInfo;
    this.layoutTabs = layoutTabs;
    this.textDistance = textDistance;
    this.textCount = textCount;
    this.imageMore = imageMore;
    this.textBadge = textBadge;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
    this.viewDivider4 = viewDivider4;
    this.viewDivider5 = viewDivider5;
  }
}
