/*
 * Holds seven views: two images, three texts, and two RelativeLayout groups, rlTop and rlBottom.
 * The constructor stores each one once in a final field, and there are no nested or bindable
 * fields, so nothing else is set up.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ItemTextImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final RelativeLayout rlTop;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final ImageView ivAction;
    @NonNull
    public final RelativeLayout rlBottom;
    @NonNull
    public final TextView tvFooter;

    /**
     * Parameters are positional and three of them are TextViews, so callers must pass tvName,
     * tvSubtitle and tvFooter in this order.
     */
    protected ItemTextImageBinding(Object bindingComponent
            , View view, int localFieldCount, ImageView ivIcon, TextView tvName, RelativeLayout rlTop, TextView tvSubtitle
            , ImageView ivAction, RelativeLayout rlBottom, TextView tvFooter
    ) {
        super(bindingComponent, view, localFieldCount);
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.rlTop = rlTop;
        this.tvSubtitle = tvSubtitle;
        this.ivAction = ivAction;
        this.rlBottom = rlBottom;
        this.tvFooter = tvFooter;
    }
}
