/*
 * Abstract binding for item_v4_tab_dynamic_single that exposes sixteen views by reference plus one
 * bindable View. It holds no include bindings, so the constructor only stores views and links no
 * child bindings. A concrete subclass maps the inflated tree into these fields and implements
 * setView. Callers obtain instances through the static inflate and bind factories, which pass
 * item_v4_tab_dynamic_single to ViewDataBinding together with the default or a given component.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class ItemV4TabDynamicSingleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDynamic;
    @NonNull
    public final ImageView ivDynamicAvatar;
    @NonNull
    public final ImageView ivDynamicComment;
    @NonNull
    public final ImageView ivDynamicLong;
    @NonNull
    public final ImageView ivDynamicMore;
    @NonNull
    public final ImageView ivDynamicPraise;
    @NonNull
    public final ImageView ivDynamicVideoBg;
    @NonNull
    public final ImageView ivDynamicVideoLogo;
    @NonNull
    public final LinearLayout llDynamicMore;
    /**
     * The layout's root. The concrete subclass fills it from slot 0, while the other fifteen views
     * come from id slots 1 to 15.
     */
    @NonNull
    public final LinearLayout llDynamicSingle;
    @NonNull
    public final RelativeLayout rlDynamicVideo;
    @NonNull
    public final TextView tvDynamic;
    @NonNull
    public final TextView tvDynamicAvatarName;
    @NonNull
    public final TextView tvDynamicCommentNum;
    @NonNull
    public final TextView tvDynamicMore;
    @NonNull
    public final TextView tvDynamicPraiseNum2;
    @Bindable
    protected View mView;

    protected ItemV4TabDynamicSingleBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivDynamic, ImageView ivDynamicAvatar,
        ImageView ivDynamicComment, ImageView ivDynamicLong, ImageView ivDynamicMore,
        ImageView ivDynamicPraise, ImageView ivDynamicVideoBg, ImageView ivDynamicVideoLogo,
        LinearLayout llDynamicMore, LinearLayout llDynamicSingle, RelativeLayout rlDynamicVideo,
        TextView tvDynamic, TextView tvDynamicAvatarName, TextView tvDynamicCommentNum,
        TextView tvDynamicMore, TextView tvDynamicPraiseNum2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDynamic = ivDynamic;
        this.ivDynamicAvatar = ivDynamicAvatar;
        this.ivDynamicComment = ivDynamicComment;
        this.ivDynamicLong = ivDynamicLong;
        this.ivDynamicMore = ivDynamicMore;
        this.ivDynamicPraise = ivDynamicPraise;
        this.ivDynamicVideoBg = ivDynamicVideoBg;
        this.ivDynamicVideoLogo = ivDynamicVideoLogo;
        this.llDynamicMore = llDynamicMore;
        this.llDynamicSingle = llDynamicSingle;
        this.rlDynamicVideo = rlDynamicVideo;
        this.tvDynamic = tvDynamic;
        this.tvDynamicAvatarName = tvDynamicAvatarName;
        this.tvDynamicCommentNum = tvDynamicCommentNum;
        this.tvDynamicMore = tvDynamicMore;
        this.tvDynamicPraiseNum2 = tvDynamicPraiseNum2;
    }

    /**
     * Implementations store the value for getView, which returns null before any call.
     */
    public abstract void setView(@Nullable View View);

    @Nullable
    public View getView() {
        return mView;
    }

    @NonNull
    public static ItemV4TabDynamicSingleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot false, root only supplies layout
        // parameters and the returned root view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemV4TabDynamicSingleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Routes through ViewDataBinding.inflateInternal, which inflates
        // item_v4_tab_dynamic_single and returns the binding tied to its root.
        return ViewDataBinding.<ItemV4TabDynamicSingleBinding>inflateInternal(inflater, R.layout.item_v4_tab_dynamic_single, root, attachToRoot, component);
    }

    @NonNull
    public static ItemV4TabDynamicSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemV4TabDynamicSingleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent, so the root gets no container layout parameters.
        return ViewDataBinding.<ItemV4TabDynamicSingleBinding>inflateInternal(inflater, R.layout.item_v4_tab_dynamic_single, null, false, component);
    }

    @NonNull
    public static ItemV4TabDynamicSingleBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemV4TabDynamicSingleBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects this layout's binding, and the result is cast to this type.
        return (ItemV4TabDynamicSingleBinding)bind(component, view, R.layout.item_v4_tab_dynamic_single);
    }
}
