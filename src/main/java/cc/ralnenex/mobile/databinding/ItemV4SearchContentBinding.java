/*
 * Declares the typed binding for the item_v4_search_content layout: a title TextView, a content
 * TextView and a bindable View variable. The static inflate overloads route to inflateInternal
 * with that layout id, and the bind overloads route to ViewDataBinding.bind. Each overload without
 * a component uses DataBindingUtil's default one. The subclass implements setView and decides
 * which inflated view lands in which field.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemV4SearchContentBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final TextView tvContent;

    @androidx.annotation.NonNull
    public final TextView tvTitle;

    @Bindable
    protected View mView;

    protected ItemV4SearchContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvContent
        , TextView tvTitle
    ) {
        // The order of the two TextView parameters is fixed here, so the subclass must pass
        // content before title.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    /**
     * The subclass in this document only stores the argument.
     */
    public abstract void setView(@Nullable View View);


    @Nullable
    public View getView() {
        return mView;
    }

    @androidx.annotation.NonNull
    public static ItemV4SearchContentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.NonNull ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. attachToRoot controls whether the new view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static ItemV4SearchContentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemV4SearchContentBinding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.item_v4_search_content, root, attachToRoot, component);
    }
    @androidx.annotation.NonNull
    public static ItemV4SearchContentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @androidx.annotation.NonNull
    @Deprecated
    public static ItemV4SearchContentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view whose root layout params
        // are not applied.
        return ViewDataBinding.<ItemV4SearchContentBinding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.item_v4_search_content, null, false, component);
    }
    
    public static ItemV4SearchContentBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemV4SearchContentBinding bind(@androidx.annotation.NonNull View view, @Nullable Object component) {
        // Works on a view already inflated from item_v4_search_content; the result is cast to this
        // type.
        return (ItemV4SearchContentBinding)bind(component, view, cc.ralnenex.mobile.R.layout.item_v4_search_content);
    }
}
