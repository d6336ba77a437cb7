/*
 * Concrete binding for view_imagedialog. It maps four slots from the view tree: the outer root
 * RelativeLayout, a separate RelativeLayout with id rlContainer, and two ImageViews. It accepts
 * one variable, a View, through setVariable or setView. Storing that variable only updates mView,
 * and executeBindings only resets the dirty flag, so the variable never changes any view.
 */
package cc.ralnenex.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewImagedialogBindingImpl extends ViewImagedialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The rlContainer id names an inner layout, slot 1; the outer root, slot 0, is kept
        // separately as mboundView0.
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rlContainer, 1);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.image1, 2);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.image2, 3);
    }
    /**
     * The root RelativeLayout, kept here because the superclass has no field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    private long mDirtyFlags = -1;

    public ViewImagedialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewImagedialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: image1 is slot 2, image2 slot 3 and rlContainer
        // slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the mapping tag on the root before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2, the only value this class assigns besides the initial -1 and the 0
                // written by executeBindings.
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
        // Starts as true and falls to false for any id other than the one handled below, telling
        // the caller whether the variable was taken.
        boolean variableSet = true;
        // 121 is the generated id of the "view" variable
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
    protected void executeBindings() {
        // No expressions read mView, so a pass has nothing to apply beyond resetting the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
