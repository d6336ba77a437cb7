package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Holds the views of an event list item.
 */
public abstract class EventItemBindingBase extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView eventIsbetter;
    @NonNull
    public final android.widget.ImageView eventSponsorLogo;
    @NonNull
    public final cc.ralnenex.utils.AsynImageView imgMap;
    @NonNull
    public final android.widget.LinearLayout llBtn;
    @NonNull
    public final android.widget.LinearLayout loPublisher;
    @NonNull
    public final android.widget.RelativeLayout loStartTime;
    @NonNull
    public final android.widget.LinearLayout loTitle;
    @NonNull
    public final android.widget.RelativeLayout relativeLayout1;
    @NonNull
    public final android.widget.TextView tvEventlistJoinsum;
    @NonNull
    public final android.widget.TextView tvEventlistSum;
    @NonNull
    public final android.widget.TextView tvLocation;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvTitleTime;
    @NonNull
    public final android.widget.TextView tvUsername;
    @NonNull
    public final android.view.View vHLine;
    @Bindable
    protected View subView;

    protected EventItemBindingBase(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView eventIsbetter
            , android.widget.ImageView eventSponsorLogo
            , cc.ralnenex.utils.AsynImageView imgMap
            , android.widget.LinearLayout llBtn
            , android.widget.LinearLayout loPublisher
            , android.widget.RelativeLayout loStartTime
            , android.widget.LinearLayout loTitle
            , android.widget.RelativeLayout relativeLayout1
            , android.widget.TextView tvEventlistJoinsum
            , android.widget.TextView tvEventlistSum
            , android.widget.TextView tvLocation
            , android.widget.TextView tvTime
            , android.widget.TextView tvTitle
            , android.widget.TextView tvTitleTime
            , android.widget.TextView tvUsername
            , android.view.View vHLine
    ) {
        super(bindingComponent, root, localFieldCount);
        this.eventIsbetter = eventIsbetter;
        this.eventSponsorLogo = eventSponsorLogo;
        this.imgMap = imgMap;
        this.llBtn = llBtn;
        this.loPublisher = loPublisher;
        this.loStartTime = loStartTime;
        this.loTitle = loTitle;
        this.relativeLayout1 = relativeLayout1;
        this.tvEventlistJoinsum = tvEventlistJoinsum;
        this.tvEventlistSum = tvEventlistSum;
        this.tvLocation = tvLocation;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvTitleTime = tvTitleTime;
        this.tvUsername = tvUsername;
        this.vHLine = vHLine;
    }
}
