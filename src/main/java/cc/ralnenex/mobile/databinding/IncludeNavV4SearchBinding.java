/*
 * Describes a search navigation bar layout as five final view handles, among them an
 * AutoCompleteTextView input and a plain View bottom line, plus one bindable View. The inflate
 * overloads build a new tree from include_nav_v4_search, and bind wraps an existing one. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts.
 * The handles are assigned once in the constructor, and mView changes only through the subclass's
 * setView.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public abstract class IncludeNavV4SearchBinding extends ViewDataBinding {
    @NonNull
    public final AutoCompleteTextView etContent;

    @NonNull
    public final ImageView leftBtn;

    @NonNull
    public final RelativeLayout nav;

    @NonNull
    public final View navBottomLine;

    @NonNull
    public final TextView rightBtn;

    /**
     * Value last passed to setView and returned by getView; null until set.
     */
    @Bindable
    protected View mView;

    protected IncludeNavV4SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AutoCompleteTextView etContent, ImageView leftBtn, RelativeLayout nav, View navBottomLine,
        TextView rightBtn) {
        // The base binding is set up first, and _localFieldCount passes through unchanged before
        // the handles are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.leftBtn = leftBtn;
        this.nav = nav;
        this.navBottomLine = navBottomLine;
        this.rightBtn = rightBtn;
    }

    public abstract void setView(@Nullable View view);

    @Nullable
    public View getView() {
        return mView;
    }

    @NonNull
    public static IncludeNavV4SearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new tree is added to root; with false, root only supplies
        // layout parameters, as in LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeNavV4SearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeNavV4SearchBinding>inflateInternal(inflater, R.layout.include_nav_v4_search, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeNavV4SearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeNavV4SearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the returned root is not attached to anything.
        return ViewDataBinding.<IncludeNavV4SearchBinding>inflateInternal(inflater, R.layout.include_nav_v4_search, null, false, component);
    }

    public static IncludeNavV4SearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeNavV4SearchBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding the base class returns for this layout id to the search binding type.
        return (IncludeNavV4SearchBinding)bind(component, view, R.layout.include_nav_v4_search);
    }
}
