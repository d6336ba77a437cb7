/*
 * Abstract base binding for a layout with a tab row, a divider, two TextViews, a bottom line view
 * and a MyViewPager. A subclass constructor hands these views in, and each is stored once after
 * ViewDataBinding is initialised. The class also holds a bindable title string for subclasses to
 * use.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ralnenex.v3.view.MyViewPager;

public abstract class TabPagerBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llTabs;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView tvFirst;
    @NonNull
    public final TextView tvSecond;
    @NonNull
    public final View bottomLine;
    @NonNull
    public final MyViewPager viewPager;
    @Bindable
    protected String mTitle;

    protected TabPagerBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout llTabs
            , View divider
            , TextView tvFirst
            , TextView tvSecond
            , View bottomLine
            , MyViewPager viewPager
    ) {
        // localFieldCount sizes the parent's table of observed local fields and must match what
        // the subclass observes.
        super(bindingComponent, root, localFieldCount);
        this.llTabs = llTabs;
        this.divider = divider;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.bottomLine = bottomLine;
        this.viewPager = viewPager;
    }
}
