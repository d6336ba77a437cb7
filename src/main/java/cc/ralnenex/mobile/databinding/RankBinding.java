/*
 * Binds a screen with a tab strip and a pager. The tree maps into seven slots: slot 0 is the root
 * relative layout and slots 1 to 6 are the ids below. The parent constructor gets the tab
 * container, the nav view, two tab text views, an underline view and the custom pager. One string
 * variable can be set, but executeBindings never reads it and only clears the dirty long guarded
 * by the monitor.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cc.ralnenex.mobile.R;

public class RankBinding extends ViewPagerBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers here are the indexes the constructor casts from, so they must stay in step
        // with it.
        sViewsWithIds.put(R.id.nav, 1);
        sViewsWithIds.put(R.id.llMainTab, 2);
        sViewsWithIds.put(R.id.tvAllRank, 3);
        sViewsWithIds.put(R.id.tvMyFollowsRank, 4);
        sViewsWithIds.put(R.id.vTabBottomLine, 5);
        sViewsWithIds.put(R.id.vpChart, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public RankBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus six id entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameters start with slot 2 and then slot 1; slots 3 to 6 follow in order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (cc.ralnenex.v3.view.MyViewPager) bindings[6]
            );
        // The root at slot 0 is not passed to the parent, so it is kept here.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites the flags with bit 0x2 and schedules a pass.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 27 is accepted, and its value is cast to String: null passes, a non-String
        // throws ClassCastException, and other ids return false.
        if (27 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        // Stores the value without setting dirty bits or requesting a rebind.
        this.title = Title;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass; no view reads the title.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
