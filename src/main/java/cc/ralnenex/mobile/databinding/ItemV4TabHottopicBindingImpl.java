/*
 * Binds one hot-topic list item. The constructor maps the inflated tree into a twelve-slot array,
 * keeps the root LinearLayout, and hands eight views found by id plus three included layouts to
 * the parent type. Two of the includes are IncludeTitleNavBinding and one is
 * IncludeDeviderBinding, and they are the only observed fields; a change in one sets its bit in
 * mDirtyFlags. executeBindings clears the bits and runs each include in turn, and the item
 * evaluates no expressions of its own. invalidateAll, setLifecycleOwner and hasPendingBindings all
 * fan out to the same three includes.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemV4TabHottopicBindingImpl extends ItemV4TabHottopicBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains three includes whose bindings go to slots 1, 2 and 3 in the
        // order listed. The names, slots and layout ids must stay aligned index for index.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_nav", "include_devider", "include_title_nav"},
            new int[] {1, 2, 3},
            new int[] {cc.ralnenex.mobile.R.layout.include_title_nav, cc.ralnenex.mobile.R.layout.include_devider,
                cc.ralnenex.mobile.R.layout.include_title_nav});
        // Maps each view id to its slot, 4 to 11. With slots 0 to 3 this fills the twelve entries
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_hottopic, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_title, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_content, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_avatar, 7);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_username, 8);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_look, 9);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_good, 10);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_article, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemV4TabHottopicBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the highest slot used (11) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemV4TabHottopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields, one per include, matching localFieldId 0 to 2 in
        // onFieldChange. The includes are passed as slot 3 first, then 1 and 2, so reordering
        // these casts changes which field each one lands in.
        super(bindingComponent, root, 3
            , (cc.ralnenex.mobile.databinding.IncludeTitleNavBinding) bindings[3]
            , (cc.ralnenex.mobile.databinding.IncludeTitleNavBinding) bindings[1]
            , (cc.ralnenex.mobile.databinding.IncludeDeviderBinding) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root container's tag is cleared once mapBindings has already walked the tree.
        this.mboundView0.setTag(null);
        // Links root to this binding so a later lookup by view finds it; invalidateAll then
        // schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4 in the mapping below, the full-invalidate bit. Assigning it
                // instead of OR-ing drops any per-include bits, because each include is
                // invalidated directly in the next calls.
                mDirtyFlags = 0x10L;
        }
        inTop.invalidateAll();
        incl123.invalidateAll();
        inBot.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending, e.g. 0x2 after the divider include reported a
            // change. Otherwise each include is asked in order, and the first true ends the scan.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inTop.hasPendingBindings()) {
            return true;
        }
        if (incl123.hasPendingBindings()) {
            return true;
        }
        if (inBot.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 121 is accepted, cast to View, so a non-View argument throws
        // ClassCastException. Any other id returns false.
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
        // Stores the reference only; it sets no dirty bit and requests no rebind.
        this.mView = View;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner goes to the base first, then to each include, so their observers share the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        inTop.setLifecycleOwner(lifecycleOwner);
        incl123.setLifecycleOwner(lifecycleOwner);
        inBot.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is inTop, 1 is incl123 and 2 is inBot, matching bits 0x1, 0x2 and 0x4.
        // Unknown ids fall through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeInTop((cc.ralnenex.mobile.databinding.IncludeTitleNavBinding) object, fieldId);
            case 1 :
                return onChangeIncl123((cc.ralnenex.mobile.databinding.IncludeDeviderBinding) object, fieldId);
            case 2 :
                return onChangeInBot((cc.ralnenex.mobile.databinding.IncludeTitleNavBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInTop(cc.ralnenex.mobile.databinding.IncludeTitleNavBinding InTop, int fieldId) {
        // Only field id 0 sets the bit and reports the change as handled. Any other field id
        // returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncl123(cc.ralnenex.mobile.databinding.IncludeDeviderBinding Incl123, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInBot(cc.ralnenex.mobile.databinding.IncludeTitleNavBinding InBot, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the includes run. A change reported while
            // they execute therefore sets a fresh bit for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(inTop);
        executeBindingsOn(incl123);
        executeBindingsOn(inBot);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inTop
        flag 1 (0x2L): incl123
        flag 2 (0x4L): inBot
        flag 4 (0x10L): null
    flag mapping end*/
}
