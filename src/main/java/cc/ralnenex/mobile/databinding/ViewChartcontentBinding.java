/*
 * Gives typed access to the views of the view_chartcontent layout through 29 final fields: six
 * ImageViews, three RelativeLayouts, seven LinearLayouts, one SportChartView and twelve TextViews.
 * It also exposes one bindable String. The static inflate methods inflate that layout, and the
 * bind methods wrap a view that already exists. Both pass the layout id to ViewDataBinding, which
 * returns the concrete binding with the looked-up views already passed to the protected
 * constructor. setData is abstract and the subclass decides what a new value does, while getData
 * reads the shared mData field.
 */
package cc.ralnenex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.SportChartView;

public abstract class ViewChartcontentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAltitudePosition;
    @NonNull
    public final ImageView ivCadencePosition;
    @NonNull
    public final ImageView ivGradientPosition;
    @NonNull
    public final ImageView ivHrPosition;
    @NonNull
    public final ImageView ivPowerPosition;
    @NonNull
    public final ImageView ivSpeedPosition;
    @NonNull
    public final RelativeLayout llChart;
    @NonNull
    public final LinearLayout llChartAltBtn;
    @NonNull
    public final LinearLayout llChartCscBtn;
    @NonNull
    public final LinearLayout llChartGradientBtn;
    @NonNull
    public final LinearLayout llChartHrBtn;
    @NonNull
    public final LinearLayout llChartPowerBtn;
    @NonNull
    public final LinearLayout llChartSpeedBtn;
    @NonNull
    public final LinearLayout llTextdata;
    @NonNull
    public final RelativeLayout rlChart;
    @NonNull
    public final RelativeLayout rlNowposition;
    @NonNull
    public final SportChartView scvChartView;
    @NonNull
    public final TextView tvChartAltData;
    @NonNull
    public final TextView tvChartAltitude;
    @NonNull
    public final TextView tvChartCadence;
    @NonNull
    public final TextView tvChartCscData;
    @NonNull
    public final TextView tvChartGradient;
    @NonNull
    public final TextView tvChartGradientData;
    @NonNull
    public final TextView tvChartHr;
    @NonNull
    public final TextView tvChartHrData;
    @NonNull
    public final TextView tvChartPower;
    @NonNull
    public final TextView tvChartPowerData;
    @NonNull
    public final TextView tvChartSpeed;
    @NonNull
    public final TextView tvChartSpeedData;
    /**
     * Backing field for the data property. It is protected so the subclass's setData can write it.
     * It stays null until setData runs, and getData returns it as is.
     */
    @Bindable
    protected String mData;

    /**
     * The constructor only stores the views it is given, matched by parameter position to fields
     * of the same name. _localFieldCount goes unchanged to ViewDataBinding, and the subclass
     * passes 0 for it.
     */
    protected ViewChartcontentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivAltitudePosition, ImageView ivCadencePosition, ImageView ivGradientPosition,
        ImageView ivHrPosition, ImageView ivPowerPosition, ImageView ivSpeedPosition,
        RelativeLayout llChart, LinearLayout llChartAltBtn, LinearLayout llChartCscBtn,
        LinearLayout llChartGradientBtn, LinearLayout llChartHrBtn, LinearLayout llChartPowerBtn,
        LinearLayout llChartSpeedBtn, LinearLayout llTextdata, RelativeLayout rlChart,
        RelativeLayout rlNowposition, SportChartView scvChartView, TextView tvChartAltData,
        TextView tvChartAltitude, TextView tvChartCadence, TextView tvChartCscData,
        TextView tvChartGradient, TextView tvChartGradientData, TextView tvChartHr,
        TextView tvChartHrData, TextView tvChartPower, TextView tvChartPowerData,
        TextView tvChartSpeed, TextView tvChartSpeedData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAltitudePosition = ivAltitudePosition;
        this.ivCadencePosition = ivCadencePosition;
        this.ivGradientPosition = ivGradientPosition;
        this.ivHrPosition = ivHrPosition;
        this.ivPowerPosition = ivPowerPosition;
        this.ivSpeedPosition = ivSpeedPosition;
        this.llChart = llChart;
        this.llChartAltBtn = llChartAltBtn;
        this.llChartCscBtn = llChartCscBtn;
        this.llChartGradientBtn = llChartGradientBtn;
        this.llChartHrBtn = llChartHrBtn;
        this.llChartPowerBtn = llChartPowerBtn;
        this.llChartSpeedBtn = llChartSpeedBtn;
        this.llTextdata = llTextdata;
        this.rlChart = rlChart;
        this.rlNowposition = rlNowposition;
        this.scvChartView = scvChartView;
        this.tvChartAltData = tvChartAltData;
        this.tvChartAltitude = tvChartAltitude;
        this.tvChartCadence = tvChartCadence;
        this.tvChartCscData = tvChartCscData;
        this.tvChartGradient = tvChartGradient;
        this.tvChartGradientData = tvChartGradientData;
        this.tvChartHr = tvChartHr;
        this.tvChartHrData = tvChartHrData;
        this.tvChartPower = tvChartPower;
        this.tvChartPowerData = tvChartPowerData;
        this.tvChartSpeed = tvChartSpeed;
        this.tvChartSpeedData = tvChartSpeedData;
    }

    /**
     * Left abstract so the concrete binding decides whether storing a value also updates any view.
     */
    public abstract void setData(@Nullable String data);

    @Nullable
    public String getData() {
        return mData;
    }

    /**
     * Uses the default component held by DataBindingUtil, which is null unless the app has set
     * one. With attachToRoot true, the inflated view is added to root.
     */
    @NonNull
    public static ViewChartcontentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewChartcontentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewChartcontentBinding>inflateInternal(inflater, R.layout.view_chartcontent, root, attachToRoot, component);
    }

    @NonNull
    public static ViewChartcontentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewChartcontentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // This call passes a null root and attachToRoot false, which leaves the returned view
        // detached.
        return ViewDataBinding.<ViewChartcontentBinding>inflateInternal(inflater, R.layout.view_chartcontent, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static ViewChartcontentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewChartcontentBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind is given this layout id, and its result is cast to this type. A view from
        // another layout therefore cannot yield a ViewChartcontentBinding here.
        return (ViewChartcontentBinding)bind(component, view, R.layout.view_chartcontent);
    }
}
