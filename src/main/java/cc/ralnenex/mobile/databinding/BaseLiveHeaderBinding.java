/*
 * Holds final references to twelve header views: four badge ImageViews, an AsynImageView, a title
 * TextView, three RelativeLayouts and three info TextViews. It also declares a @Bindable
 * LiveHeaderItem variable. The protected constructor stores the views a subclass resolves.
 * setLiveHeader is left abstract, so the subclass decides how a new item is stored and when the
 * views are refreshed.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.v3.activity.live.LiveHeaderItem;

public abstract class BaseLiveHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView badgeOne;
    @NonNull
    public final ImageView badgeTwo;
    @NonNull
    public final ImageView badgeThree;
    @NonNull
    public final ImageView badgeFour;
    @NonNull
    public final AsynImageView coverImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout topLayout;
    @NonNull
    public final RelativeLayout middleLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final TextView infoOne;
    @NonNull
    public final TextView infoTwo;
    @NonNull
    public final TextView infoThree;

    @Bindable
    protected LiveHeaderItem liveHeader;

    protected BaseLiveHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView badgeOne,
        ImageView badgeTwo,
        ImageView badgeThree,
        ImageView badgeFour,
        AsynImageView coverImage,
        TextView titleText,
        RelativeLayout topLayout,
        RelativeLayout middleLayout,
        RelativeLayout bottomLayout,
        TextView infoOne,
        TextView infoTwo,
        TextView infoThree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeOne = badgeOne;
        this.badgeTwo = badgeTwo;
        this.badgeThree = badgeThree;
        this.badgeFour = badgeFour;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.infoOne = infoOne;
        this.infoTwo = infoTwo;
        this.infoThree = infoThree;
    }

    public abstract void setLiveHeader(@Nullable LiveHeaderItem liveHeader);
}
