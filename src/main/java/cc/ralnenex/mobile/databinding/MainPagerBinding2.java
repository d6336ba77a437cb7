/*
 * Keeps final references to a pager screen's views and an included RecyclerListBinding: a back
 * icon, a MagicIndicator, a header, a toolbar, two labels and a ViewPager. A subclass constructor
 * supplies all of them.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.v3.view.Toolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class MainPagerBinding2 extends ViewDataBinding {
    /**
     * The binding of an included layout, not a view.
     */
    @NonNull
    public final RecyclerListBinding titleNav;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final ViewPager pager;

    protected MainPagerBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerListBinding titleNav
        , ImageView backIcon
        , MagicIndicator indicator
        , RelativeLayout headerLayout
        , Toolbar toolbar
        , TextView firstLabel
        , TextView secondLabel
        , ViewPager pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleNav = titleNav;
        // Must follow the titleNav assignment because it reads that field. It ties the included
        // binding to this one so the child's rebind requests are routed through the parent.
        setContainedBinding(this.titleNav);
        this.backIcon = backIcon;
        this.indicator = indicator;
        this.headerLayout = headerLayout;
        this.toolbar = toolbar;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.pager = pager;
    }

}
