/*
 * Declares the typed binding for the item_v4_search_bottomview layout: a header RelativeLayout, a
 * clear TextView and one bindable View variable. Every static inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with that layout id, and the result is returned as
 * this type. The overloads without a component argument fill in DataBindingUtil's default
 * component. The subclass supplies setView and the view lookups.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemV4SearchBottomviewBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final RelativeLayout rlHeader;

    @androidx.annotation.NonNull
    public final TextView tvClear;

    @Bindable
    protected View mView;

    protected ItemV4SearchBottomviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rlHeader
        , TextView tvClear
    ) {
        // _localFieldCount tells the base class how many observed fields to track; the subclass in
        // this document passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.rlHeader = rlHeader;
        this.tvClear = tvClear;
    }

    /**
     * Implemented by the subclass, which only stores the argument in mView.
     */
    public abstract void setView(@Nullable View View);


    @Nullable
    public View getView() {
        return mView;
    }

    @androidx.annotation.NonNull
    public static ItemV4SearchBottomviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.NonNull ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component. attachToRoot decides whether the inflated view is
        // added to root or only sized against it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static ItemV4SearchBottomviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemV4SearchBottomviewBinding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.item_v4_search_bottomview, root, attachToRoot, component);
    }
    @androidx.annotation.NonNull
    public static ItemV4SearchBottomviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @androidx.annotation.NonNull
    @Deprecated
    public static ItemV4SearchBottomviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the layout is inflated unattached, so the layout params of its root
        // element are not applied.
        return ViewDataBinding.<ItemV4SearchBottomviewBinding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.item_v4_search_bottomview, null, false, component);
    }
    
    public static ItemV4SearchBottomviewBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemV4SearchBottomviewBinding bind(@androidx.annotation.NonNull View view, @Nullable Object component) {
        // Maps an already inflated view. The cast relies on the view having come from
        // item_v4_search_bottomview.
        return (ItemV4SearchBottomviewBinding)bind(component, view, cc.ralnenex.mobile.R.layout.item_v4_search_bottomview);
    }
}
