/*
 * Concrete binding over a RelativeLayout root with two ImageViews, found through a 3-slot array
 * and passed to the BaseImagePairBinding constructor. It observes no fields (local count 0), so
 * only invalidateAll and executeBindings change its dirty bitmask. setVariable routes only a
 * single variable id to setView.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import cc.ralnenex.mobile.R;

public class ImageContentBindingImpl extends BaseImagePairBinding  {

    /**
     * Null because no include is mapped; slot 0 is the root and slots 1 and 2 come from the id map
     * below.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivContent, 1);
        sViewsWithIds.put(R.id.ivContentSlt, 2);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ImageContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 0 observed fields matches onFieldChange, which returns false on every call.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // view binding
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        // set root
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
        // Variable id 120 is passed to setView and reported as set; any other id changes nothing
        // and returns false, so the caller knows the value was not taken.
        boolean variableSet = true;
            // binding variable id handled by setView
            if (120 == variableId) {
                setView((View) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setView(@Nullable View View) {
        // This only stores the view in boundView; it does not touch the dirty flags or call
        // requestRebind, so assigning a view here schedules no rebind.
        this.boundView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no observed fields and no includes, clearing the flags is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
