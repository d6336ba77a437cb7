package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zenvovia.smartchart.view.LineChartView;

/**
 * Holds the line chart and its four corner labels.
 */
public abstract class ChartBindingBase extends ViewDataBinding {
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
    @Bindable
    protected View bindableView;

    protected ChartBindingBase(Object bindingComponent, View root, int localFieldCount
            , LineChartView lineChartView
            , TextView tvBottomleftlab
            , TextView tvBottomrightlab
            , TextView tvTopleftlab
            , TextView tvToprightlab
    ) {
        super(bindingComponent, root, localFieldCount);
        this.lineChartView = lineChartView;
        this.tvBottomleftlab = tvBottomleftlab;
        this.tvBottomrightlab = tvBottomrightlab;
        this.tvTopleftlab = tvTopleftlab;
        this.tvToprightlab = tvToprightlab;
    }
}
