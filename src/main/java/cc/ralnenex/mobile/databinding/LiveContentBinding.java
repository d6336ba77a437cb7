/*
 * Exposes the views used to display a LiveContentItem: three AsynImageView loaders, an image grid,
 * a TextureVideoView with a play icon and ProgressBar, three media containers, comment and footer
 * rows, and twelve TextViews. A subclass supplies setLiveContent; this class only declares it
 * alongside the bindable mLiveContent field. The constructor does nothing but store the views in
 * final fields.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.v3.activity.live.LiveContentItem;
import cc.ralnenex.v3.view.SodukuGridView;
import cc.ralnenex.view.TextureVideoView;

public abstract class LiveContentBinding extends ViewDataBinding {

    /**
     * Written with the fully qualified name even though AsynImageView is imported; both spellings
     * refer to the same class.
     */
    @NonNull
    public final cc.ralnenex.utils.AsynImageView aivCover;
    @NonNull
    public final SodukuGridView gridImages;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final TextView tvCity;
    @NonNull
    public final ImageView ivRole;
    @NonNull
    public final TextView tvUsername;
    @NonNull
    public final cc.ralnenex.utils.AsynImageView aivAvatar;
    @NonNull
    public final LinearLayout llComments;
    @NonNull
    public final TextView tvCount1;
    @NonNull
    public final TextView tvCount2;
    @NonNull
    public final cc.ralnenex.utils.AsynImageView aivPhoto;
    @NonNull
    public final LinearLayout llFooter;
    /**
     * progress is the only ProgressBar and videoView the only TextureVideoView; every other field
     * is an image, layout or text view.
     */
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final RelativeLayout rlMedia1;
    @NonNull
    public final RelativeLayout rlMedia2;
    @NonNull
    public final RelativeLayout rlMedia3;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvLikes;
    @NonNull
    public final TextView tvReply;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final TextView tvFlag;
    @NonNull
    public final TextView tvTitle1;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvSummary;
    @NonNull
    public final TextureVideoView videoView;

    /**
     * Bindable holder for the bound item; it is protected and this class has no setter body, so
     * only subclasses write it.
     */
    @Bindable
    protected LiveContentItem mLiveContent;

    /**
     * Twenty-six positional arguments follow localFieldCount, including long runs of TextViews and
     * three AsynImageViews, so a swapped argument still compiles; callers must match the declared
     * order.
     */
    protected LiveContentBinding(Object bindingComponent
            , View view, int localFieldCount, AsynImageView aivCover, SodukuGridView gridImages, ImageView ivPlay
            , ImageView ivLogo, TextView tvCity, ImageView ivRole, TextView tvUsername, AsynImageView aivAvatar
            , LinearLayout llComments, TextView tvCount1, TextView tvCount2, AsynImageView aivPhoto, LinearLayout llFooter
            , ProgressBar progress, RelativeLayout rlMedia1, RelativeLayout rlMedia2, RelativeLayout rlMedia3, TextView tvTime
            , TextView tvLikes, TextView tvReply, TextView tvShare, TextView tvFlag, TextView tvTitle1, TextView tvContent
            , TextView tvSummary, TextureVideoView videoView
    ) {
        // No field here is a nested binding, so no setContainedBinding call follows the base
        // constructor.
        super(bindingComponent, view, localFieldCount);
        this.aivCover = aivCover;
        this.gridImages = gridImages;
        this.ivPlay = ivPlay;
        this.ivLogo = ivLogo;
        this.tvCity = tvCity;
        this.ivRole = ivRole;
        this.tvUsername = tvUsername;
        this.aivAvatar = aivAvatar;
        this.llComments = llComments;
        this.tvCount1 = tvCount1;
        this.tvCount2 = tvCount2;
        this.aivPhoto = aivPhoto;
        this.llFooter = llFooter;
        this.progress = progress;
        this.rlMedia1 = rlMedia1;
        this.rlMedia2 = rlMedia2;
        this.rlMedia3 = rlMedia3;
        this.tvTime = tvTime;
        this.tvLikes = tvLikes;
        this.tvReply = tvReply;
        this.tvShare = tvShare;
        this.tvFlag = tvFlag;
        this.tvTitle1 = tvTitle1;
        this.tvContent = tvContent;
        this.tvSummary = tvSummary;
        this.videoView = videoView;
    }

    /**
     * Accepts null. What it stores, and whether it schedules a rebind, is up to the implementing
     * subclass.
     */
    public abstract void setLiveContent(@Nullable LiveContentItem liveContent);
}
