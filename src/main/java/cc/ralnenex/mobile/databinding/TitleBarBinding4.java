/*
 * Holds the views of a title bar layout: back icon, title container, status bar view and two
 * texts. It also declares a protected @Bindable View variable, statusBarModel. The constructor
 * stores the five views once.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;

public abstract class TitleBarBinding4 extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView backIcon;
    @NonNull
    public final android.widget.RelativeLayout titleLayout;
    @NonNull
    public final cc.ralnenex.v3.view.StatusBarView statusBarView;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView rightText;
    /**
     * A layout variable typed as View, distinct from the final statusBarView field; the
     * constructor does not assign it.
     */
    @Bindable
    protected android.view.View statusBarModel;

    protected TitleBarBinding4(Object bindingComponent, android.view.View root_, int localFieldCount, android.widget.ImageView backIcon, android.widget.RelativeLayout titleLayout, cc.ralnenex.v3.view.StatusBarView statusBarView, android.widget.TextView titleText, android.widget.TextView rightText) {
        super(bindingComponent, root_, localFieldCount);
        this.backIcon = backIcon;
        this.titleLayout = titleLayout;
        this.statusBarView = statusBarView;
        this.titleText = titleText;
        this.rightText = rightText;
    }
}
