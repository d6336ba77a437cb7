/*
 * Holds the views of a navigation bar layout and a @Bindable IncludeNavModel that a concrete
 * subclass receives through the abstract setNavModel. The constructor stores each view once in a
 * final field. This class declares the setter but leaves the binding of model to views to its
 * implementation.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cc.ralnenex.v3.module.sendbug.IncludeNavModel;

public abstract class SendBugNavBinding extends android.databinding.ViewDataBinding {
    /**
     * MyProgressView here and the ProgressBar loadingBar below are two different progress views.
     */
    @NonNull
    public final cc.ralnenex.v3.view.MyProgressView progressView;
    @NonNull
    public final android.widget.ImageView leftIcon;
    @NonNull
    public final android.widget.ImageView rightIcon;
    @NonNull
    public final android.widget.RelativeLayout titleLayout;
    @NonNull
    public final android.widget.ImageView shareIcon;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.ImageView moreIcon;
    /**
     * actionText and cancelText are separate TextViews, both the same type as titleText and
     * subtitleText, so constructor order matters.
     */
    @NonNull
    public final android.widget.TextView actionText;
    @NonNull
    public final android.widget.ProgressBar loadingBar;
    @NonNull
    public final cc.ralnenex.v3.view.StatusBarView statusBarView;
    @NonNull
    public final android.widget.TextView cancelText;
    @NonNull
    public final android.view.View dividerView;
    /**
     * The backing field for the nav model variable, protected so the setter's implementation can
     * store the value it receives.
     */
    @Bindable
    protected IncludeNavModel navModel;

    /**
     * Thirteen view arguments follow the base arguments in declaration order, matched by position
     * only.
     */
    protected SendBugNavBinding(Object bindingComponent, android.view.View root_, int localFieldCount, cc.ralnenex.v3.view.MyProgressView progressView, android.widget.ImageView leftIcon, android.widget.ImageView rightIcon, android.widget.RelativeLayout titleLayout, android.widget.ImageView shareIcon, android.widget.TextView titleText, android.widget.TextView subtitleText, android.widget.ImageView moreIcon, android.widget.TextView actionText, android.widget.ProgressBar loadingBar, cc.ralnenex.v3.view.StatusBarView statusBarView, android.widget.TextView cancelText, android.view.View dividerView) {
        super(bindingComponent, root_, localFieldCount);
        this.progressView = progressView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleLayout = titleLayout;
        this.shareIcon = shareIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.moreIcon = moreIcon;
        this.actionText = actionText;
        this.loadingBar = loadingBar;
        this.statusBarView = statusBarView;
        this.cancelText = cancelText;
        this.dividerView = dividerView;
    }
    public abstract void setNavModel(@Nullable IncludeNavModel navModel);
}
