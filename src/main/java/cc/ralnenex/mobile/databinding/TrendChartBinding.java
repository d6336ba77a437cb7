/*
 * Groups a trend chart layout built mostly from included sub-layouts: a title item, six stat items
 * and a bottom text bar, plus a container and a horizontal scroll view of tabs. The constructor
 * stores each included binding and registers it as contained right after assigning it. The two
 * plain views are only stored.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public abstract class TrendChartBinding extends ViewDataBinding {
    @NonNull
    public final ItemInfoBinding titleBar;
    @NonNull
    public final ItemImageBinding statItem1;
    @NonNull
    public final ItemImageBinding statItem2;
    @NonNull
    public final ItemImageBinding statItem3;
    @NonNull
    public final ItemImageBinding statItem4;
    @NonNull
    public final ItemImageBinding statItem5;
    @NonNull
    public final ItemImageBinding statItem6;
    @NonNull
    public final SingleTextBinding2 bottomBar;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final HorizontalScrollView hsvTabs;
    /**
     * Bindable header view slot, protected and left null by the constructor.
     */
    @Bindable
    protected View mHeaderView;
    protected TrendChartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ItemInfoBinding titleBar
        , ItemImageBinding statItem1
        , ItemImageBinding statItem2
        , ItemImageBinding statItem3
        , ItemImageBinding statItem4
        , ItemImageBinding statItem5
        , ItemImageBinding statItem6
        , SingleTextBinding2 bottomBar
        , LinearLayout llContainer
        , HorizontalScrollView hsvTabs
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        // Each included binding is registered right after its field is set, so its rebind requests
        // are handled by this outer binding; registering before the assignment would pass the
        // still-unset field.
        setContainedBinding(this.titleBar);
        this.statItem1 = statItem1;
        setContainedBinding(this.statItem1);
        this.statItem2 = statItem2;
        setContainedBinding(this.statItem2);
        this.statItem3 = statItem3;
        setContainedBinding(this.statItem3);
        this.statItem4 = statItem4;
        setContainedBinding(this.statItem4);
        this.statItem5 = statItem5;
        setContainedBinding(this.statItem5);
        this.statItem6 = statItem6;
        setContainedBinding(this.statItem6);
        this.bottomBar = bottomBar;
        setContainedBinding(this.bottomBar);
        // These two are plain views, not bindings, so they are stored without registration.
        this.llContainer = llContainer;
        this.hsvTabs = hsvTabs;
    }
}
