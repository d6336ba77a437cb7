/*
 * Exposes the views of a bike dashboard screen as public final fields: battery, round gauges,
 * distance text, bike image, lock icon, two side columns and seven stat text views. A subclass
 * resolves these views from the inflated layout and passes them in declaration order to the
 * protected constructor. The constructor first registers the binding component, root and
 * observed-field count with ViewDataBinding, then stores each reference. Nothing here reads or
 * updates the views; callers set their content through these fields.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ralnenex.v3.view.BikeImageView;
import cc.ralnenex.v3.view.CircleView;
import cc.ralnenex.v3.view.MountainBikeBattery;

public abstract class BikeDashboardBinding extends ViewDataBinding {
    @NonNull
    public final MountainBikeBattery batteryView;
    @NonNull
    public final CircleView circleSpeed;
    @NonNull
    public final CircleView circleCadence;
    @NonNull
    public final CircleView circleRpm;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final BikeImageView bikeImage;
    @NonNull
    public final ImageView ivLock;
    @NonNull
    public final LinearLayout llLeft;
    @NonNull
    public final LinearLayout llRight;
    @NonNull
    public final CircleView circleGear;
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final TextView tvStat1;
    @NonNull
    public final TextView tvStat2;
    @NonNull
    public final TextView tvStat3;
    @NonNull
    public final TextView tvStat4;
    @NonNull
    public final TextView tvStat5;
    @NonNull
    public final TextView tvStat6;
    @NonNull
    public final TextView tvStat7;
    /**
     * Bindable slot for a selected view, protected so only subclasses set it; it is not a
     * constructor parameter and starts null.
     */
    @Bindable
    protected View mSelectedView;
    protected BikeDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MountainBikeBattery batteryView
        , CircleView circleSpeed
        , CircleView circleCadence
        , CircleView circleRpm
        , TextView tvDistance
        , BikeImageView bikeImage
        , ImageView ivLock
        , LinearLayout llLeft
        , LinearLayout llRight
        , CircleView circleGear
        , ConstraintLayout clRoot
        , TextView tvStat1
        , TextView tvStat2
        , TextView tvStat3
        , TextView tvStat4
        , TextView tvStat5
        , TextView tvStat6
        , TextView tvStat7
    ) {
        // Java requires the super call first; it sets up the root view and the field-change
        // tracking sized by _localFieldCount before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.batteryView = batteryView;
        this.circleSpeed = circleSpeed;
        this.circleCadence = circleCadence;
        this.circleRpm = circleRpm;
        this.tvDistance = tvDistance;
        this.bikeImage = bikeImage;
        this.ivLock = ivLock;
        this.llLeft = llLeft;
        this.llRight = llRight;
        this.circleGear = circleGear;
        this.clRoot = clRoot;
        this.tvStat1 = tvStat1;
        this.tvStat2 = tvStat2;
        this.tvStat3 = tvStat3;
        this.tvStat4 = tvStat4;
        this.tvStat5 = tvStat5;
        this.tvStat6 = tvStat6;
        this.tvStat7 = tvStat7;
    }
}
