/*
 * Gives typed access to the views of the view_chartshot_rundetail layout: one LineChartView and
 * four TextViews, plus a bindable View property. The inflate overloads and the bind overloads hand
 * R.layout.view_chartshot_rundetail to ViewDataBinding, which returns the concrete binding with
 * these fields filled. setView is abstract so the subclass decides what storing a view does, while
 * getView reads the shared mView field.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

import com.zenvovia.smartchart.view.LineChartView;

public abstract class ViewChartshotRundetailBinding extends ViewDataBinding {
    @NonNull
    public final LineChartView lineChartView;
    @NonNull
    public final TextView tvBottomleftlab;
    @NonNull
    public final TextView tvBottomrightlab;
    @NonNull
    public final TextView tvTopleftlab;
    @NonNull
    public final TextView tvToprightlab;
    /**
     * Backing field for the view property. It is written by the subclass's setView and stays null
     * until then.
     */
    @Bindable
    protected View mView;

    /**
     * Stores the views in parameter order. _localFieldCount goes straight to ViewDataBinding.
     */
    protected ViewChartshotRundetailBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LineChartView lineChartView, TextView tvBottomleftlab,
        TextView tvBottomrightlab, TextView tvTopleftlab, TextView tvToprightlab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineChartView = lineChartView;
        this.tvBottomleftlab = tvBottomleftlab;
        this.tvBottomrightlab = tvBottomrightlab;
        this.tvTopleftlab = tvTopleftlab;
        this.tvToprightlab = tvToprightlab;
    }

    public abstract void setView(@Nullable View view);

    @Nullable
    public View getView() {
        return mView;
    }

    /**
     * Falls back to DataBindingUtil's default component, which is null unless one has been set.
     */
    @NonNull
    public static ViewChartshotRundetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewChartshotRundetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root (attached when attachToRoot is true) and
        // returns its binding.
        return ViewDataBinding.<ViewChartshotRundetailBinding>inflateInternal(inflater, R.layout.view_chartshot_rundetail, root, attachToRoot, component);
    }

    @NonNull
    public static ViewChartshotRundetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root view's layout params are not resolved at inflation time.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewChartshotRundetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ViewChartshotRundetailBinding>inflateInternal(inflater, R.layout.view_chartshot_rundetail, null, false, component);
    }

    /**
     * For a view already inflated from view_chartshot_rundetail. The base bind's result is cast to
     * this type.
     */
    public static ViewChartshotRundetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewChartshotRundetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewChartshotRundetailBinding)bind(component, view, R.layout.view_chartshot_rundetail);
    }
}
