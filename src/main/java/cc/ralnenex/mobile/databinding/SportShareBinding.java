/*
 * Abstract data-binding holder for a layout that combines a map, two charts and a block of named
 * metrics. The constructor receives every inflated view and stores it in a final public field, so
 * callers can fill in values without lookups. Metrics come as label and value pairs, with each
 * value typed as FontTextView, plus four unit texts. No bindable variables or nested bindings are
 * declared here, and the concrete subclass supplies the binding logic.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ralnenex.v3.base.BaseMapView;
import cc.ralnenex.v3.view.FontTextView;
import cc.ralnenex.v3.view.ListnerScrollView;
import cc.ralnenex.v3.view.SportChartViewForShare;

public abstract class SportShareBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;

    /**
     * The map is the app's BaseMapView; mapMask below is a separate plain View and not part of the
     * map.
     */
    @NonNull
    public final BaseMapView mapView;

    @NonNull
    public final ConstraintLayout layoutOne;

    @NonNull
    public final ConstraintLayout layoutTwo;

    @NonNull
    public final ConstraintLayout layoutThree;

    @NonNull
    public final ConstraintLayout layoutFour;

    @NonNull
    public final View mapMask;

    /**
     * The QR and logo images sit beside avatarImage as plain ImageViews whose sources are not set
     * in this class.
     */
    @NonNull
    public final ImageView qrImage;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    /**
     * Typed as the app's ListnerScrollView, so callers get that class's methods without a cast.
     */
    @NonNull
    public final ListnerScrollView scrollView;

    @NonNull
    public final Button shareButton;

    /**
     * Each metric pairs a TextView label with a FontTextView value, seven pairs in all: altitude,
     * cadence, calorie, distance, duration, heart rate and speed. The two halves are separate
     * fields, so updating a value never touches its label.
     */
    @NonNull
    public final TextView calorieLabel;

    @NonNull
    public final FontTextView altitudeValue;

    @NonNull
    public final TextView cadenceLabel;

    @NonNull
    public final FontTextView cadenceValue;

    @NonNull
    public final TextView altitudeLabel;

    @NonNull
    public final TextView heartRateLabel;

    @NonNull
    public final FontTextView heartRateValue;

    @NonNull
    public final FontTextView calorieValue;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView distanceLabel;

    @NonNull
    public final FontTextView distanceValue;

    @NonNull
    public final TextView durationLabel;

    @NonNull
    public final FontTextView durationValue;

    /**
     * Two separate SportChartViewForShare instances, neither of which this class gives any data.
     */
    @NonNull
    public final SportChartViewForShare chartView1;

    @NonNull
    public final SportChartViewForShare chartView2;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView speedLabel;

    @NonNull
    public final FontTextView speedValue;

    @NonNull
    public final LinearLayout statsLayout;

    @NonNull
    public final TextView timeText;

    /**
     * The four unit TextViews, unitOne to unitFour, are not tied in code to any value field here.
     */
    @NonNull
    public final TextView unitFour;

    @NonNull
    public final TextView unitOne;

    @NonNull
    public final TextView unitThree;

    @NonNull
    public final TextView unitTwo;

    /**
     * Thirty-seven views arrive by position, in an order unlike the field declarations:
     * shareButton comes first and bottomDivider last. Because many arguments share a type, two of
     * them swapped would still compile and store the wrong views, so any caller must match this
     * exact list.
     */
    protected SportShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                Button shareButton, SportChartViewForShare chartView1, SportChartViewForShare chartView2, ConstraintLayout layoutOne, ConstraintLayout layoutTwo, ConstraintLayout layoutThree, ConstraintLayout layoutFour, View dividerOne, View dividerTwo, ImageView avatarImage, ImageView qrImage, ImageView logoImage, LinearLayout statsLayout, BaseMapView mapView, View mapMask, ListnerScrollView scrollView, TextView dateText, TextView altitudeLabel, FontTextView altitudeValue, TextView cadenceLabel, FontTextView cadenceValue, TextView calorieLabel, FontTextView calorieValue, TextView distanceLabel, FontTextView distanceValue, TextView durationLabel, FontTextView durationValue, TextView unitOne, TextView unitTwo, TextView unitThree, TextView unitFour, TextView heartRateLabel, FontTextView heartRateValue, TextView speedLabel, FontTextView speedValue, TextView timeText, View bottomDivider) {
        // super must run first, passing the binding component, root view and local observed-field
        // count to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.shareButton = shareButton;
        this.chartView1 = chartView1;
        this.chartView2 = chartView2;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.avatarImage = avatarImage;
        this.qrImage = qrImage;
        this.logoImage = logoImage;
        this.statsLayout = statsLayout;
        // The map view is only stored; this class calls no method on it.
        this.mapView = mapView;
        this.mapMask = mapMask;
        this.scrollView = scrollView;
        this.dateText = dateText;
        this.altitudeLabel = altitudeLabel;
        this.altitudeValue = altitudeValue;
        this.cadenceLabel = cadenceLabel;
        this.cadenceValue = cadenceValue;
        this.calorieLabel = calorieLabel;
        this.calorieValue = calorieValue;
        this.distanceLabel = distanceLabel;
        this.distanceValue = distanceValue;
        this.durationLabel = durationLabel;
        this.durationValue = durationValue;
        this.unitOne = unitOne;
        this.unitTwo = unitTwo;
        this.unitThree = unitThree;
        this.unitFour = unitFour;
        this.heartRateLabel = heartRateLabel;
        this.heartRateValue = heartRateValue;
        this.speedLabel = speedLabel;
        this.speedValue = speedValue;
        this.timeText = timeText;
        this.bottomDivider = bottomDivider;
    }
}
