/*
 * Holds the views of one comment row and a @Bindable comment item, whose value is meant to be set
 * through the abstract setComment. The constructor only stores each view once in a final field.
 * This class declares the setter but leaves its body, and so the mapping from item to views, to a
 * concrete subclass.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class LiveCommentBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView contentText;
    /**
     * Typed to AsynImageView rather than ImageView, so its own methods are callable without a
     * cast.
     */
    @NonNull
    public final cc.ralnenex.utils.AsynImageView avatarView;
    @NonNull
    public final android.widget.TextView dateText;
    /**
     * likeText, likeIcon and the RelativeLayout likeLayout are three separate fields, and
     * replyIcon and replyLayout are likewise distinct. Handlers must be attached to the intended
     * one.
     */
    @NonNull
    public final android.widget.TextView likeText;
    @NonNull
    public final android.widget.ImageView replyIcon;
    @NonNull
    public final android.widget.ImageView likeIcon;
    @NonNull
    public final android.widget.ImageView moreIcon;
    @NonNull
    public final android.widget.RelativeLayout replyLayout;
    @NonNull
    public final android.widget.RelativeLayout likeLayout;
    @NonNull
    public final android.widget.ImageView sexView;
    /**
     * The backing field for the comment variable. It is protected, so subclasses such as the one
     * implementing setComment can write it.
     */
    @Bindable
    protected cc.ralnenex.v3.activity.live.LiveCommentItem comment;

    /**
     * Eleven view arguments follow the base arguments in declaration order. Several TextView and
     * ImageView parameters share a type, so their order must match the subclass's call exactly.
     */
    protected LiveCommentBinding(Object bindingComponent, android.view.View root_, int localFieldCount, android.widget.TextView nameText, android.widget.TextView contentText, cc.ralnenex.utils.AsynImageView avatarView, android.widget.TextView dateText, android.widget.TextView likeText, android.widget.ImageView replyIcon, android.widget.ImageView likeIcon, android.widget.ImageView moreIcon, android.widget.RelativeLayout replyLayout, android.widget.RelativeLayout likeLayout, android.widget.ImageView sexView) {
        super(bindingComponent, root_, localFieldCount);
        this.nameText = nameText;
        this.contentText = contentText;
        this.avatarView = avatarView;
        this.dateText = dateText;
        this.likeText = likeText;
        this.replyIcon = replyIcon;
        this.likeIcon = likeIcon;
        this.moreIcon = moreIcon;
        this.replyLayout = replyLayout;
        this.likeLayout = likeLayout;
        this.sexView = sexView;
    }
    public abstract void setComment(@Nullable cc.ralnenex.v3.activity.live.LiveCommentItem comment);
}
