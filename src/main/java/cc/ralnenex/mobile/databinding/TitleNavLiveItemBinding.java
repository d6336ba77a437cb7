/*
 * Binds a layout built from two included layouts, include_title_nav and incule_v3_item_live, and
 * passes invalidation, pending checks and binding passes on to both. mapBindings fills four slots:
 * two LinearLayouts in slots 0 and 1, and the two include bindings in slots 2 and 3, which go to
 * DualContentBinding. The includes are also observed as local fields 0 and 1, whose changes set
 * dirty bits 0x1 and 0x2; 0x8 marks a full invalidate. setView only stores the View variable.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cc.ralnenex.mobile.R;

public class TitleNavLiveItemBinding extends DualContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: the layout in slot 0 hosts include_title_nav at slot 2, and the layout in
        // slot 1 hosts incule_v3_item_live at slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"include_title_nav"}, new int[]{2}, new int[]{R.layout.include_title_nav});
        sIncludes.setIncludes(1, new String[]{"incule_v3_item_live"}, new int[]{3}, new int[]{R.layout.incule_v3_item_live});
        // Null because no view is mapped by id; every slot is filled by the root walk or by
        // sIncludes.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mLayoutTop;
    @NonNull
    private final LinearLayout mLayoutBottom;
    private long mDirtyFlags = -1L;

    public TitleNavLiveItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TitleNavLiveItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        // localFieldCount 2 lets each include be watched as its own local field.
        super(bindingComponent, root, 2
                , (DetailPanelBinding) objects[3]
                , (ItemInfoBinding) objects[2]
        );
        this.mLayoutTop = (LinearLayout) objects[0];
        this.mLayoutTop.setTag(null);
        this.mLayoutBottom = (LinearLayout) objects[1];
        this.mLayoutBottom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-invalidate bit 0x8 is set; the per-include bits 0x1 and 0x2 are set
            // only by onFieldChange.
            mDirtyFlags = 0x8L;
        }
        // Both includes are invalidated, so a full invalidate refreshes the nested views too.
        includeBottom.invalidateAll();
        includeTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in either include counts as pending here.
        if (includeBottom.hasPendingBindings()) {
            return true;
        }
        if (includeTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 120 is accepted; a non-null object that is not a View throws ClassCastException.
        if (120 == variableId) {
            setView((View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setView(@Nullable View View) {
        // Only stores the view: no dirty bit is set and no rebind is requested, so this call alone
        // never triggers executeBindings.
        this.mView = View;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared first, then each include runs its own bindings.
        ViewDataBinding.executeBindingsOn(includeBottom);
        ViewDataBinding.executeBindingsOn(includeTop);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the ItemInfoBinding in slot 2 and local field 1 is the
                // DetailPanelBinding in slot 3.
                return onChangeIncludeTitleNav((ItemInfoBinding) object, fieldId);
            case 1:
                return onChangeIncludeLiveItem((DetailPanelBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeTitleNav(ItemInfoBinding includeTitleNav, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // A field-0 change on the title include sets bit 0x1 and reports true; any
                    // other field id returns false.
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeIncludeLiveItem(DetailPanelBinding includeLiveItem, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
}
