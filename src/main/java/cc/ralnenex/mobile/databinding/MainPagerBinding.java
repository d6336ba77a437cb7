/*
 * Abstract data-binding holder for a paged screen. The constructor stores the inflated guideline,
 * the tab indicator, three image buttons and the ViewPager in final public fields. No bindable
 * variables are declared here, and this class does not link the indicator to the pager.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.Guideline;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class MainPagerBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton centerButton;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageButton leftButton;

    @NonNull
    public final ImageButton rightButton;

    @NonNull
    public final MagicIndicator tabIndicator;

    @NonNull
    public final ViewPager viewPager;

    protected MainPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               Guideline guideline, MagicIndicator tabIndicator, ImageButton leftButton, ImageButton centerButton, ImageButton rightButton, ViewPager viewPager) {
        // Java requires super first; it passes the binding component, the root view and the count
        // of observed local fields to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.tabIndicator = tabIndicator;
        this.leftButton = leftButton;
        this.centerButton = centerButton;
        this.rightButton = rightButton;
        this.viewPager = viewPager;
    }
}
