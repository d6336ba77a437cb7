/*
 * Maps the inflated city list layout into the fields of CityListBinding and keeps a bit set of
 * pending work, so the nested search bar is rebound together with this binding. Construction
 * resolves the views by binding index, marks a full refresh and schedules a rebind. invalidateAll,
 * hasPendingBindings and executeBindings each also forward to the included search binding. Bit 0x1
 * is set when the search binding reports a change and bit 0x2 by a full invalidation.
 * executeBindings clears both and binds only the child, since no layout variables are declared
 * here.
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

public class CityListBindingImpl extends CityListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: index 0 is the root, 1 is the included search bar, and 2 to 8 are the views
        // with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // the search bar layout is included into the root at binding index 1
        sIncludes.setIncludes(0, new String[] {"include_nav_v4_search"}, new int[] {1}, new int[] {R.layout.include_nav_v4_search});
        // Each view id maps to a fixed slot in the bindings array, and the casts in the private
        // constructor rely on these indices. Changing one here without changing the matching cast
        // gives a ClassCastException or the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadListView, 7);
        sViewsWithIds.put(R.id.rlCity, 4);
        sViewsWithIds.put(R.id.toolBar, 2);
        sViewsWithIds.put(R.id.toolbarAction, 6);
        sViewsWithIds.put(R.id.toolbarClose, 3);
        sViewsWithIds.put(R.id.tvCity, 5);
        sViewsWithIds.put(R.id.tvPost, 8);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    // long used to indicate dirty state for the binding elements
    private long dirtyFlags = -1L;

    public CityListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CityListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One locally observed field, matching the single case 0 in onFieldChange that handles the
        // included search binding.
        super(bindingComponent, root, 1
            , (LoadListView) bindings[7]
            , (RelativeLayout) bindings[4]
            , (SearchBinding) bindings[1]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[6]
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag was only needed to locate it during mapping and is cleared here;
        // setRootTag then stores this binding on the root view so it can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind of this screen also refreshes the search
        // bar.
        includeNavSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included search binding counts as pending here even when this
        // binding's own flags are zero.
        if (includeNavSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No layout variables are declared, so every id returns true and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeNavSearch((SearchBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the child as changed, by setting bit 0x1 and returning true. Any other
     * id returns false and requests no rebind.
     */
    private boolean onChangeIncludeNavSearch(SearchBinding includeNavSearch, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before binding, so a change that arrives while
            // the child binds sets them again and is not lost.
            this.dirtyFlags = 0;
        }
        // executeBindingsOn runs the child's pending bindings now, as part of this pass, instead
        // of in a separate one.
        ViewDataBinding.executeBindingsOn(this.includeNavSearch);
    }
}
