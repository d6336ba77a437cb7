/*
 * Typed binding for the activity_laboratory layout. Each ID-tagged view is a public final field,
 * mView is the one bindable variable, and static inflate and bind methods return the generated
 * implementation. The views form three setting rows: first page, net location and main tab style.
 * Each row has a container, a header, text and a SwitchButton, with an icon for the first two. A
 * subclass passes the views in through the protected constructor and supplies setView.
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

import cc.ralnenex.v3.view.switchbutton.SwitchButton;

public abstract class ActivityLaboratoryBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivFirstPage;
    @NonNull
    public final ImageView ivNetLoc;
    /**
     * nav is typed as a plain View, so only View methods are reachable through this field.
     */
    @NonNull
    public final View nav;
    @NonNull
    public final RelativeLayout rlFirstPage;
    @NonNull
    public final RelativeLayout rlFirstPageHead;
    @NonNull
    public final RelativeLayout rlMainTabStyle;
    @NonNull
    public final RelativeLayout rlMainTabStyleHead;
    @NonNull
    public final RelativeLayout rlNetLoc;
    @NonNull
    public final RelativeLayout rlNetLocHead;
    /**
     * SwitchButton comes from the cc.ralnenex.v3.view.switchbutton package, not the platform
     * widgets.
     */
    @NonNull
    public final SwitchButton swFirstPage;
    @NonNull
    public final SwitchButton swMainTabStyle;
    @NonNull
    public final SwitchButton swNetLoc;
    @NonNull
    public final TextView tvFind;
    @NonNull
    public final TextView tvFirstPage;
    @NonNull
    public final TextView tvMainTab;
    @NonNull
    public final TextView tvNetLoc;
    /**
     * The layout's one variable. The implementation's setVariable routes id 1 here.
     */
    @Bindable
    protected View mView;

    /**
     * Parameters are in alphabetical order of field name. The subclass maps binding slots into
     * this order, for example ivFirstPage from slot 4 and nav from slot 1.
     */
    protected ActivityLaboratoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivFirstPage, ImageView ivNetLoc, View nav, RelativeLayout rlFirstPage,
        RelativeLayout rlFirstPageHead, RelativeLayout rlMainTabStyle, RelativeLayout rlMainTabStyleHead,
        RelativeLayout rlNetLoc, RelativeLayout rlNetLocHead, SwitchButton swFirstPage,
        SwitchButton swMainTabStyle, SwitchButton swNetLoc, TextView tvFind, TextView tvFirstPage,
        TextView tvMainTab, TextView tvNetLoc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFirstPage = ivFirstPage;
        this.ivNetLoc = ivNetLoc;
        this.nav = nav;
        this.rlFirstPage = rlFirstPage;
        this.rlFirstPageHead = rlFirstPageHead;
        this.rlMainTabStyle = rlMainTabStyle;
        this.rlMainTabStyleHead = rlMainTabStyleHead;
        this.rlNetLoc = rlNetLoc;
        this.rlNetLocHead = rlNetLocHead;
        this.swFirstPage = swFirstPage;
        this.swMainTabStyle = swMainTabStyle;
        this.swNetLoc = swNetLoc;
        this.tvFind = tvFind;
        this.tvFirstPage = tvFirstPage;
        this.tvMainTab = tvMainTab;
        this.tvNetLoc = tvNetLoc;
    }

    /**
     * Implemented by the subclass, and null is accepted.
     */
    public abstract void setView(@Nullable View view);

    @Nullable
    public View getView() {
        // Returns the last value given to setView, or null before any call.
        return mView;
    }

    @NonNull
    public static ActivityLaboratoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component from DataBindingUtil, which is null unless one has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLaboratoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding. With attachToRoot false,
        // root only supplies layout parameters.
        return ViewDataBinding.<ActivityLaboratoryBinding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.activity_laboratory, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityLaboratoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLaboratoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false inflates a detached tree.
        return ViewDataBinding.<ActivityLaboratoryBinding>inflateInternal(inflater, cc.ralnenex.mobile.R.layout.activity_laboratory, null, false, component);
    }
    public static ActivityLaboratoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLaboratoryBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated activity_laboratory layout for this cast to
        // match.
        return (ActivityLaboratoryBinding)bind(component, view, cc.ralnenex.mobile.R.layout.activity_laboratory);
    }
}
