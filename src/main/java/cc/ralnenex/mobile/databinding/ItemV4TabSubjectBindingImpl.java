/*
 * Concrete binding for the subject item. It maps an eleven-slot array: the root LinearLayout at
 * slot 0 holds a title-nav include at slot 2, and a row LinearLayout at slot 1 holds six subject
 * includes and one "more" include at slots 3 to 9. The scroll view sits at slot 10. The eight
 * includes are the only observed fields, each owning one bit of mDirtyFlags, and a change reported
 * by an include sets its bit. executeBindings clears all bits and then runs the includes one by
 * one, while invalidateAll, hasPendingBindings and setLifecycleOwner fan out to the same eight.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemV4TabSubjectBindingImpl extends ItemV4TabSubjectBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The first argument of each setIncludes call is the slot of the container view: 0 for the
        // root, 1 for the row. Names, target slots and layout ids stay index-aligned, so the
        // seventh entry, include_v4_tab_subject_more, lands in slot 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_nav"},
            new int[] {2},
            new int[] {cc.ralnenex.mobile.R.layout.include_title_nav});
        sIncludes.setIncludes(1, 
            new String[] {"include_v4_tab_subject", "include_v4_tab_subject", "include_v4_tab_subject", "include_v4_tab_subject", "include_v4_tab_subject", "include_v4_tab_subject", "include_v4_tab_subject_more"},
            new int[] {3, 4, 5, 6, 7, 8, 9},
            new int[] {cc.ralnenex.mobile.R.layout.include_v4_tab_subject, cc.ralnenex.mobile.R.layout.include_v4_tab_subject, cc.ralnenex.mobile.R.layout.include_v4_tab_subject, cc.ralnenex.mobile.R.layout.include_v4_tab_subject, cc.ralnenex.mobile.R.layout.include_v4_tab_subject, cc.ralnenex.mobile.R.layout.include_v4_tab_subject, cc.ralnenex.mobile.R.layout.include_v4_tab_subject_more});
        // Only the scroll view is looked up by id, at slot 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.scroll_view, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemV4TabSubjectBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the highest slot index (10) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemV4TabSubjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 observed fields, one per include, matching localFieldId 0 to 7. Includes are passed in
        // slot order 2 to 9, so inSuject0 to inSuject5 come from slots 3 to 8 and inSujectMore
        // from slot 9.
        super(bindingComponent, root, 8
            , (cc.ralnenex.mobile.databinding.IncludeTitleNavBinding) bindings[2]
            , (cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding) bindings[3]
            , (cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding) bindings[4]
            , (cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding) bindings[5]
            , (cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding) bindings[6]
            , (cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding) bindings[7]
            , (cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding) bindings[8]
            , (cc.ralnenex.mobile.databinding.IncludeV4TabSubjectMoreBinding) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.HorizontalScrollView) bindings[10]
            );
        // Both bound containers have their tags cleared once mapping is done; the scroll view's
        // tag is left alone.
        this.llSubjectItem.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links root to this binding; invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is flag 9, the full-invalidate bit; bit 8 is unused in the mapping. The
                // per-include bits are dropped because every include is invalidated directly
                // below.
                mDirtyFlags = 0x200L;
        }
        inItemNav.invalidateAll();
        inSuject0.invalidateAll();
        inSuject1.invalidateAll();
        inSuject2.invalidateAll();
        inSuject3.invalidateAll();
        inSuject4.invalidateAll();
        inSuject5.invalidateAll();
        inSujectMore.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own bits first, then each include in field order. The first include with
            // pending work ends the scan, so later includes are not queried.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inItemNav.hasPendingBindings()) {
            return true;
        }
        if (inSuject0.hasPendingBindings()) {
            return true;
        }
        if (inSuject1.hasPendingBindings()) {
            return true;
        }
        if (inSuject2.hasPendingBindings()) {
            return true;
        }
        if (inSuject3.hasPendingBindings()) {
            return true;
        }
        if (inSuject4.hasPendingBindings()) {
            return true;
        }
        if (inSuject5.hasPendingBindings()) {
            return true;
        }
        if (inSujectMore.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 121 is accepted, cast to View. Any other id returns false so the caller
        // knows this layout has no such variable.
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
        // The owner goes to the base first, then to the includes in the same order as
        // invalidateAll.
        super.setLifecycleOwner(lifecycleOwner);
        inItemNav.setLifecycleOwner(lifecycleOwner);
        inSuject0.setLifecycleOwner(lifecycleOwner);
        inSuject1.setLifecycleOwner(lifecycleOwner);
        inSuject2.setLifecycleOwner(lifecycleOwner);
        inSuject3.setLifecycleOwner(lifecycleOwner);
        inSuject4.setLifecycleOwner(lifecycleOwner);
        inSuject5.setLifecycleOwner(lifecycleOwner);
        inSujectMore.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case order does not follow the field names: 2 is inSuject2 and 3 is inSuject1, and
        // likewise 4 is inSuject4 and 5 is inSuject3. Each case sets the bit listed for that id in
        // the mapping below; for example, id 3 reaches onChangeInSuject1 and sets 0x8. Unknown ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeInItemNav((cc.ralnenex.mobile.databinding.IncludeTitleNavBinding) object, fieldId);
            case 1 :
                return onChangeInSuject0((cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding) object, fieldId);
            case 2 :
                return onChangeInSuject2((cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding) object, fieldId);
            case 3 :
                return onChangeInSuject1((cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding) object, fieldId);
            case 4 :
                return onChangeInSuject4((cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding) object, fieldId);
            case 5 :
                return onChangeInSuject3((cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding) object, fieldId);
            case 6 :
                return onChangeInSuject5((cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding) object, fieldId);
            case 7 :
                return onChangeInSujectMore((cc.ralnenex.mobile.databinding.IncludeV4TabSubjectMoreBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInItemNav(cc.ralnenex.mobile.databinding.IncludeTitleNavBinding InItemNav, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; every other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInSuject0(cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding InSuject0, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves localFieldId 2, so its bit is 0x4 even though it is the third subject include.
     */
    private boolean onChangeInSuject2(cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding InSuject2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves localFieldId 3 and sets 0x8, one bit above inSuject2's.
     */
    private boolean onChangeInSuject1(cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding InSuject1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves localFieldId 4 and sets 0x10.
     */
    private boolean onChangeInSuject4(cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding InSuject4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves localFieldId 5 and sets 0x20.
     */
    private boolean onChangeInSuject3(cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding InSuject3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInSuject5(cc.ralnenex.mobile.databinding.IncludeV4TabSubjectBinding InSuject5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves localFieldId 7 and sets 0x80, the last per-include bit.
     */
    private boolean onChangeInSujectMore(cc.ralnenex.mobile.databinding.IncludeV4TabSubjectMoreBinding InSujectMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are reset before the includes run, so a change raised while they execute sets
            // a new bit that is kept for the next pass.
            mDirtyFlags = 0;
        }
        // Includes run in name order 0 to 5 regardless of their bit order, with the title nav
        // first and the "more" item last.
        executeBindingsOn(inItemNav);
        executeBindingsOn(inSuject0);
        executeBindingsOn(inSuject1);
        executeBindingsOn(inSuject2);
        executeBindingsOn(inSuject3);
        executeBindingsOn(inSuject4);
        executeBindingsOn(inSuject5);
        executeBindingsOn(inSujectMore);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inItemNav
        flag 1 (0x2L): inSuject0
        flag 2 (0x4L): inSuject2
        flag 3 (0x8L): inSuject1
        flag 4 (0x10L): inSuject4
        flag 5 (0x20L): inSuject3
        flag 6 (0x40L): inSuject5
        flag 7 (0x80L): inSujectMore
        flag 9 (0x200L): null
    flag mapping end*/
}
