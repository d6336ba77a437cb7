/*
 * Abstract binding exposing fourteen views as public final fields (an included HeaderBindingBase,
 * five ImageViews, three RelativeLayouts, four TextViews and a plain View) plus a protected
 * bindable View variable. A subclass passes the views in the constructor's parameter order. The
 * constructor stores each one and registers the header as a contained binding.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class FindBikeRouteBinding extends ViewDataBinding {
    /**
     * A nested binding, not a View: it keeps its own pending state, and the registration in the
     * constructor makes it a child of this binding.
     */
    @NonNull
    public final HeaderBindingBase headerBinding;
    @NonNull
    public final ImageView imageFirst;
    @NonNull
    public final ImageView imageSecond;
    @NonNull
    public final ImageView imageThird;
    @NonNull
    public final ImageView ivAddRider;
    @NonNull
    public final RelativeLayout rlFirst;
    @NonNull
    public final RelativeLayout rlSecond;
    @NonNull
    public final RelativeLayout rlThird;
    @NonNull
    public final TextView tvFirst;
    @NonNull
    public final TextView tvSecond;
    @NonNull
    public final TextView tvThird;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewFirst;
    @NonNull
    public final ImageView ivAddRole;
    @Bindable
    protected View mRouteView;

    /**
     * ivAddRole is the last parameter, after viewFirst, even though its type matches the earlier
     * ImageViews; a subclass must keep this order, because swapped ImageViews still compile and
     * land in the wrong fields.
     */
    protected FindBikeRouteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HeaderBindingBase headerBinding, ImageView imageFirst, ImageView imageSecond
        , ImageView imageThird, ImageView ivAddRider, RelativeLayout rlFirst, RelativeLayout rlSecond
        , RelativeLayout rlThird, TextView tvFirst, TextView tvSecond, TextView tvThird
        , TextView tvTitle, View viewFirst, ImageView ivAddRole
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBinding = headerBinding;
        // Uses the field assigned on the line above, so these two statements cannot swap places.
        setContainedBinding(this.headerBinding);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.ivAddRider = ivAddRider;
        this.rlFirst = rlFirst;
        this.rlSecond = rlSecond;
        this.rlThird = rlThird;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvTitle = tvTitle;
        this.viewFirst = viewFirst;
        this.ivAddRole = ivAddRole;
    }
}
