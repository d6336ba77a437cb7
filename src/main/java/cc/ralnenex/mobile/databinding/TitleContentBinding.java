/*
 * Binds a two-text layout: slot 0 is the root linear layout, slot 1 the title text view and slot 2
 * the content text view, and the parent receives content first. One View variable can be stored,
 * but executeBindings reads nothing and only clears the dirty long guarded by the monitor.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cc.ralnenex.mobile.R;

public class TitleContentBinding extends TwoTextBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public TitleContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root plus the two id entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TitleContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Content (slot 2) comes before title (slot 1) here. Both are TextView, so swapping them
        // compiles and quietly exchanges the two parent fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root is not given to the parent, so it is kept here to clear its tag.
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
                // Overwrites the flags with bit 0x2 and schedules a pass.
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
        // Only id 120 is accepted, and its value is cast to View, so a non-View throws
        // ClassCastException; any other id returns false.
        if (120 == variableId) {
            setSubView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSubView(@Nullable View SubView) {
        // Stores the value in the inherited bindableView without marking anything dirty.
        this.bindableView = SubView;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flags are cleared; neither text view is updated.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
