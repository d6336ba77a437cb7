/*
 * Binds a medal list screen made of a search bar include, a swipe-refresh recycler and an
 * empty-state block with a logo and texts, nine slots in all. The constructor hands every slot to
 * the parent except the root, which is kept locally to clear its tag. Invalidation, pending checks
 * and execution each handle this binding's mDirtyFlags and then the included layout. The only
 * observed local field, id 0, is that include; a field id 0 change from it ORs in bit 0x1.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;

import com.selrerix.fastadapter.FastRecyclerView;

public class MedalListBinding extends RefreshRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are nine slots. include_nav_v4_search sits under the root at slot 0 and fills slot
        // 1, which the parent receives as a SearchBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"include_nav_v4_search"},
            new int[] {1},
            new int[] {R.layout.include_nav_v4_search});
        // These ids map the plain views to slots 2 through 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_widget, 2);
        sViewsWithIds.put(R.id.fastRecyclerView, 3);
        sViewsWithIds.put(R.id.tv_none, 4);
        sViewsWithIds.put(R.id.rlNoData, 5);
        sViewsWithIds.put(R.id.ivMedalLogo, 6);
        sViewsWithIds.put(R.id.tvDesc, 7);
        sViewsWithIds.put(R.id.tvToSeeChallenge, 8);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final RelativeLayout mboundView0;

    public MedalListBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MedalListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor: the recycler at slot 3 comes first
        // and the include at slot 1 comes third. The 1 reserves the single observed local field.
        super(bindingComponent, root, 1
            , (FastRecyclerView) bindings[3]
            , (ImageView) bindings[6]
            , (SearchBinding) bindings[1]
            , (RelativeLayout) bindings[5]
            , (SwipeRefreshLayout) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x4, then invalidates the include, so both report pending
                // until the next pass.
                mDirtyFlags = 0x4L;
        }
        includeLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the include keeps this binding pending even after its own flags
        // reach 0.
        if (includeLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 120 is accepted, cast to View. Any other id returns false.
        if (120 == variableId) {
            setRootView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRootView(@Nullable View RootView) {
        this.mView = RootView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included search layout. Other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeSearchLayout((SearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeSearchLayout(SearchBinding IncludeSearchLayout, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the include ORs in 0x1 and returns true.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock first, so a change raised while the include binds
        // stays pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(includeLoading);
    }
}
