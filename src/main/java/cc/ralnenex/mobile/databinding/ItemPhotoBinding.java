/*
 * Binds a photo item made of one image inside a ConstraintLayout root. The public constructor maps
 * 2 slots, and the private one passes the image to the base class and also keeps it, with the
 * root, in its own fields. Dirty flags only record whether a pass is pending, because
 * executeBindings binds nothing. invalidateAll marks the binding dirty and schedules that pass.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import cc.ralnenex.mobile.R;

public class ItemPhotoBinding extends AvatarBindingBase  {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    
    @Nullable
    private static final SparseIntArray viewsWithIds = 
    new SparseIntArray();
    static {
        // The photo image takes slot 1; slot 0 holds the root.
        viewsWithIds.put(R.id.iv_photo, 1);
    }
    
    /**
     * Nonzero from the start, so the binding reports pending work before its first pass.
     */
    private long dirtyFlags = -1L;
    
    @NonNull
    private final ConstraintLayout layoutRoot;
    @NonNull
    public final ImageView ivPhoto;

    public ItemPhotoBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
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
        return true;
    
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ItemPhotoBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        // Stores bindings[1] a second time here, so this field and the one passed to the base
        // class point at one view.
        this.ivPhoto = (ImageView) bindings[1];
        this.layoutRoot = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
