/*
 * Concrete binding for item_v4_tab_dynamic_single that finds its views by id in one pass and binds
 * no expressions. A static table maps fifteen view ids to slots 1 to 15, with the root in slot 0,
 * and the private constructor hands those slots to the parent's fields. No fields are watched, so
 * onFieldChange always returns false. executeBindings only clears the dirty flag, so invalidateAll
 * and setView schedule a pass or store state without updating any view.
 */
package cc.ralnenex.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public class ItemV4TabDynamicSingleBindingImpl extends ItemV4TabDynamicSingleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes, so the include table is null and mapBindings resolves views
        // purely by id.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets its own slot. For example, R.id.iv_dynamic_more maps to slot 4, which the
        // constructor passes on as ivDynamicMore.
        sViewsWithIds.put(R.id.iv_dynamic, 1);
        sViewsWithIds.put(R.id.iv_dynamic_long, 2);
        sViewsWithIds.put(R.id.ll_dynamic_more, 3);
        sViewsWithIds.put(R.id.iv_dynamic_more, 4);
        sViewsWithIds.put(R.id.tv_dynamic_more, 5);
        sViewsWithIds.put(R.id.rl_dynamic_video, 6);
        sViewsWithIds.put(R.id.iv_dynamic_video_bg, 7);
        sViewsWithIds.put(R.id.iv_dynamic_video_logo, 8);
        sViewsWithIds.put(R.id.tv_dynamic, 9);
        sViewsWithIds.put(R.id.iv_dynamic_avatar, 10);
        sViewsWithIds.put(R.id.tv_dynamic_avatar_name, 11);
        sViewsWithIds.put(R.id.iv_dynamic_praise, 12);
        sViewsWithIds.put(R.id.tv_dynamic_praise_num2, 13);
        sViewsWithIds.put(R.id.iv_dynamic_comment, 14);
        sViewsWithIds.put(R.id.tv_dynamic_comment_num, 15);
    }

    public ItemV4TabDynamicSingleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root at index 0 plus the fifteen id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemV4TabDynamicSingleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed, matching an onFieldChange that ignores every
        // change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the layout tag mapBindings used to find the root. setRootTag then links this
        // binding to the root view.
        this.llDynamicSingle.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x2 and requests a rebind.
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
        boolean variableSet = true;
        // Only id 121 reaches setView. Other ids return false and change nothing.
        if (121 == variableId) {
            setView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable View View) {
        // Stores the reference without setting a dirty bit, and executeBindings never reads it.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change can mark this binding dirty.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound here, so a pass only resets the flags, which makes
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
