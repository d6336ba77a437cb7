/*
 * Concrete binding for view_defence, built from an array of root views instead of a single root.
 * No id map is supplied, so mapBindings fills the five slots without sViewsWithIds, and every
 * bound view has its tag cleared afterwards. The binding holds no variables: it marks itself dirty
 * on construction and clears the mark in executeBindings without touching any view.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewDefenceBindingImpl extends ViewDefenceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * mapBindings scans all the given roots and fills five slots.
     */
    public ViewDefenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private ViewDefenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root. Slot 0 is ivSportMainShadowYellow, 1 goBgView, 2
        // ivProcessing, 3 icon and 4 tvState, reordered here to match the base constructor.
        super(bindingComponent, roots[0], 0
            , (cc.ralnenex.v3.activity.main.sportmain.view.GoBgView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        // Each of the five bound views has its tag cleared. There is no separate root field
        // because slot 0 is itself a public field.
        this.goBgView.setTag(null);
        this.icon.setTag(null);
        this.ivProcessing.setTag(null);
        this.ivSportMainShadowYellow.setTag(null);
        this.tvState.setTag(null);
        // Stores the binding on each view in roots, not just the first.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial mask with 0x1. Any nonzero mask counts as pending.
                mDirtyFlags = 0x1L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id while storing nothing, because this binding has no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
