/*
 * Concrete binding that drives the selected state of the ride and run icons from the riding flag.
 * setRiding stores the value, sets dirty bit 0x1, notifies observers of property 92 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings snapshots and clears the flags under a
 * lock, and when either bit is set it selects exactly one of the two icons.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutDialogSporttypeBindingImpl extends LayoutDialogSporttypeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings places views by their binding tags: slot 0 is the root
        // LinearLayout, 1 is ivRide and 2 is ivRun.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutDialogSporttypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutDialogSporttypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the mapping tags on all three views once their slots have been read.
        this.ivRide.setTag(null);
        this.ivRun.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (92 == variableId) {
            // Unboxing requires a non-null Boolean: null throws NullPointerException and any other
            // type throws ClassCastException.
            setRiding((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRiding(boolean Riding) {
        this.mRiding = Riding;
        synchronized(this) {
            // Bit 0x1 marks riding as changed; it is set under the same lock that executeBindings
            // uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean riding = mRiding;
        boolean riding_not_riding = false;
        // Mask 0x3 covers both the riding bit and the full-refresh bit, so either one triggers the
        // update. For example, after setRiding(true) the flags are 0x1 and riding is true, so
        // ivRide becomes selected and ivRun unselected.
        if ((dirtyFlags & 0x3L) != 0) {
            riding_not_riding = !riding;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivRide.setSelected(riding);
            this.ivRun.setSelected(riding_not_riding);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): riding
        flag 1 (0x2L): null
    flag mapping end*/
}
