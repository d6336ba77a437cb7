/*
 * Abstract binding for item_v4_tab_hottopic that combines three include bindings, two of them the
 * same title-nav type, with eight plain views and one bindable View. The constructor stores each
 * include and registers it through setContainedBinding so this binding becomes its parent, then
 * stores the plain views without further setup. A concrete subclass fills these fields and
 * implements setView. The static inflate and bind factories, keyed on item_v4_tab_hottopic, are
 * the way to obtain instances, and the shorter overloads forward to the deprecated ones with the
 * default component.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class ItemV4TabHottopicBinding extends ViewDataBinding {
    /**
     * inBot and inTop share the IncludeTitleNavBinding type, so code must tell them apart by field
     * rather than by type.
     */
    @NonNull
    public final IncludeTitleNavBinding inBot;
    @NonNull
    public final IncludeTitleNavBinding inTop;
    @NonNull
    public final IncludeDeviderBinding incl123;
    @NonNull
    public final ImageView ivArticle;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final RelativeLayout rlHottopic;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvGood;
    @NonNull
    public final TextView tvLook;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUsername;
    @Bindable
    protected View mView;

    protected ItemV4TabHottopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
        IncludeTitleNavBinding inBot, IncludeTitleNavBinding inTop, IncludeDeviderBinding incl123,
        ImageView ivArticle, ImageView ivAvatar, RelativeLayout rlHottopic, TextView tvContent,
        TextView tvGood, TextView tvLook, TextView tvTitle, TextView tvUsername) {
        // The includes are registered as children of this binding before the plain views are
        // assigned. The plain views need no registration.
        super(_bindingComponent, _root, _localFieldCount);
        this.inBot = inBot;
        setContainedBinding(this.inBot);
        this.inTop = inTop;
        setContainedBinding(this.inTop);
        this.incl123 = incl123;
        setContainedBinding(this.incl123);
        this.ivArticle = ivArticle;
        this.ivAvatar = ivAvatar;
        this.rlHottopic = rlHottopic;
        this.tvContent = tvContent;
        this.tvGood = tvGood;
        this.tvLook = tvLook;
        this.tvTitle = tvTitle;
        this.tvUsername = tvUsername;
    }

    /**
     * Implementations store the value for getView, which returns null until a call is made.
     */
    public abstract void setView(@Nullable View View);

    @Nullable
    public View getView() {
        return mView;
    }

    @NonNull
    public static ItemV4TabHottopicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. root supplies layout params and is the parent only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemV4TabHottopicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemV4TabHottopicBinding>inflateInternal(inflater, R.layout.item_v4_tab_hottopic, root, attachToRoot, component);
    }

    @NonNull
    public static ItemV4TabHottopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemV4TabHottopicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent or attach, so the root gets no container layout params.
        return ViewDataBinding.<ItemV4TabHottopicBinding>inflateInternal(inflater, R.layout.item_v4_tab_hottopic, null, false, component);
    }

    @NonNull
    public static ItemV4TabHottopicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemV4TabHottopicBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from item_v4_tab_hottopic. The layout id selects this
        // layout's binding, and the result is cast to this type.
        return (ItemV4TabHottopicBinding)bind(component, view, R.layout.item_v4_tab_hottopic);
    }
}
