/*
 * Gathers the views of a detail layout: avatar, photo and badge images, header and action
 * containers, user, title, time and content text, and fifteen numbered count TextViews. The
 * constructor copies each argument into a final field and passes only the component, root view and
 * localFieldCount to the base class. No field is a nested binding, so unlike the classes here that
 * hold included layouts, it never calls setContainedBinding.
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
import cc.ralnenex.view.ItemImageView;

public abstract class ItemDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivAvatar;
    /**
     * Typed as ItemImageView rather than ImageView, so callers can use that class's own methods
     * without a cast.
     */
    @NonNull
    public final ItemImageView ivPhoto;
    @NonNull
    public final ImageView ivSex;
    @NonNull
    public final ImageView ivRole;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final LinearLayout llMiddle;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final RelativeLayout rlHead;
    @NonNull
    public final RelativeLayout rlPraise;
    @NonNull
    public final RelativeLayout rlReply;
    @NonNull
    public final RelativeLayout rlCollect;
    @NonNull
    public final RelativeLayout rlMedia;
    @NonNull
    public final TextView tvUser;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTime;
    /**
     * tvContent is a LinkTextView, the only text field not typed as a plain TextView.
     */
    @NonNull
    public final LinkTextView tvContent;
    /**
     * tvCount1 through tvCount15 are all plain TextViews, and their position in the constructor is
     * the only thing that tells them apart.
     */
    @NonNull
    public final TextView tvCount1;
    @NonNull
    public final TextView tvCount2;
    @NonNull
    public final TextView tvCount3;
    @NonNull
    public final TextView tvCount4;
    @NonNull
    public final TextView tvCount5;
    @NonNull
    public final TextView tvCount6;
    @NonNull
    public final TextView tvCount7;
    @NonNull
    public final TextView tvCount8;
    @NonNull
    public final TextView tvCount9;
    @NonNull
    public final TextView tvCount10;
    @NonNull
    public final TextView tvCount11;
    @NonNull
    public final TextView tvCount12;
    @NonNull
    public final TextView tvCount13;
    @NonNull
    public final TextView tvCount14;
    @NonNull
    public final TextView tvCount15;

    /**
     * There are eighteen TextView parameters plus runs of ImageView, LinearLayout and
     * RelativeLayout ones, so a swapped argument still compiles; callers must keep the declared
     * order exactly.
     */
    protected ItemDetailBinding(Object bindingComponent
            , View view, int localFieldCount, ImageView ivAvatar, ItemImageView ivPhoto, ImageView ivSex, ImageView ivRole
            , ImageView ivPlay, LinearLayout llTop, LinearLayout llMiddle, LinearLayout llBottom, RelativeLayout rlHead
            , RelativeLayout rlPraise, RelativeLayout rlReply, RelativeLayout rlCollect, RelativeLayout rlMedia, TextView tvUser
            , TextView tvTitle, TextView tvTime, LinkTextView tvContent, TextView tvCount1, TextView tvCount2, TextView tvCount3
            , TextView tvCount4, TextView tvCount5, TextView tvCount6, TextView tvCount7, TextView tvCount8, TextView tvCount9
            , TextView tvCount10, TextView tvCount11, TextView tvCount12, TextView tvCount13, TextView tvCount14, TextView tvCount15
    ) {
        // The base constructor uses localFieldCount to size its list of observed fields, which
        // this class never reads.
        super(bindingComponent, view, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivPhoto = ivPhoto;
        this.ivSex = ivSex;
        this.ivRole = ivRole;
        this.ivPlay = ivPlay;
        this.llTop = llTop;
        this.llMiddle = llMiddle;
        this.llBottom = llBottom;
        this.rlHead = rlHead;
        this.rlPraise = rlPraise;
        this.rlReply = rlReply;
        this.rlCollect = rlCollect;
        this.rlMedia = rlMedia;
        this.tvUser = tvUser;
        this.tvTitle = tvTitle;
        this.tvTime = tvTime;
        this.tvContent = tvContent;
        this.tvCount1 = tvCount1;
        this.tvCount2 = tvCount2;
        this.tvCount3 = tvCount3;
        this.tvCount4 = tvCount4;
        this.tvCount5 = tvCount5;
        this.tvCount6 = tvCount6;
        this.tvCount7 = tvCount7;
        this.tvCount8 = tvCount8;
        this.tvCount9 = tvCount9;
        this.tvCount10 = tvCount10;
        this.tvCount11 = tvCount11;
        this.tvCount12 = tvCount12;
        this.tvCount13 = tvCount13;
        this.tvCount14 = tvCount14;
        // Construction ends after the last assignment: this class clears no tags and requests no
        // rebind.
        this.tvCount15 = tvCount15;
    }
}
