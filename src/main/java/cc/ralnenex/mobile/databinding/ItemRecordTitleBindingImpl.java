/*
 * Concrete binding for the record-title row. The constructor maps the root LinearLayout and the
 * two id'd views into a three-slot array and passes the two views up. It then schedules a bind.
 * That bind has no expressions, so it only clears `dirtyFlags`.
 */
package cc.ralnenex.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public class ItemRecordTitleBindingImpl extends ItemRecordTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the id'd views take slots 1 and 2.
        sViewsWithIds.put(R.id.item_view, 1);
        sViewsWithIds.put(R.id.selected_point, 2);
    }

    /**
     * Every bit is set until `invalidateAll` narrows it to 0x1, so pending bindings are reported
     * from construction on.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout llContainer;

    public ItemRecordTitleBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus `item_view` and `selected_point`.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRecordTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            );
        // The root is held privately because the base class exposes only the two child views.
        this.llContainer = (LinearLayout) bindings[0];
        // Removes the binding tag from the root once it has been mapped.
        this.llContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes `hasPendingBindings` true until `executeBindings` runs.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, yet every id reports success. Callers that try several bindings by
        // id will stop at this one.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, clearing the flags is the whole bind.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
