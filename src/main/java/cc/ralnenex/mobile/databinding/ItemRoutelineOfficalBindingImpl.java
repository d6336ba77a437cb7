/*
 * Concrete binding for item_routeline_offical. Static tables tell mapBindings which array slot
 * each view and the included include_devider layout go into, and the constructor casts those slots
 * into the parent's view fields. No variables are held, so a single dirty bit only records that
 * the included binding still has to run. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to that included binding after handling their own state.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public class ItemRoutelineOfficalBindingImpl extends ItemRoutelineOfficalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Slot 0, the root, contains one include tagged include_devider whose binding is stored in
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_devider"},
            new int[] {1},
            new int[] {R.layout.include_devider});
        // Maps view ids to slots 2 to 12, which together with slots 0 and 1 fill the 13-slot
        // array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_img, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.iv_offical, 4);
        sViewsWithIds.put(R.id.tv_hard, 5);
        sViewsWithIds.put(R.id.iv_mark1, 6);
        sViewsWithIds.put(R.id.iv_mark2, 7);
        sViewsWithIds.put(R.id.iv_mark3, 8);
        sViewsWithIds.put(R.id.iv_mark4, 9);
        sViewsWithIds.put(R.id.iv_mark5, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.tv_value, 12);
    }
    // views
    @Nullable
    private final cc.ralnenex.mobile.databinding.IncludeDeviderBinding mboundView1;

    public ItemRoutelineOfficalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns a 13-element array filled
        // according to sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemRoutelineOfficalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // setContainedBinding registers the included binding as a child of this one.
        this.mboundView1 = (cc.ralnenex.mobile.databinding.IncludeDeviderBinding) bindings[1];
        setContainedBinding(this.mboundView1);
        // Clears the root tag used to locate it, then setRootTag stores this binding on root so
        // bind can find it later.
        this.rlContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit; it just forces one pass of executeBindings.
                mDirtyFlags = 0x1L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and reports it as set without storing a value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so its observers follow the same lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the child runs, so an invalidateAll arriving
            // meanwhile schedules a new pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
