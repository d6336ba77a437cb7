/*
 * Connects the ranking screen's views to ActivityRanklistBinding. sViewsWithIds assigns a nav
 * view, a tab row, four period tabs and a view pager to slots 1 to 7, mapBindings fills an 8-slot
 * array, and the constructor casts each slot for the base class. The only variable accepted is
 * routed to setNavTitle. executeBindings just clears the dirty flags and writes nothing to the
 * views, so this class stores the title but does not display it.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.MyViewPager;

public class RankChartBindingImpl extends ActivityRanklistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // No included layouts, so every slot except the root comes from the id table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav, 1);
        sViewsWithIds.put(R.id.llMainTab, 2);
        sViewsWithIds.put(R.id.tvWeekRank, 3);
        sViewsWithIds.put(R.id.tvMonthRank, 4);
        sViewsWithIds.put(R.id.tvYearRank, 5);
        sViewsWithIds.put(R.id.tvAllRank, 6);
        sViewsWithIds.put(R.id.vpChart, 7);
    }

    public RankChartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RankChartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 2 comes first, then
        // 1, 6, 4, 3, 5 and 7.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (View) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (MyViewPager) bindings[7]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets; any nonzero value makes hasPendingBindings
                // return true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable id 121 goes to setNavTitle, which casts to String, so a value of another
            // type throws ClassCastException; any other id returns false.
            if (121 == variableId) {
                setNavTitle((String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the title without setting a dirty bit or calling requestRebind.
     */
    public void setNavTitle(@Nullable String NavTitle) {
        this.mNavTitle = NavTitle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
