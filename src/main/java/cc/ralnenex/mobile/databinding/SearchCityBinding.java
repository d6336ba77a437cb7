/*
 * Concrete MainPagerBinding2 for a city search screen: a RelativeLayout root with a toolbar, a
 * MagicIndicator, a navigation row, a ViewPager and an included item_v4_searchcity layout bound as
 * a RecyclerListBinding. The constructor maps 9 slots and passes them to the superclass.
 * mDirtyFlags is set by invalidateAll and by changes from the included binding. executeBindings
 * clears it and also binds titleNav, a binding held by the superclass.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.Toolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchCityBinding extends MainPagerBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Slot 0, the root, contains item_v4_searchcity in slot 1; slots 2 to 8 come from the id
        // table.
        sIncludes.setIncludes(0, new String[] {"item_v4_searchcity"}, new int[] {1}, new int[] {R.layout.item_v4_searchcity});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.magic_indicator, 3);
        sViewsWithIds.put(R.id.rl_nav, 4);
        sViewsWithIds.put(R.id.iv_arrow_down, 5);
        sViewsWithIds.put(R.id.tv_navtitle, 6);
        sViewsWithIds.put(R.id.viewpager, 7);
        sViewsWithIds.put(R.id.tv_postlive, 8);
    }

    // views
    @NonNull
    private final RelativeLayout mRoot;

    // runtime
    private long mDirtyFlags = -1L;

    public SearchCityBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SearchCityBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is the included RecyclerListBinding, observed as local field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (RecyclerListBinding) bindings[1]
                , (ImageView) bindings[5]
                , (MagicIndicator) bindings[3]
                , (RelativeLayout) bindings[4]
                , (Toolbar) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (ViewPager) bindings[7]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The nonzero value 2 keeps hasPendingBindings true until executeBindings runs;
            // titleNav is invalidated as well, so it rebinds in the same pass.
            mDirtyFlags = 2;
        }
        titleNav.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // titleNav can have pending work while this binding's flags are 0, so it is checked
        // separately.
        if (titleNav.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id reports as accepted, yet nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.titleNav);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemSearchCityChanged((RecyclerListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onItemSearchCityChanged(RecyclerListBinding RecyclerListBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                // A field id 0 change from the included binding sets bit 1; other ids return
                // false.
                synchronized(this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }
}
