/*
 * Binding for a tab bar whose LinearLayout root holds five MyTabBtnView buttons found by id. There
 * are no binding expressions, so executeBindings only clears the dirty flags, and the view
 * variable is only stored.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cc.ralnenex.mobile.R;

public class TabBarBinding extends BaseTabBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids map to slots 1 to 5 in layout order, with bv5 at slot 3 ahead of bv3 and bv4;
        // slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bv1, 1);
        sViewsWithIds.put(R.id.bv2, 2);
        sViewsWithIds.put(R.id.bv5, 3);
        sViewsWithIds.put(R.id.bv3, 4);
        sViewsWithIds.put(R.id.bv4, 5);
    }
    // dirty flags
    private long mDirtyFlags = -1L;

    // 方法功能: 数据绑定类的构造方法
    public TabBarBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 120 is the only variable accepted, and it sets the view.
        if (120 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable android.view.View View) {
        // No dirty bit is set and no rebind follows this assignment.
        this.boundView = View;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a pass only resets the flags, so pending-binding checks turn
            // false.
            mDirtyFlags = 0;
        }
    }
    // 方法功能: 数据是否dirty，等待被绑定
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // 方法功能: 数据被标记为dirty
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 and requesting a rebind schedules a pass that changes no view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // 方法功能: 数据绑定发生改变
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
    }

    // 方法功能: 构造方法，根据layout的内容加载控件到对应的view变量中
    private TabBarBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons are passed as slots 1, 2, 4, 5 and 3, in the superclass parameter order
        // rather than the id order above; slot 0 is the container.
        super(bindingComponent, root, 0
            , (cc.ralnenex.v3.view.MyTabBtnView) bindings[1]
            , (cc.ralnenex.v3.view.MyTabBtnView) bindings[2]
            , (cc.ralnenex.v3.view.MyTabBtnView) bindings[4]
            , (cc.ralnenex.v3.view.MyTabBtnView) bindings[5]
            , (cc.ralnenex.v3.view.MyTabBtnView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Only the root was found by tag, so only its tag is cleared.
        this.tabContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
