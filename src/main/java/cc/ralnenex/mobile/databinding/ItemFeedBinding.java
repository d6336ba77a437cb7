/*
 * Binds a feed item layout that has 22 id-mapped views plus its root. The public constructor fills
 * a 23-slot array from the view tree, and the private one passes each slot to the base class in
 * its parameter order. No variables or observable fields are bound, so each pass only clears the
 * dirty flags that invalidateAll sets. The flags are read and written under the instance lock.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;

public class ItemFeedBinding extends ProfileBindingBase  {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    
    @Nullable
    private static final SparseIntArray viewsWithIds = 
    new SparseIntArray();
    static {
        // Each put assigns a view id to a slot in the bindings array; slots run from 1 to 22 and
        // slot 0 is the root, so the array needs 23 entries.
        viewsWithIds.put(R.id.v_topline, 1);
        viewsWithIds.put(R.id.rl_body, 2);
        viewsWithIds.put(R.id.v_leftline, 3);
        viewsWithIds.put(R.id.rl_ctt, 4);
        viewsWithIds.put(R.id.title, 5);
        viewsWithIds.put(R.id.content, 6);
        viewsWithIds.put(R.id.ll_img, 7);
        viewsWithIds.put(R.id.iv_first, 8);
        viewsWithIds.put(R.id.iv_second, 9);
        viewsWithIds.put(R.id.iv_third, 10);
        viewsWithIds.put(R.id.tv_photocount, 11);
        viewsWithIds.put(R.id.rl_bottom_inf, 12);
        viewsWithIds.put(R.id.aiv_avator, 13);
        viewsWithIds.put(R.id.user_name, 14);
        viewsWithIds.put(R.id.user_gender, 15);
        viewsWithIds.put(R.id.v_line1, 16);
        viewsWithIds.put(R.id.iv_browsebtn, 17);
        viewsWithIds.put(R.id.browse_count, 18);
        viewsWithIds.put(R.id.iv_praisebtn, 19);
        viewsWithIds.put(R.id.praise_count, 20);
        viewsWithIds.put(R.id.v_rightline, 21);
        viewsWithIds.put(R.id.v_bottomline, 22);
    }
    
    /**
     * Set to all bits on construction, so a pass counts as pending from the start.
     */
    private long dirtyFlags = -1L;

    public ItemFeedBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includes, viewsWithIds));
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
            // Marks the binding dirty, then requestRebind schedules a pass.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock keeps this check consistent with a concurrent invalidateAll or executeBindings.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ItemFeedBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must follow the base constructor's parameter order, not the slot numbers:
        // bindings[13] (R.id.aiv_avator) comes first and bindings[1] (R.id.v_topline) last, while
        // bindings[0], the root, is the fourteenth argument.
        super(bindingComponent, root, 0
            , (cc.ralnenex.utils.AsynImageView) bindings[13]
            , (TextView) bindings[18]
            , (TextView) bindings[6]
            , (ImageView) bindings[17]
            , (cc.ralnenex.utils.AsynImageView) bindings[8]
            , (ImageView) bindings[19]
            , (cc.ralnenex.utils.AsynImageView) bindings[9]
            , (cc.ralnenex.utils.AsynImageView) bindings[10]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[20]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[4]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , (ImageView) bindings[15]
            , (TextView) bindings[14]
            , (View) bindings[22]
            , (View) bindings[3]
            , (View) bindings[16]
            , (View) bindings[21]
            , (View) bindings[1]
            );
        // Clears the tag on the inherited layoutTabs view before the root is tagged with this
        // binding.
        this.layoutTabs.setTag(null);
        setRootTag(root);
        // Guarantees one pass is pending after construction.
        invalidateAll();
    }

}
