/*
 * Binds a layout whose root LinearLayout and one nested LinearLayout hold five included
 * sub-layouts, each with its own binding. The public constructor has mapBindings fill a seven-slot
 * array. The private constructor casts those slots, hands the five child bindings to the
 * superclass and calls invalidateAll. That call sets a local dirty bit, invalidates every child
 * and requests a rebind. executeBindings then clears the local flags and runs each child in a
 * fixed order, while onFieldChange routes change events by local field id 0 to 4 to handlers that
 * each set their own dirty bit.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cc.ralnenex.mobile.R;

public class LiveDetailBinding extends BaseMultiItemBinding  {

    /**
     * Slot 0, the root, holds two includes at binding slots 2 and 6, and slot 1 holds three at
     * slots 3, 4 and 5. The size 7 matches the array that mapBindings builds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, new String[] {"include_title_nav", "include_devider"},
            new int[] { 2, 6 },
            new int[] { R.layout.include_title_nav, R.layout.include_devider});
        sIncludes.setIncludes(1, new String[] {"incule_v3_item_live", "include_devider", "incule_v3_item_live"},
            new int[] { 3, 4, 5 },
            new int[] { R.layout.incule_v3_item_live, R.layout.include_devider, R.layout.incule_v3_item_live});
        // No view here is looked up by id alone, so every slot comes from the layout tags and the
        // include table above.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mBoundView0;
    @NonNull
    private final android.widget.LinearLayout mBoundView1;
    // dirty flags
    private long mDirtyFlags = -1L;

    // 方法功能: 数据绑定类的构造方法
    public LiveDetailBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 7 entries indexed by the binding slots named in the include table,
        // and the private constructor reads them by those indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 120 is accepted; any other id returns false, so the caller learns that
        // the variable does not belong to this layout.
        if (120 == variableId) {
            setRootView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRootView(@Nullable android.view.View RootView) {
        // Stores the view in the inherited field without setting a dirty bit or requesting a
        // rebind, so this call schedules no binding pass.
        this.boundView = RootView;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression here reads local state, so a pass only resets the flags under the same
            // lock that the change handlers use.
            mDirtyFlags = 0;
        }
        // Runs each included binding in turn, in the same order in which hasPendingBindings and
        // invalidateAll visit them.
        executeBindingsOn(fifthItem);
        executeBindingsOn(secondItem);
        executeBindingsOn(firstItem);
        executeBindingsOn(thirdItem);
        executeBindingsOn(fourthItem);
    }
    // 方法功能: 数据是否dirty，等待被绑定
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true as soon as any local bit is set or any child has pending work, and
            // returns false only when this binding and all five children are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fifthItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        if (fourthItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    // 方法功能: 数据被标记为dirty
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x40, which lies outside the 0x1 to 0x10 bits used by the change
                // handlers, so the binding is dirty even before any child reports a change.
                mDirtyFlags = 0x40L;
        }
        // The children are invalidated before requestRebind, so the scheduled pass finds them
        // dirty as well.
        fifthItem.invalidateAll();
        secondItem.invalidateAll();
        firstItem.invalidateAll();
        thirdItem.invalidateAll();
        fourthItem.invalidateAll();
        requestRebind();
    }
    // 方法功能: 数据绑定发生改变
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // localFieldId tells which observed child sent the change; ids outside 0 to 4 return
            // false, meaning no rebind is needed.
            switch (localFieldId) {
                case 0 :
                    return onChangeIncludeTitleNav((cc.ralnenex.mobile.databinding.HeaderBindingBase) object, fieldId);
                case 1 :
                    return onChangeDivider((cc.ralnenex.mobile.databinding.ItemInfoBinding) object, fieldId);
                case 2 :
                    return onChangeItemLiveTop((cc.ralnenex.mobile.databinding.DetailPanelBinding) object, fieldId);
                case 3 :
                    return onChangeIncludeDivider((cc.ralnenex.mobile.databinding.HeaderBindingBase) object, fieldId);
                case 4 :
                    return onChangeItemLiveBottom((cc.ralnenex.mobile.databinding.DetailPanelBinding) object, fieldId);
            }
            return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and reports a change; any other field id returns false.
     */
    private boolean onChangeIncludeTitleNav(cc.ralnenex.mobile.databinding.HeaderBindingBase IncludeTitleNav, int fieldId) {
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
            return false;
    }
    /**
     * Follows the same pattern with bit 0x4 for local field id 2. Each handler owns one bit from
     * 0x1 to 0x10, so changes from several children can be recorded together without overlap.
     */
    private boolean onChangeItemLiveTop(cc.ralnenex.mobile.databinding.DetailPanelBinding ItemLiveTop, int fieldId) {
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
            return false;
    }
    private boolean onChangeItemLiveBottom(cc.ralnenex.mobile.databinding.DetailPanelBinding ItemLiveBottom, int fieldId) {
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
            return false;
    }
    private boolean onChangeIncludeDivider(cc.ralnenex.mobile.databinding.HeaderBindingBase IncludeDivider, int fieldId) {
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
            return false;
    }
    private boolean onChangeDivider(cc.ralnenex.mobile.databinding.ItemInfoBinding Divider, int fieldId) {
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
            return false;
    }
    // 方法功能: 构造方法，根据layout的内容加载控件到对应的view变量中
    private LiveDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local fields the superclass observes. The casts pass slots 4, 3,
        // 5, 6 and 2 in the order of the superclass constructor's parameters.
        super(bindingComponent, root, 5
            , (cc.ralnenex.mobile.databinding.HeaderBindingBase) bindings[4]
            , (cc.ralnenex.mobile.databinding.DetailPanelBinding) bindings[3]
            , (cc.ralnenex.mobile.databinding.DetailPanelBinding) bindings[5]
            , (cc.ralnenex.mobile.databinding.HeaderBindingBase) bindings[6]
            , (cc.ralnenex.mobile.databinding.ItemInfoBinding) bindings[2]
            );
        this.mBoundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tags on the two containers are cleared once mapBindings has used them to
        // find the views.
        this.mBoundView0.setTag(null);
        this.mBoundView1 = (android.widget.LinearLayout) bindings[1];
        this.mBoundView1.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll comes last, so every field
        // is assigned before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }
}
