/*
 * Abstract binding exposing seven views as public final fields (two ImageViews, a ProgressBar,
 * three RelativeLayouts and a TextView) together with a protected bindable View. The protected
 * constructor initialises ViewDataBinding first and then stores each view.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class LoadingStateBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout rlFirst;
    @NonNull
    public final RelativeLayout rlSecond;
    @NonNull
    public final RelativeLayout rlThird;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView tvText;
    @Bindable
    protected View mLoadingView;

    /**
     * The three RelativeLayouts, and the two ImageViews at positions one and six, are stored by
     * position, so a subclass must pass them in exactly this order.
     */
    protected LoadingStateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIcon, ProgressBar progressBar, RelativeLayout rlFirst, RelativeLayout rlSecond
        , RelativeLayout rlThird, ImageView ivImage, TextView tvText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.progressBar = progressBar;
        this.rlFirst = rlFirst;
        this.rlSecond = rlSecond;
        this.rlThird = rlThird;
        this.ivImage = ivImage;
        this.tvText = tvText;
    }
}
