/*
 * Data binding for an image item whose root RelativeLayout holds one ImageView, which is handed to
 * the InnerImageBinding base. Its dirty flags only record whether a rebind was requested:
 * invalidateAll sets them, executeBindings clears them, and no view is written. setVariable with
 * id 120 stores a View on the base field innerView.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cc.ralnenex.mobile.R;

public class ImageItemBindingImpl extends InnerImageBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mContainer;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPhoto, 1);
    }

    public ImageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root at 0 and ivPhoto at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        this.mContainer = (RelativeLayout) bindings[0];
        // Clears the binding tag on the root before setRootTag records this binding on it.
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 marks a full rebind. hasPendingBindings then returns true until executeBindings
            // resets the value to 0.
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
        // Only id 120 is accepted, and its value is routed to setBackgroundView.
        if (120 == variableId) {
            setBackgroundView((View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setBackgroundView(@Nullable View BackgroundView) {
        // Stores the view without marking anything dirty or scheduling a rebind.
        this.innerView = BackgroundView;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind, since no expressions are bound.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
