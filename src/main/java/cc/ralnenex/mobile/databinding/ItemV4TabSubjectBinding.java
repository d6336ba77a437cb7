/*
 * Declares the typed handle for the subject item layout. It exposes a title-nav include, six
 * subject includes, a "more" include, the row LinearLayout and the HorizontalScrollView as final
 * fields, plus a bindable mView. ItemV4TabSubjectBindingImpl fills these from its mapped view
 * array and implements setView. The static inflate and bind methods create or attach an instance
 * for item_v4_tab_subject, using the default DataBindingComponent unless one is supplied.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ItemV4TabSubjectBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Read through getView and written only by the concrete setView.
     */
    @Bindable
    protected View mView;

    @NonNull
    public final IncludeTitleNavBinding inItemNav;
    @NonNull
    public final IncludeV4TabSubjectBinding inSuject0;
    @NonNull
    public final IncludeV4TabSubjectBinding inSuject1;
    @NonNull
    public final IncludeV4TabSubjectBinding inSuject2;
    @NonNull
    public final IncludeV4TabSubjectBinding inSuject3;
    @NonNull
    public final IncludeV4TabSubjectBinding inSuject4;
    @NonNull
    public final IncludeV4TabSubjectBinding inSuject5;
    @NonNull
    public final IncludeV4TabSubjectMoreBinding inSujectMore;
    @NonNull
    public final android.widget.LinearLayout llSubjectItem;
    @NonNull
    public final android.widget.HorizontalScrollView scrollView;

    /**
     * _localFieldCount is how many observed fields the base ViewDataBinding tracks; the concrete
     * type passes 8, one per include.
     */
    protected ItemV4TabSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludeTitleNavBinding inItemNav
        , IncludeV4TabSubjectBinding inSuject0
        , IncludeV4TabSubjectBinding inSuject1
        , IncludeV4TabSubjectBinding inSuject2
        , IncludeV4TabSubjectBinding inSuject3
        , IncludeV4TabSubjectBinding inSuject4
        , IncludeV4TabSubjectBinding inSuject5
        , IncludeV4TabSubjectMoreBinding inSujectMore
        , android.widget.LinearLayout llSubjectItem
        , android.widget.HorizontalScrollView scrollView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inItemNav = inItemNav;
        // Each include is registered as contained so its rebind requests are routed through this
        // binding. The plain views below need no such step.
        setContainedBinding(this.inItemNav);
        this.inSuject0 = inSuject0;
        setContainedBinding(this.inSuject0);
        this.inSuject1 = inSuject1;
        setContainedBinding(this.inSuject1);
        this.inSuject2 = inSuject2;
        setContainedBinding(this.inSuject2);
        this.inSuject3 = inSuject3;
        setContainedBinding(this.inSuject3);
        this.inSuject4 = inSuject4;
        setContainedBinding(this.inSuject4);
        this.inSuject5 = inSuject5;
        setContainedBinding(this.inSuject5);
        this.inSujectMore = inSujectMore;
        setContainedBinding(this.inSujectMore);
        this.llSubjectItem = llSubjectItem;
        this.scrollView = scrollView;
    }

    /**
     * Implementations decide whether storing the view also triggers a rebind.
     */
    public abstract void setView(@Nullable android.view.View View);

    @Nullable
    public View getView() {
        return mView;
    }

    @NonNull
    public static ItemV4TabSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true the new tree is added to root;
        // otherwise root only supplies layout params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemV4TabSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemV4TabSubjectBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cc.ralnenex.mobile.R.layout.item_v4_tab_subject, root, attachToRoot, component);
    }
    @NonNull
    public static ItemV4TabSubjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemV4TabSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the tree is inflated detached and without parent layout params.
        return (ItemV4TabSubjectBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cc.ralnenex.mobile.R.layout.item_v4_tab_subject, null, false, component);
    }
    public static ItemV4TabSubjectBinding bind(@NonNull View view) {
        // Wraps an already inflated view of this layout instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemV4TabSubjectBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_v4_tab_subject.
        return (ItemV4TabSubjectBinding)bind(component, view, cc.ralnenex.mobile.R.layout.item_v4_tab_subject);
    }
}
