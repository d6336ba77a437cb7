/*
 * Abstract binding exposing three ImageViews, a LinearLayout and two TextViews as public final
 * fields, plus a protected bindable View that only subclasses assign.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class InfoPanelBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconFirst;
    @NonNull
    public final ImageView iconSecond;
    @NonNull
    public final ImageView iconThird;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @Bindable
    protected View mPanelView;

    /**
     * The three ImageView parameters share a type, so a subclass must pass them in first, second,
     * third order; a swap would compile and silently store the wrong views.
     */
    protected InfoPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconFirst, ImageView iconSecond, ImageView iconThird, LinearLayout container
        , TextView titleText, TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
