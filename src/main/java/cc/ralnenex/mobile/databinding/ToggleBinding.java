/*
 * Binds a two-image toggle: slot 0 is the root linear layout, and slots 1 and 2 are the on and off
 * images. setChecked records the value, ORs dirty bit 0x1, notifies property 91 and requests a
 * rebind. executeBindings then copies and clears the flags under the monitor. If either known bit
 * was set, it selects exactly one of the two images.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class ToggleBinding extends ToggleImageBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * There is no id table, yet the two images still fill slots 1 and 2 of the three-slot array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ToggleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root plus the two images.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Both images and the root have their mapping tags cleared.
        this.ivOn.setTag(null);
        this.ivOff.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The constructor's call leaves the flags at 0x2, which executeBindings' 0x3 mask
                // treats as work, so the first pass applies the initial checked state.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 91 is accepted. The value is unboxed to boolean, so null throws
        // NullPointerException and a non-Boolean throws ClassCastException.
        if (91 == variableId) {
            setChecked((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll until the next pass instead of overwriting
            // it.
            dirtyFlags |= 0x1L;
        }
        // Tells registered property listeners that id 91 changed before the rebind is scheduled.
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsCopy = 0;
        boolean checked = false;
        boolean notChecked = false;

        // Copy-then-clear under the lock means a setChecked on another thread during the update
        // sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlagsCopy = dirtyFlags;
            dirtyFlags = 0;
        }
        // Read outside the lock, so a value set after the flags were copied is still picked up.
        checked = this.checked;

        // The mask covers both bits. After the constructor the flags are 0x2, and after
        // setChecked(true) they are 0x1 or 0x3; each of these runs the update. With flags 0
        // nothing changes.
        if ((dirtyFlagsCopy & 0x3L) != 0) {
            notChecked = !checked;
        }

        if ((dirtyFlagsCopy & 0x3L) != 0) {
            // For example, checked true selects ivOn and deselects ivOff; false does the reverse.
            this.ivOn.setSelected(checked);
            this.ivOff.setSelected(notChecked);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checked
        flag 1 (0x2L): null
    flag mapping end*/
}
