/*
 * Holds typed references to six views of the layout_main_run layout and three bindable variables
 * (a View, the SportMainViewModel and the fragment's ClickEvent), along with static factories that
 * produce an instance. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * same layout id, and bind wraps a view already inflated from that layout. The setters are
 * abstract and left to a subclass, while the getters here only read the protected fields those
 * setters fill.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.module.sportmain.BleStateContainer;
import cc.ralnenex.v3.module.sportmain.SportMainViewModel;
import cc.ralnenex.v3.module.sportmain.SportmainFragment;

public abstract class LayoutMainRunBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llDistance;
    @NonNull
    public final BleStateContainer rlRunBle;
    @NonNull
    public final RelativeLayout rlSportRun;
    @NonNull
    public final TextView tvRunDistance;
    @NonNull
    public final TextView tvRunLab;
    @NonNull
    public final View vBottom;
    @Bindable
    protected View mView;
    @Bindable
    protected SportMainViewModel mData;
    @Bindable
    protected SportmainFragment.ClickEvent mClick;

    /**
     * Each view argument is stored once in a final field, so each field refers to the same view
     * for the binding's whole lifetime. _localFieldCount goes straight to ViewDataBinding, which
     * uses it to track observable fields.
     */
    protected LayoutMainRunBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llDistance, BleStateContainer rlRunBle, RelativeLayout rlSportRun,
        TextView tvRunDistance, TextView tvRunLab, View vBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llDistance = llDistance;
        this.rlRunBle = rlRunBle;
        this.rlSportRun = rlSportRun;
        this.tvRunDistance = tvRunDistance;
        this.tvRunLab = tvRunLab;
        this.vBottom = vBottom;
    }

    public abstract void setView(@Nullable View view);

    @Nullable
    public View getView() {
        return mView;
    }

    public abstract void setData(@Nullable SportMainViewModel data);

    @Nullable
    public SportMainViewModel getData() {
        return mData;
    }

    public abstract void setClick(@Nullable SportmainFragment.ClickEvent click);

    @Nullable
    public SportmainFragment.ClickEvent getClick() {
        return mClick;
    }

    @NonNull
    public static LayoutMainRunBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil, which stays null unless one
        // has been set there.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMainRunBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutMainRunBinding>inflateInternal(inflater, R.layout.layout_main_run, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutMainRunBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMainRunBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing a null root means layout parameters from the XML root are not resolved against
        // any parent.
        return ViewDataBinding.<LayoutMainRunBinding>inflateInternal(inflater, R.layout.layout_main_run, null, false, component);
    }
    public static LayoutMainRunBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutMainRunBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from layout_main_run, because
        // ViewDataBinding.bind chooses the binding class by that layout id.
        return (LayoutMainRunBinding)bind(component, view, R.layout.layout_main_run);
    }
}
