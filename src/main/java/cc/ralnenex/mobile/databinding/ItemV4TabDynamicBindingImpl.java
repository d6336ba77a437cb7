/*
 * Concrete binding for item_v4_tab_dynamic that maps the inflated tree into seven slots, two
 * LinearLayouts and five include bindings, and tracks changes in one dirty-flag long. Each include
 * reports a change through onFieldChange, which ORs a per-include bit into mDirtyFlags.
 * invalidateAll, setLifecycleOwner and executeBindings fan out to all five children in one fixed
 * order. hasPendingBindings stays true while any bit is set here or any child still has pending
 * work.
 */
package cc.ralnenex.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cc.ralnenex.mobile.R;

public class ItemV4TabDynamicBindingImpl extends ItemV4TabDynamicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root LinearLayout, includes include_title_nav into slot 2 and
        // include_devider into slot 6. Slot 1, the inner LinearLayout, includes
        // incule_v3_item_live into slots 3 and 5 and include_devider into slot 4. The constructor
        // reads those slots back, so slot 4 becomes inDevider and slot 6 becomes inDevider3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_nav", "include_devider"},
            new int[] {2, 6},
            new int[] {R.layout.include_title_nav,
                R.layout.include_devider});
        sIncludes.setIncludes(1, 
            new String[] {"incule_v3_item_live", "include_devider", "incule_v3_item_live"},
            new int[] {3, 4, 5},
            new int[] {R.layout.incule_v3_item_live,
                R.layout.include_devider,
                R.layout.incule_v3_item_live});
        // No view outside the includes is looked up by id, so this table is null.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ItemV4TabDynamicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root with room for seven slots and returns them as the array the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemV4TabDynamicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of watched local fields, one per include, matching cases 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (cc.ralnenex.mobile.databinding.IncludeDeviderBinding) bindings[4]
            , (cc.ralnenex.mobile.databinding.InculeV3ItemLiveBinding) bindings[3]
            , (cc.ralnenex.mobile.databinding.InculeV3ItemLiveBinding) bindings[5]
            , (cc.ralnenex.mobile.databinding.IncludeDeviderBinding) bindings[6]
            , (cc.ralnenex.mobile.databinding.IncludeTitleNavBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find this view now that it is captured. setRootTag
        // then ties this binding to the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every flag bit. It replaces them with 0x40 and
        // schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is a bit apart from the per-include bits 0x1 to 0x10 that the onChange
                // methods set. Any nonzero value keeps hasPendingBindings true until
                // executeBindings resets the flags to zero.
                mDirtyFlags = 0x40L;
        }
        // The includes are invalidated too, so the next pass rebinds the children and not only
        // this level.
        inItemNav.invalidateAll();
        inDevider1.invalidateAll();
        inDevider.invalidateAll();
        inDevider2.invalidateAll();
        inDevider3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags under the lock first. It then asks each child in the
        // same order used elsewhere and stops at the first one reporting pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inItemNav.hasPendingBindings()) {
            return true;
        }
        if (inDevider1.hasPendingBindings()) {
            return true;
        }
        if (inDevider.hasPendingBindings()) {
            return true;
        }
        if (inDevider2.hasPendingBindings()) {
            return true;
        }
        if (inDevider3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 121 is accepted and routed to setView. Any other id leaves state untouched and
        // returns false, telling the caller the variable was not consumed.
        if (121 == variableId) {
            setView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable View View) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, so this call
        // alone does not schedule executeBindings.
        this.mView = View;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every include, so each child observes under the lifecycle this
        // binding uses.
        super.setLifecycleOwner(lifecycleOwner);
        inItemNav.setLifecycleOwner(lifecycleOwner);
        inDevider1.setLifecycleOwner(lifecycleOwner);
        inDevider.setLifecycleOwner(lifecycleOwner);
        inDevider2.setLifecycleOwner(lifecycleOwner);
        inDevider3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids map to includes as 0 inDevider, 1 inItemNav, 2 inDevider1, 3 inDevider3 and 4
        // inDevider2, which is not the constructor's order. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInDevider((cc.ralnenex.mobile.databinding.IncludeDeviderBinding) object, fieldId);
            case 1 :
                return onChangeInItemNav((cc.ralnenex.mobile.databinding.IncludeTitleNavBinding) object, fieldId);
            case 2 :
                return onChangeInDevider1((cc.ralnenex.mobile.databinding.InculeV3ItemLiveBinding) object, fieldId);
            case 3 :
                return onChangeInDevider3((cc.ralnenex.mobile.databinding.IncludeDeviderBinding) object, fieldId);
            case 4 :
                return onChangeInDevider2((cc.ralnenex.mobile.databinding.InculeV3ItemLiveBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInDevider(cc.ralnenex.mobile.databinding.IncludeDeviderBinding InDevider, int fieldId) {
        // Only fieldId 0 from a child marks this binding dirty. For example, fieldId 0 on local
        // field 3 ORs 0x8 into mDirtyFlags, while any other fieldId returns false and changes
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInItemNav(cc.ralnenex.mobile.databinding.IncludeTitleNavBinding InItemNav, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInDevider1(cc.ralnenex.mobile.databinding.InculeV3ItemLiveBinding InDevider1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInDevider3(cc.ralnenex.mobile.databinding.IncludeDeviderBinding InDevider3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInDevider2(cc.ralnenex.mobile.databinding.InculeV3ItemLiveBinding InDevider2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock before the children run. A change reported while they
        // execute therefore sets a fresh bit that the next pass will see.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(inItemNav);
        executeBindingsOn(inDevider1);
        executeBindingsOn(inDevider);
        executeBindingsOn(inDevider2);
        executeBindingsOn(inDevider3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
