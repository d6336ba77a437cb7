/*
 * Binds a layout that has no variables. It locates the layout's views and one included layout,
 * hands the views to ItemHardBindingBase, and keeps the include's binding in step with its own.
 * mapBindings fills 13 slots: the root in slot 0, the include's binding in slot 1, and id-mapped
 * views in slots 2 to 12. invalidateAll, hasPendingBindings and executeBindings each handle this
 * object's dirty flags first and then pass the same call on to the include.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cc.ralnenex.mobile.R;

public class ItemHardBinding extends ItemHardBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the 13 slots; setIncludes(0, …) says the view in slot 0 contains
        // include_devider, whose binding is placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"include_devider"}, new int[]{1}, new int[]{R.layout.include_devider});
        // Slots 0 and 1 are absent on purpose: slot 0 is the root and slot 1 comes from sIncludes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_img, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.iv_offical, 4);
        sViewsWithIds.put(R.id.tv_hard, 5);
        sViewsWithIds.put(R.id.iv_mark1, 6);
        sViewsWithIds.put(R.id.iv_mark2, 7);
        sViewsWithIds.put(R.id.iv_mark3, 8);
        sViewsWithIds.put(R.id.iv_mark4, 9);
        sViewsWithIds.put(R.id.iv_mark5, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.tv_value, 12);
    }

    @Nullable
    private final HeaderBindingBase mIncludeDevider;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1, the only
     * bit this class uses.
     */
    private long mDirtyFlags = -1L;

    public ItemHardBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemHardBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        // localFieldCount is 0 because nothing is observed. The casts follow the base
        // constructor's parameter order, not slot order: slot 2 goes first and slot 4 goes
        // seventh.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) objects[2]
                , (android.widget.ImageView) objects[6]
                , (android.widget.ImageView) objects[7]
                , (android.widget.ImageView) objects[8]
                , (android.widget.ImageView) objects[9]
                , (android.widget.ImageView) objects[10]
                , (android.widget.ImageView) objects[4]
                , (android.widget.LinearLayout) objects[3]
                , (android.widget.RelativeLayout) objects[0]
                , (android.widget.TextView) objects[5]
                , (android.widget.TextView) objects[11]
                , (android.widget.TextView) objects[12]
        );
        this.mIncludeDevider = (HeaderBindingBase) objects[1];
        // Registers this binding as the include's container, so the include's rebind requests are
        // handled through this binding.
        setContainedBinding(mIncludeDevider);
        // Clears the tag that mapping read from the root layout; setRootTag then stores this
        // binding on the root view.
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The include is invalidated as well, so a full invalidate also refreshes the included
        // layout's views.
        mIncludeDevider.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mIncludeDevider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before binding, so a change that arrives during the
            // pass sets fresh bits and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(mIncludeDevider);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so every local field id reports no change.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }
}
