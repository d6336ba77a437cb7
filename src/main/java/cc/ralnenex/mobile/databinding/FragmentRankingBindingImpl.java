/*
 * Binds the fragment_ranking layout. mapBindings fills 13 slots, with the CoordinatorLayout root
 * in slot 0 and the views registered by id in slots 1 to 12, and the constructor hands them to the
 * base class. The vm variable arrives through setVariable or setVm and is stored in mVm. No fields
 * are observed; invalidateAll sets bit 0x2, and executeBindings clears the flags without touching
 * any view.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentRankingBindingImpl extends FragmentRankingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There is no include, so mapBindings receives null here.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is left for the root, so the registered ids start at 1.
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.app_bar_layout, 1);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.title_rl, 2);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.friends_tv, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.sameCity_tv, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.allBody_tv, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.view, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.llMainTab, 7);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvWeekRank, 8);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvMonthRank, 9);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvYearRank, 10);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvAllRank, 11);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.vpChart, 12);
    }

    public FragmentRankingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root plus the 12 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentRankingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base parameter order; for example, allBodyTv takes slot 5 and
        // coordinator slot 0. A mismatch would throw ClassCastException or swap views.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[6]
            , (cc.ralnenex.v3.view.MyViewPager) bindings[12]
            );
        // The root is exposed as coordinator, so its tag is cleared through that field and no
        // private root field is needed.
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings returning true until executeBindings
                // runs.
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
        // id of the "vm" variable
        if (122 == variableId) {
            // The cast throws ClassCastException if a value that is not a String is passed under
            // this id.
            setVm((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable java.lang.String Vm) {
        // Only stores the value; no flag is set and no rebind is requested here.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every id returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing in this method reads mVm or any view, so the flags are simply reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
