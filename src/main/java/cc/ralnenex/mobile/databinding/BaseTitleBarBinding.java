/*
 * Holds final references to five views: an ImageView, a RelativeLayout, two TextViews and a
 * StatusBarView, plus a protected @Bindable view variable. The protected constructor forwards the
 * binding parameters to ViewDataBinding and stores the views a subclass resolves.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.v3.view.StatusBarView;

public abstract class BaseTitleBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final TextView actionText;

    @Bindable
    protected View boundView;

    /**
     * titleText and actionText are both TextViews. Swapping them in a subclass call would compile
     * and silently cross the two fields.
     */
    protected BaseTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconImage,
        RelativeLayout titleLayout,
        TextView titleText,
        StatusBarView statusBar,
        TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.statusBar = statusBar;
        this.actionText = actionText;
    }
}
