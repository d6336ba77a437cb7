/*
 * Concrete binding for the topic item. A two-slot map holds the root LinearLayout at slot 0 and
 * the title-nav include at slot 1, which is the single observed field. A change from that include
 * sets bit 0x1, and executeBindings clears the flags and runs the include. invalidateAll,
 * hasPendingBindings and setLifecycleOwner pass straight through to it.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemV4TabTopicBindingImpl extends ItemV4TabTopicBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_nav"},
            new int[] {1},
            new int[] {cc.ralnenex.mobile.R.layout.include_title_nav});
        // No view is looked up by id, so the table is null and only the include table fills slot
        // 1.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemV4TabTopicBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root plus the one include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemV4TabTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (cc.ralnenex.mobile.databinding.IncludeTitleNavBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root container's tag now that mapping has finished, then links root to this
        // binding and schedules the first bind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, the full-invalidate bit; bit 1 is unused. The include bit is
                // dropped because the include is invalidated directly next.
                mDirtyFlags = 0x4L;
        }
        inItemNav.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first, then the include.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inItemNav.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 121 is accepted, cast to View. Any other id returns false.
        if (121 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mView = View;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        inItemNav.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the only observed field; anything else returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInItemNav((cc.ralnenex.mobile.databinding.IncludeTitleNavBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInItemNav(cc.ralnenex.mobile.databinding.IncludeTitleNavBinding InItemNav, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the include runs, so a change raised during that run survives for the
            // next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(inItemNav);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inItemNav
        flag 2 (0x4L): null
    flag mapping end*/
}
