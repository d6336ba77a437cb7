/*
 * Exposes a tabbed pager layout as final fields: a root LinearLayout, two tab TextViews, a
 * divider, an indicator view and a MyViewPager. It also holds a bindable title string. A concrete
 * subclass maps the inflated views, passes them to the protected constructor, and does any
 * rebinding.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ralnenex.v3.view.MyViewPager;

abstract public class ViewPagerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final TextView tvTab1;
    @NonNull
    public final TextView tvTab2;
    @NonNull
    public final View viewIndicator;
    @NonNull
    public final MyViewPager viewPager;
    @Bindable
    protected String title;
    protected ViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llRoot, View viewDivider, TextView tvTab1, TextView tvTab2, View viewIndicator, MyViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llRoot = llRoot;
        this.viewDivider = viewDivider;
        this.tvTab1 = tvTab1;
        this.tvTab2 = tvTab2;
        this.viewIndicator = viewIndicator;
        this.viewPager = viewPager;
    }
}
