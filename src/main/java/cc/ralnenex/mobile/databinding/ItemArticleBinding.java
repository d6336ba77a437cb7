/*
 * Binds an article item whose only mapped view is one image, identified by R.id.iv_article. The
 * public constructor maps the views into an array, and the private one hands the image to the base
 * class and keeps the root. A dirty-flag word tracks whether a binding pass is pending;
 * executeBindings only clears it, because no value is bound to any view.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cc.ralnenex.mobile.R;

public class ItemArticleBinding extends IconBindingBase  {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    
    @Nullable
    private static final SparseIntArray viewsWithIds = 
    new SparseIntArray();
    static {
        // Places the image at slot 1 of the bindings array; slot 0 is the root, which is why
        // mapBindings is asked for 2 slots.
        viewsWithIds.put(R.id.iv_article, 1);
    }
    
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    private long dirtyFlags = -1L;
    
    @NonNull
    private final RelativeLayout layoutRoot;

    public ItemArticleBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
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
            // Sets a nonzero flag and then schedules a pass; that pass runs executeBindings, which
            // resets the flags to 0.
            dirtyFlags = 2;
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
        boolean variableSet = true;
        // Only variable id 120 is accepted; any other id returns false, telling the caller the
        // layout has no such variable.
        if (120 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view in the inherited bindingView field only; no dirty bit is set and no rebind
     * is requested.
     */
    public void setView(@Nullable android.view.View View) {
        this.bindingView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ItemArticleBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.layoutRoot = (RelativeLayout) bindings[0];
        // Clears the tag on the root layout once the views are mapped, before the root is tagged
        // with this binding.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Forces an initial pending pass, so the first frame runs executeBindings once.
        invalidateAll();
    }

}
