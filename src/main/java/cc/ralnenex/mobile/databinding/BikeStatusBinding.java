/*
 * Gives typed access to a bike status panel: four image views, left and right panels, value, unit
 * and label text, and an indicator view. The constructor passes the binding setup to
 * ViewDataBinding and keeps each view in a final field, so the references stay fixed for the life
 * of the binding.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class BikeStatusBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final ImageView ivSpeed;
    @NonNull
    public final ImageView ivBattery;
    @NonNull
    public final ImageView ivSignal;
    @NonNull
    public final RelativeLayout rlPanelLeft;
    @NonNull
    public final RelativeLayout rlPanelRight;
    @NonNull
    public final TextView tvValue;
    @NonNull
    public final TextView tvUnit;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final View viewIndicator;
    /**
     * Bindable status string, protected for subclasses; it starts null because the constructor
     * never sets it.
     */
    @Bindable
    protected String mStatusText;
    protected BikeStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBackground
        , ImageView ivSpeed
        , ImageView ivBattery
        , ImageView ivSignal
        , RelativeLayout rlPanelLeft
        , RelativeLayout rlPanelRight
        , TextView tvValue
        , TextView tvUnit
        , TextView tvLabel
        , View viewIndicator
    ) {
        // Each parameter is stored unchanged in the field of the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackground = ivBackground;
        this.ivSpeed = ivSpeed;
        this.ivBattery = ivBattery;
        this.ivSignal = ivSignal;
        this.rlPanelLeft = rlPanelLeft;
        this.rlPanelRight = rlPanelRight;
        this.tvValue = tvValue;
        this.tvUnit = tvUnit;
        this.tvLabel = tvLabel;
        this.viewIndicator = viewIndicator;
    }
}
