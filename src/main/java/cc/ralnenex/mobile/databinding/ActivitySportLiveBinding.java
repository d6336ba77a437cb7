/*
 * Holds public final references to the widgets of one layout, plus one bindable View variable, so
 * callers reach each widget directly instead of looking it up. A concrete subclass finds the views
 * in the inflated hierarchy and passes them to the protected constructor in its fixed parameter
 * order. The constructor forwards the binding component, root and observed-field count to
 * ViewDataBinding and then stores every view. The class adds no binding logic of its own; dirty
 * tracking, rebinding and variable handling belong to ViewDataBinding and the subclass.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.v3.base.BaseMapView;

/**
 * Abstract, so only a subclass that has located every view can create it.
 */
public abstract class ActivitySportLiveBinding extends ViewDataBinding {
    /**
     * Every field below is assigned exactly once, in the constructor, and is never reseated, so a
     * reference read from the binding stays valid for the binding's whole life.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView distanceText;
    @NonNull
    public final TextView speedText;
    @NonNull
    public final TextView altitudeText;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final View dividerView;
    /**
     * The four mark images are separate fields rather than an array, so each one is reached by its
     * own name and the count is fixed by this class.
     */
    @NonNull
    public final ImageView markImageOne;
    @NonNull
    public final ImageView markImageTwo;
    @NonNull
    public final ImageView markImageThree;
    @NonNull
    public final ImageView markImageFour;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView replyText;
    @NonNull
    public final ImageView mapImage;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final RelativeLayout actionSubLayout;
    @NonNull
    public final RelativeLayout replyLayout;
    @NonNull
    public final RelativeLayout shareLayout;
    /**
     * The seven photo slots are AsynImageView fields, typed as that class and not as plain
     * ImageView, so callers can use its own methods without a cast.
     */
    @NonNull
    public final AsynImageView photoOne;
    @NonNull
    public final AsynImageView photoTwo;
    @NonNull
    public final AsynImageView photoThree;
    @NonNull
    public final AsynImageView photoFour;
    @NonNull
    public final AsynImageView photoFive;
    @NonNull
    public final AsynImageView photoSix;
    @NonNull
    public final AsynImageView photoSeven;
    /**
     * The map is held like any other widget field; nothing in this class calls into it.
     */
    @NonNull
    public final BaseMapView mapView;
    @NonNull
    public final View overlayView;
    @NonNull
    public final RelativeLayout panelOne;
    @NonNull
    public final RelativeLayout panelTwo;
    @NonNull
    public final RelativeLayout panelThree;
    /**
     * Twelve label text views, stored in the same order as their constructor parameters.
     */
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelFour;
    @NonNull
    public final TextView labelFive;
    @NonNull
    public final TextView labelSix;
    @NonNull
    public final TextView labelSeven;
    @NonNull
    public final TextView labelEight;
    @NonNull
    public final TextView labelNine;
    @NonNull
    public final TextView labelTen;
    @NonNull
    public final TextView labelEleven;
    @NonNull
    public final TextView labelTwelve;
    @NonNull
    public final View separatorOne;
    @NonNull
    public final View separatorTwo;
    /**
     * Bindable property for a View variable; this class never reads or writes it, so a subclass
     * setter has to store it.
     */
    @Bindable
    protected View mView;

    /**
     * Parameter order is the contract with the subclass, which passes its mapped views
     * positionally. Swapping two parameters of the same type, such as two TextViews, still
     * compiles but silently puts each view in the other's field.
     */
    protected ActivitySportLiveBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleText
            , TextView subtitleText
            , TextView valueText
            , TextView nameText
            , TextView dateText
            , TextView timeText
            , TextView distanceText
            , TextView speedText
            , TextView altitudeText
            , ImageView avatarImage
            , ImageView badgeImage
            , View dividerView
            , ImageView markImageOne
            , ImageView markImageTwo
            , ImageView markImageThree
            , ImageView markImageFour
            , TextView countText
            , TextView replyText
            , ImageView mapImage
            , View bottomDivider
            , LinearLayout headerLayout
            , RelativeLayout contentLayout
            , LinearLayout footerLayout
            , LinearLayout actionLayout
            , RelativeLayout actionSubLayout
            , RelativeLayout replyLayout
            , RelativeLayout shareLayout
            , AsynImageView photoOne
            , AsynImageView photoTwo
            , AsynImageView photoThree
            , AsynImageView photoFour
            , AsynImageView photoFive
            , AsynImageView photoSix
            , AsynImageView photoSeven
            , BaseMapView mapView
            , View overlayView
            , RelativeLayout panelOne
            , RelativeLayout panelTwo
            , RelativeLayout panelThree
            , TextView labelOne
            , TextView labelTwo
            , TextView labelThree
            , TextView labelFour
            , TextView labelFive
            , TextView labelSix
            , TextView labelSeven
            , TextView labelEight
            , TextView labelNine
            , TextView labelTen
            , TextView labelEleven
            , TextView labelTwelve
            , View separatorOne
            , View separatorTwo
    ) {
        // super must run first: ViewDataBinding records the component, root and local field count
        // before any view field is set.
        super(bindingComponent, root, localFieldCount);
        // @NonNull is not checked at run time, so the caller must make sure every argument is a
        // real view; a null would be stored and would fail only on first use.
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.nameText = nameText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.distanceText = distanceText;
        this.speedText = speedText;
        this.altitudeText = altitudeText;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.dividerView = dividerView;
        this.markImageOne = markImageOne;
        this.markImageTwo = markImageTwo;
        this.markImageThree = markImageThree;
        this.markImageFour = markImageFour;
        this.countText = countText;
        this.replyText = replyText;
        this.mapImage = mapImage;
        this.bottomDivider = bottomDivider;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.actionSubLayout = actionSubLayout;
        this.replyLayout = replyLayout;
        this.shareLayout = shareLayout;
        this.photoOne = photoOne;
        this.photoTwo = photoTwo;
        this.photoThree = photoThree;
        this.photoFour = photoFour;
        this.photoFive = photoFive;
        this.photoSix = photoSix;
        this.photoSeven = photoSeven;
        this.mapView = mapView;
        this.overlayView = overlayView;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.separatorOne = separatorOne;
        this.separatorTwo = separatorTwo;
    }
}
