/*
 * Abstract binding that exposes sixteen views of one layout as public final fields (eight
 * ImageViews, two LinearLayouts, a RelativeLayout and five TextViews), so callers reach them
 * without looking views up. A subclass finds the views in the inflated layout and hands them to
 * the protected constructor, which first initialises ViewDataBinding and then stores each view in
 * its matching field. The constructor stores by position, so the order of its parameters has to
 * match the order the subclass passes the views in.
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

public abstract class BikeDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageFirst;
    @NonNull
    public final ImageView imageSecond;
    @NonNull
    public final ImageView imageThird;
    @NonNull
    public final ImageView ivBikeDelete;
    @NonNull
    public final ImageView ivBikeEdit;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final LinearLayout layoutFirst;
    @NonNull
    public final LinearLayout layoutSecond;
    @NonNull
    public final RelativeLayout layoutThird;
    @NonNull
    public final TextView textFirst;
    @NonNull
    public final TextView textSecond;
    @NonNull
    public final TextView textThird;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNickName;
    /**
     * A protected bindable View variable, so only subclasses assign it; the annotation gives it an
     * id in the binding's change-notification scheme.
     */
    @Bindable
    protected View mDetailView;

    /**
     * Many parameters share a type (eight ImageViews in a row), so swapping two would still
     * compile and silently store the wrong view; the super call must come first, and each final
     * field is assigned exactly once here.
     */
    protected BikeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageFirst, ImageView imageSecond, ImageView imageThird, ImageView ivBikeDelete
        , ImageView ivBikeEdit, ImageView ivImage, ImageView ivMore, ImageView ivRight
        , LinearLayout layoutFirst, LinearLayout layoutSecond, RelativeLayout layoutThird
        , TextView textFirst, TextView textSecond, TextView textThird, TextView tvName
        , TextView tvNickName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.ivBikeDelete = ivBikeDelete;
        this.ivBikeEdit = ivBikeEdit;
        this.ivImage = ivImage;
        this.ivMore = ivMore;
        this.ivRight = ivRight;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.tvName = tvName;
        this.tvNickName = tvNickName;
    }
}
