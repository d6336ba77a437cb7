/*
 * Binds a search list layout. It maps a LoadListView, several toolbar views and an included search
 * navigation layout into the fields of LoadListBinding3. invalidateAll, hasPendingBindings and
 * executeBindings each forward to the toolbar binding. A field-0 change reported on local field 0
 * sets dirty bit 0x1, and invalidateAll sets 0x4. Variable id 120 is the only one accepted; it
 * stores a view without scheduling a rebind.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.LoadListView;

public class SearchListBinding extends LoadListBinding3{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 8 matches mapBindings below. The root at index 0 includes include_nav_v4_search,
        // whose binding fills slot 1 and is cast to SearchBinding in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"include_nav_v4_search"}, new int[]{1}, new int[]{R.layout.include_nav_v4_search});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 7 hold views found by id, and the constructor reads them at these same
        // indices.
        sViewsWithIds.put(R.id.toolBar, 2);
        sViewsWithIds.put(R.id.toolbarClose, 3);
        sViewsWithIds.put(R.id.toolbarTitle, 4);
        sViewsWithIds.put(R.id.tvRecommendFriends, 5);
        sViewsWithIds.put(R.id.loadListView, 6);
        sViewsWithIds.put(R.id.tvPost, 7);
    }
    @NonNull
    private final ConstraintLayout mRootLayout;
    // Pending rebind flags; -1 forces the first full bind.
    private long mDirtyFlags = -1L;


    public SearchListBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SearchListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field is declared, and local id 0 is handled in onFieldChange as a
        // SearchBinding. Arguments follow the base constructor's order, not slot order; for
        // example, the LoadListView comes from slot 6.
        super(bindingComponent, root, 1
            , (LoadListView) bindings[6]
            , (SearchBinding) bindings[1]
            , (RelativeLayout) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar binding also counts as pending for this binding.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-rebind bit 0x4, replacing any pending 0x1 bit.
                mDirtyFlags = 4;
        }
        // Invalidates the toolbar binding too, so a full rebind refreshes both.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (120 == variableId) {
            setSearchView((View) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is handled; other ids return false and cause no rebind.
                return onChangeIncludeViewModel((SearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeViewModel(SearchBinding IncludeViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Marks the change and returns true, so the base class schedules a rebind.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public void setSearchView(@Nullable View view) {
        // Stored without setting a dirty bit or requesting a rebind, so no view changes because of
        // it.
        this.view = view;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar binding's pending bindings after this binding's flags are cleared.
        executeBindingsOn(toolbar);
    }
}
