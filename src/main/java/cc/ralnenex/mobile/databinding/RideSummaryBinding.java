/*
 * Abstract binding for a ride summary layout. It holds three included bindings (two
 * ItemInfoBinding and one HeaderBindingBase), avatar and share images, a content layout, five text
 * views for status, distance, time, speed and altitude, and a bindable view variable. A subclass
 * finds the views and passes them in. The constructor stores each one and registers the included
 * bindings with this one.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class RideSummaryBinding extends ViewDataBinding {
    @NonNull
    public final ItemInfoBinding titleBar;

    @NonNull
    public final ItemInfoBinding toolbar;

    @NonNull
    public final HeaderBindingBase mapInclude;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView speedText;

    @NonNull
    public final TextView altitudeText;

    /**
     * Protected so a subclass setter can store the bound view.
     */
    @Bindable
    protected View mBindView;

    protected RideSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ItemInfoBinding titleBar, ItemInfoBinding toolbar,
                                 HeaderBindingBase mapInclude, ImageView avatarView,
                                 ImageView shareImage, RelativeLayout contentLayout,
                                 TextView statusText, TextView distanceText,
                                 TextView timeText, TextView speedText,
                                 TextView altitudeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        // setContainedBinding makes this binding the container of the included one, so rebind
        // requests from it are routed through here. It is called for each of the three included
        // bindings but not for plain views.
        setContainedBinding(this.titleBar);
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
        this.mapInclude = mapInclude;
        setContainedBinding(this.mapInclude);
        this.avatarView = avatarView;
        this.shareImage = shareImage;
        this.contentLayout = contentLayout;
        this.statusText = statusText;
        this.distanceText = distanceText;
        this.timeText = timeText;
        this.speedText = speedText;
        this.altitudeText = altitudeText;
    }

}
