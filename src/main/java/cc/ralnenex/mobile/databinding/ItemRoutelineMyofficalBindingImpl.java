/*
 * Binds the official-route row, which includes a nested `include_devider` layout. The constructor
 * maps the root, the included binding and six id'd views into an eight-slot array. It registers
 * the included binding as a child. From then on `invalidateAll`, `hasPendingBindings`,
 * `setLifecycleOwner` and `executeBindings` each pass through to the child. The row itself has no
 * expressions, so its own bind only clears `dirtyFlags`.
 */
package cc.ralnenex.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cc.ralnenex.mobile.R;

public class ItemRoutelineMyofficalBindingImpl extends ItemRoutelineMyofficalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size, 8, matches the slot count passed to `mapBindings`.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Under the root (slot 0), the view tagged `include_devider` is inflated from
        // `R.layout.include_devider`. Its binding goes in slot 1, which is why the ids start at 2.
        sIncludes.setIncludes(0, 
            new String[] {"include_devider"},
            new int[] {1},
            new int[] {R.layout.include_devider});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 7 hold the id'd views in this order.
        sViewsWithIds.put(R.id.iv_img, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_mark1, 5);
        sViewsWithIds.put(R.id.iv_mark2, 6);
        sViewsWithIds.put(R.id.tv_value, 7);
    }

    private long dirtyFlags = -1L;
    /**
     * The included layout's binding, kept so every lifecycle call can be forwarded to it.
     */
    @NonNull
    private final IncludeDeviderBinding mboundView0;

    public ItemRoutelineMyofficalBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, the include and six id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemRoutelineMyofficalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (IncludeDeviderBinding) bindings[1];
        // Registers the child so the data binding runtime links its rebinds to this binding.
        setContainedBinding(this.mboundView0);
        // `rlContent` is the root, slot 0; its tag is cleared after mapping.
        this.rlContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // The child is invalidated as well, so a full refresh reaches the included layout too.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // zero.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so any lifecycle-aware data it holds follows this row's
        // lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every id reports success even though nothing is stored.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // The child is bound after this binding's flags are cleared, so its bindings are applied
        // in the same pass.
        executeBindingsOn(mboundView0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
