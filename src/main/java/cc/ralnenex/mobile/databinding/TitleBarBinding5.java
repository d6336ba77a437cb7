/*
 * Binding for a title bar with a status bar view, a back image, a title text and a right button,
 * all found by id under a tagged RelativeLayout root. There are no expressions, so passes only
 * clear the dirty flags, and the view variable is only stored.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cc.ralnenex.mobile.R;

public class TitleBarBinding5 extends BaseTitleBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 by id, plus the root at slot 0, give the five slots requested from
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.right_btn, 4);
    }
    // dirty flags
    private long mDirtyFlags = -1L;

    // 方法功能: 数据绑定类的构造方法
    public TitleBarBinding5(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 120 is accepted; any other id returns false.
        if (120 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable android.view.View View) {
        // Stores the view without setting a dirty bit, so nothing is rebound.
        this.boundView = View;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The reset is all that a pass does, and it ends the pending state set by
            // invalidateAll.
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
                // 0x2 makes hasPendingBindings return true until the scheduled pass clears it.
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
    private TitleBarBinding5(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed, and the casts follow the superclass parameter order, so slot 2
        // comes first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (cc.ralnenex.v3.view.StatusBarView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The root is the only tagged view, so only its tag is cleared before setRootTag and
        // invalidateAll.
        this.titleLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
