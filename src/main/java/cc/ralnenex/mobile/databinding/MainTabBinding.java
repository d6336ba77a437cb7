/*
 * Exposes the views of a tabbed layout: a MainTabViewPage pager, three icon and label pairs, four
 * RelativeLayout tab containers, two GuideViews, two StatusBarViews, a title, a divider and a
 * nested BaseTabBarBinding. The constructor stores each reference in a final field and links the
 * nested binding to this one.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.v3.activity.MainTabViewPage;
import cc.ralnenex.v3.view.GuideView;
import cc.ralnenex.v3.view.StatusBarView;

public abstract class MainTabBinding extends ViewDataBinding {

    @NonNull
    public final GuideView guideFirst;
    @NonNull
    public final GuideView guideSecond;
    @NonNull
    public final BaseTabBarBinding includeTabs;
    @NonNull
    public final ImageView ivTab1;
    @NonNull
    public final ImageView ivTab2;
    @NonNull
    public final ImageView ivTab3;
    @NonNull
    public final TextView tvTab1;
    @NonNull
    public final TextView tvTab2;
    @NonNull
    public final TextView tvTab3;
    @NonNull
    public final RelativeLayout rlTab1;
    @NonNull
    public final RelativeLayout rlTab2;
    @NonNull
    public final RelativeLayout rlTab3;
    /**
     * rlTab4 has no matching icon or label field, unlike the first three containers.
     */
    @NonNull
    public final RelativeLayout rlTab4;
    @NonNull
    public final StatusBarView statusBar1;
    @NonNull
    public final StatusBarView statusBar2;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vDivider;
    @NonNull
    public final MainTabViewPage pager;

    /**
     * Arguments are positional, and the tab views come in same-typed runs of three or four, so
     * callers must keep the 1, 2, 3 order or views will silently swap.
     */
    protected MainTabBinding(Object bindingComponent
            , View view, int localFieldCount, GuideView guideFirst, GuideView guideSecond, BaseTabBarBinding includeTabs
            , ImageView ivTab1, ImageView ivTab2, ImageView ivTab3, TextView tvTab1, TextView tvTab2, TextView tvTab3
            , RelativeLayout rlTab1, RelativeLayout rlTab2, RelativeLayout rlTab3, RelativeLayout rlTab4
            , StatusBarView statusBar1, StatusBarView statusBar2, TextView tvTitle, View vDivider, MainTabViewPage pager
    ) {
        super(bindingComponent, view, localFieldCount);
        this.guideFirst = guideFirst;
        this.guideSecond = guideSecond;
        this.includeTabs = includeTabs;
        // includeTabs is the only nested binding; registering it routes its rebind requests
        // through this binding.
        setContainedBinding(this.includeTabs);
        this.ivTab1 = ivTab1;
        this.ivTab2 = ivTab2;
        this.ivTab3 = ivTab3;
        this.tvTab1 = tvTab1;
        this.tvTab2 = tvTab2;
        this.tvTab3 = tvTab3;
        this.rlTab1 = rlTab1;
        this.rlTab2 = rlTab2;
        this.rlTab3 = rlTab3;
        this.rlTab4 = rlTab4;
        this.statusBar1 = statusBar1;
        this.statusBar2 = statusBar2;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
        this.pager = pager;
    }
}
