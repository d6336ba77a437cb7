/*
 * Holds fourteen views of a share detail layout: a preview image, an avatar, five icons, a content
 * row, top and bottom sections, and title, description, meta and footer text. They are fixed by
 * the protected constructor, and a bindable ivBg view is the only value that subclasses can
 * change.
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

public abstract class ShareDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivIcon1;

    @NonNull
    public final ImageView ivIcon2;

    @NonNull
    public final ImageView ivIcon3;

    @NonNull
    public final ImageView ivIcon4;

    @NonNull
    public final ImageView ivIcon5;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvMeta;

    @NonNull
    public final TextView tvFooter;

    /**
     * Declared as a View and marked bindable, yet no setter is declared here, so only subclass
     * code assigns it.
     */
    @Bindable
    protected View ivBg;

    /**
     * Seven ImageView parameters come first and are assigned in that order, so ivIcon1 to ivIcon5
     * depend on the caller passing them in sequence; a swap compiles without error.
     */
    protected ShareDetailBinding(Object bindingComponent, View root, int localFieldCount,
                                 ImageView ivPreview, ImageView ivAvatar, ImageView ivIcon1, ImageView ivIcon2,
                                 ImageView ivIcon3, ImageView ivIcon4, ImageView ivIcon5, LinearLayout llContent,
                                 RelativeLayout rlTop, RelativeLayout rlBottom, TextView tvTitle, TextView tvDesc,
                                 TextView tvMeta, TextView tvFooter) {
        super(bindingComponent, root, localFieldCount);
        this.ivPreview = ivPreview;
        this.ivAvatar = ivAvatar;
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.ivIcon3 = ivIcon3;
        this.ivIcon4 = ivIcon4;
        this.ivIcon5 = ivIcon5;
        this.llContent = llContent;
        this.rlTop = rlTop;
        this.rlBottom = rlBottom;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.tvMeta = tvMeta;
        this.tvFooter = tvFooter;
    }

}
