/*
 * Holds twelve views of a share card layout, plus four bindable values. The views are the avatar
 * and cover images, the top and bottom rows, the root, and text for name, distance, time, likes,
 * comments, shares and a tag. They are fixed by the protected constructor; each value has an
 * abstract setter, so a concrete subclass decides how it reaches the views.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ShareCardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvDistance;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvTag;

    @Bindable
    protected String subtitle;

    @Bindable
    protected String description;

    /**
     * A primitive int, so it defaults to 0 and cannot be null, unlike the three String values.
     */
    @Bindable
    protected int count;

    @Bindable
    protected String url;

    /**
     * Views are assigned in declaration order; the many TextView parameters share a type, so a
     * misordered call still compiles.
     */
    protected ShareCardBinding(Object bindingComponent, View root, int localFieldCount,
                               ImageView ivAvatar, ImageView ivCover, LinearLayout llTop, LinearLayout llBottom,
                               RelativeLayout rlRoot, TextView tvName, TextView tvDistance, TextView tvTime,
                               TextView tvLike, TextView tvComment, TextView tvShare, TextView tvTag) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivCover = ivCover;
        this.llTop = llTop;
        this.llBottom = llBottom;
        this.rlRoot = rlRoot;
        this.tvName = tvName;
        this.tvDistance = tvDistance;
        this.tvTime = tvTime;
        this.tvLike = tvLike;
        this.tvComment = tvComment;
        this.tvShare = tvShare;
        this.tvTag = tvTag;
    }

    /**
     * Abstract, so only a subclass stores the value; null is allowed.
     */
    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setDescription(@Nullable String description);

    public abstract void setCount(int count);

    public abstract void setUrl(@Nullable String url);
}
