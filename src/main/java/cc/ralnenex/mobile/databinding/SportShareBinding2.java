/*
 * Abstract binding for a sport share layout that holds 29 views and a bindable share title string.
 * The views are back, share, close, QR, map and logo images, header, footer and bottom layouts,
 * seven info rows, a SportChartView for speed and twelve share text views. A subclass locates the
 * views and passes them to the constructor, which stores each one in a public final field. No
 * binding logic runs here.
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

import cc.ralnenex.v3.view.SportChartView;

public abstract class SportShareBinding2 extends ViewDataBinding {
    /**
     * All view fields are public final and set once in the constructor, so code using the binding
     * reads them directly.
     */
    @NonNull
    public final  ImageView backImage;
    @NonNull
    public final  ImageView shareImage;
    @NonNull
    public final  ImageView closeImage;
    @NonNull
    public final  ImageView qrImage;
    @NonNull
    public final  ImageView mapImage;
    @NonNull
    public final  ImageView logoImage;
    @NonNull
    public final  RelativeLayout headerLayout;
    /**
     * The seven info row layouts are numbered 1 to 7 and passed in that order after headerLayout.
     */
    @NonNull
    public final  LinearLayout infoLayout1;
    @NonNull
    public final  LinearLayout infoLayout2;
    @NonNull
    public final  LinearLayout infoLayout3;
    @NonNull
    public final  LinearLayout infoLayout4;
    @NonNull
    public final  LinearLayout infoLayout5;
    @NonNull
    public final  LinearLayout infoLayout6;
    @NonNull
    public final  LinearLayout infoLayout7;
    @NonNull
    public final  RelativeLayout footerLayout;
    @NonNull
    public final  RelativeLayout bottomLayout;
    /**
     * Uses the plain SportChartView type; a subclass must pass a view of this type or a subtype.
     */
    @NonNull
    public final  SportChartView speedChart;
    /**
     * The twelve share text views are numbered 1 to 12 and come last in the constructor, in
     * numeric order.
     */
    @NonNull
    public final  TextView shareText1;
    @NonNull
    public final  TextView shareText2;
    @NonNull
    public final  TextView shareText3;
    @NonNull
    public final  TextView shareText4;
    @NonNull
    public final  TextView shareText5;
    @NonNull
    public final  TextView shareText6;
    @NonNull
    public final  TextView shareText7;
    @NonNull
    public final  TextView shareText8;
    @NonNull
    public final  TextView shareText9;
    @NonNull
    public final  TextView shareText10;
    @NonNull
    public final  TextView shareText11;
    @NonNull
    public final  TextView shareText12;

    /**
     * Protected so a subclass setter can store the title that is bound into the layout.
     */
    @Bindable
    protected String mShareTitle;

    protected SportShareBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView backImage, ImageView shareImage,
                                 ImageView closeImage, ImageView qrImage,
                                 ImageView mapImage, ImageView logoImage,
                                 RelativeLayout headerLayout, LinearLayout infoLayout1,
                                 LinearLayout infoLayout2, LinearLayout infoLayout3,
                                 LinearLayout infoLayout4, LinearLayout infoLayout5,
                                 LinearLayout infoLayout6, LinearLayout infoLayout7,
                                 RelativeLayout footerLayout, RelativeLayout bottomLayout,
                                 SportChartView speedChart, TextView shareText1,
                                 TextView shareText2, TextView shareText3,
                                 TextView shareText4, TextView shareText5,
                                 TextView shareText6, TextView shareText7,
                                 TextView shareText8, TextView shareText9,
                                 TextView shareText10, TextView shareText11,
                                 TextView shareText12) {
        // The local field count passed up sets how many observable fields the base class tracks;
        // this class stores views only and adds none itself.
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.closeImage = closeImage;
        this.qrImage = qrImage;
        this.mapImage = mapImage;
        this.logoImage = logoImage;
        this.headerLayout = headerLayout;
        this.infoLayout1 = infoLayout1;
        this.infoLayout2 = infoLayout2;
        this.infoLayout3 = infoLayout3;
        this.infoLayout4 = infoLayout4;
        this.infoLayout5 = infoLayout5;
        this.infoLayout6 = infoLayout6;
        this.infoLayout7 = infoLayout7;
        this.footerLayout = footerLayout;
        this.bottomLayout = bottomLayout;
        this.speedChart = speedChart;
        this.shareText1 = shareText1;
        this.shareText2 = shareText2;
        this.shareText3 = shareText3;
        this.shareText4 = shareText4;
        this.shareText5 = shareText5;
        this.shareText6 = shareText6;
        this.shareText7 = shareText7;
        this.shareText8 = shareText8;
        this.shareText9 = shareText9;
        this.shareText10 = shareText10;
        this.shareText11 = shareText11;
        this.shareText12 = shareText12;
    }

}
