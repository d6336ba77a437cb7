/*
 * Describes a titled navigation header layout as five final view handles (a RelativeLayout, an
 * arrow ImageView and three TextViews) plus one bindable View. inflate builds a new tree from
 * include_title_nav, and bind wraps an existing one. Overloads without a component route to the
 * deprecated ones with DataBindingUtil.getDefaultComponent(). The handles are set once in the
 * constructor; mView is read by getView and written only by the subclass's setView.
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

public abstract class IncludeTitleNavBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivNavArrow;

    @NonNull
    public final RelativeLayout rlTitleNav;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvNavTitle;

    /**
     * Holds whatever setView stored; null until the first call.
     */
    @Bindable
    protected View mView;

    protected IncludeTitleNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivNavArrow, RelativeLayout rlTitleNav, TextView textView4, TextView tvMore,
        TextView tvNavTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNavArrow = ivNavArrow;
        this.rlTitleNav = rlTitleNav;
        this.textView4 = textView4;
        this.tvMore = tvMore;
        this.tvNavTitle = tvNavTitle;
    }

    public abstract void setView(@Nullable View view);

    @Nullable
    public View getView() {
        return mView;
    }

    @NonNull
    public static IncludeTitleNavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only lends its layout parameters to the new tree.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeTitleNavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeTitleNavBinding>inflateInternal(inflater, R.layout.include_title_nav, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeTitleNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeTitleNavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root and false attachToRoot give an unattached tree with no parent layout
        // parameters.
        return ViewDataBinding.<IncludeTitleNavBinding>inflateInternal(inflater, R.layout.include_title_nav, null, false, component);
    }

    public static IncludeTitleNavBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeTitleNavBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a tree already inflated from include_title_nav instead of creating one.
        return (IncludeTitleNavBinding)bind(component, view, R.layout.include_title_nav);
    }
}
