/*
 * Data binding for a header layout with four view slots, three of which are exposed through the
 * TextBarBinding base. It binds no expressions. setHeadLineView only stores a View on the base
 * field bottomView and sets no dirty flag, and executeBindings just clears the flags. The
 * constructor still calls invalidateAll, so hasPendingBindings reports true until the first rebind
 * runs.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;

public class HeaderLineBindingImpl extends TextBarBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Only invalidateAll sets a bit here (0x2); executeBindings resets the value to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mContainer;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.in_head_line, 1);
        sViewsWithIds.put(R.id.rl_header, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
    }

    public HeaderLineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root container at 0 plus the three id-mapped views at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HeaderLineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (RelativeLayout) bindings[2]
                , (TextView) bindings[3]
        );
        this.mContainer = (LinearLayout) bindings[0];
        // Clears the binding tag on the root container before setRootTag records this binding on
        // the root.
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 120 is handled; any other id returns false.
        if (120 == variableId) {
            setHeadLineView((View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setHeadLineView(@Nullable View HeadLineView) {
        // A plain field store with no dirty bit and no rebind request, so the value causes no view
        // update from this binding.
        this.bottomView = HeadLineView;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no views to write. Resetting the flags is what makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
}
