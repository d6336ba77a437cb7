/*
 * Binding for a reply-comment layout that has no binding expressions. Its four views are found by
 * id and passed to the superclass, executeBindings only resets the dirty flags, and setReplyText
 * stores a string in an inherited field without scheduling a rebind.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cc.ralnenex.mobile.R;

public class ReplyCommentBinding extends BaseTextItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 come from ids and slot 0 is the tagged root LinearLayout, so mapBindings is
        // asked for 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vReplyCommentDividerLine, 1);
        sViewsWithIds.put(R.id.tv_reply_first, 2);
        sViewsWithIds.put(R.id.tv_reply_second, 3);
        sViewsWithIds.put(R.id.tv_reply_more, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mBoundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    // 方法功能: 数据绑定类的构造方法
    public ReplyCommentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 23 is taken as a String; any other id returns false.
        if (23 == variableId) {
            setReplyText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReplyText(@Nullable String ReplyText) {
        // Only assigns the field; no view is updated by this call or by executeBindings.
        this.label = ReplyText;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only clears the flags, and
        // hasPendingBindings then returns false until the next invalidateAll.
        synchronized(this) {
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
                // 0x2 marks a full invalidation, and the next pass clears it without changing any
                // view.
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
    private ReplyCommentBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no fields are observed, and the four casts follow the superclass parameter
        // order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.mBoundView0 = (android.widget.LinearLayout) bindings[0];
        this.mBoundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
