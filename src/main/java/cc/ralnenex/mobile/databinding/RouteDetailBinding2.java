/*
 * Holds final typed references to the 27 views of a detail layout, including image views, a photo
 * grid, linear and relative containers, text values with one link-aware text view, and two divider
 * views, so callers reach each one as a field. No binding state is kept here: a concrete subclass
 * resolves the views and passes them, in parameter order, to the protected constructor.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.v3.view.LinkTextView;
import cc.ralnenex.v3.view.SodukuGridView;
import cc.ralnenex.view.ItemImageView;

public abstract class RouteDetailBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;
    /**
     * The photo grid is typed as SodukuGridView so callers reach its own methods without a cast;
     * the same holds for ivItemImage and tvLinkText.
     */
    @NonNull
    public final SodukuGridView gridPhotos;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ItemImageView ivItemImage;
    @NonNull
    public final ImageView ivArrowOne;
    @NonNull
    public final ImageView ivArrowTwo;
    @NonNull
    public final ImageView ivArrowThree;
    @NonNull
    public final ImageView ivArrowFour;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final LinearLayout llMiddle;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llFooter;
    @NonNull
    public final RelativeLayout rlFirst;
    @NonNull
    public final RelativeLayout rlSecond;
    @NonNull
    public final RelativeLayout rlThird;
    @NonNull
    public final RelativeLayout rlFourth;
    @NonNull
    public final RelativeLayout rlFifth;
    @NonNull
    public final RelativeLayout rlSixth;
    @NonNull
    public final TextView tvHeading;
    @NonNull
    public final LinkTextView tvLinkText;
    @NonNull
    public final TextView tvFirstValue;
    @NonNull
    public final TextView tvSecondValue;
    @NonNull
    public final TextView tvThirdValue;
    @NonNull
    public final TextView tvFourthValue;
    @NonNull
    public final TextView tvFifthValue;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;
    /**
     * Twenty-seven view arguments follow the three base arguments, and their order must match the
     * subclass's call exactly; several neighbours share a type, such as the four arrow ImageViews,
     * so a swap would still compile but put the wrong view in a field.
     */
    protected RouteDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivCover, SodukuGridView gridPhotos, ImageView ivAvatar
        , ItemImageView ivItemImage, ImageView ivArrowOne, ImageView ivArrowTwo
        , ImageView ivArrowThree, ImageView ivArrowFour, LinearLayout llTop
        , LinearLayout llMiddle, LinearLayout llBottom, LinearLayout llFooter
        , RelativeLayout rlFirst, RelativeLayout rlSecond, RelativeLayout rlThird
        , RelativeLayout rlFourth, RelativeLayout rlFifth, RelativeLayout rlSixth
        , TextView tvHeading, LinkTextView linkTextView, TextView tvFirstValue
        , TextView tvSecondValue, TextView tvThirdValue, TextView tvFourthValue
        , TextView tvFifthValue, View dividerTop, View dividerBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.gridPhotos = gridPhotos;
        this.ivAvatar = ivAvatar;
        this.ivItemImage = ivItemImage;
        this.ivArrowOne = ivArrowOne;
        this.ivArrowTwo = ivArrowTwo;
        this.ivArrowThree = ivArrowThree;
        this.ivArrowFour = ivArrowFour;
        this.llTop = llTop;
        this.llMiddle = llMiddle;
        this.llBottom = llBottom;
        this.llFooter = llFooter;
        this.rlFirst = rlFirst;
        this.rlSecond = rlSecond;
        this.rlThird = rlThird;
        this.rlFourth = rlFourth;
        this.rlFifth = rlFifth;
        this.rlSixth = rlSixth;
        this.tvHeading = tvHeading;
        // The parameter for this field is named linkTextView rather than matching the field name,
        // so any change to the argument list has to keep that pairing.
        this.tvLinkText = linkTextView;
        this.tvFirstValue = tvFirstValue;
        this.tvSecondValue = tvSecondValue;
        this.tvThirdValue = tvThirdValue;
        this.tvFourthValue = tvFourthValue;
        this.tvFifthValue = tvFifthValue;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }
}
