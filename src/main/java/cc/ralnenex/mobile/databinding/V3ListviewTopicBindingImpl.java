/*
 * Fills V3ListviewTopicBinding's view fields from the v3_listview_topic view tree. This layout has
 * no includes, no variables and no observed fields. Slot 0 is the root LinearLayout, and slots 1
 * to 22 are views found by id. The dirty mask has one meaningful bit, 0x1, which is set by
 * invalidateAll. executeBindings only clears that bit, because no view value is bound here.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class V3ListviewTopicBindingImpl extends V3ListviewTopicBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings fills the slots only from the id table.
        sIncludes = null;
        // Assigns slots 1 to 22 in layout order. For example, title goes to slot 5, and
        // bindings[5] becomes the title argument of the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.v_topline, 1);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_body, 2);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.v_leftline, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_ctt, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.title, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.content, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ll_img, 7);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_first, 8);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_second, 9);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_third, 10);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_photocount, 11);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_bottom_inf, 12);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.aiv_avator, 13);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.user_name, 14);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.user_gender, 15);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.v_line1, 16);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_browsebtn, 17);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.browse_count, 18);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_praisebtn, 19);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.praise_count, 20);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.v_rightline, 21);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.v_bottomline, 22);
    }

    public V3ListviewTopicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root at 0 plus the 22 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private V3ListviewTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed, which is why onFieldChange always
        // returns false. bindings[0] becomes rlTop, so the layout root must be a LinearLayout for
        // the cast to succeed.
        super(bindingComponent, root, 0
            , (cc.ralnenex.utils.AsynImageView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (cc.ralnenex.utils.AsynImageView) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (cc.ralnenex.utils.AsynImageView) bindings[9]
            , (cc.ralnenex.utils.AsynImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[1]
            );
        // The root's tag is cleared once mapBindings has read it. rlTop is the root view itself.
        this.rlTop.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the first frame schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no include to ask, pending work depends only on this mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and ignores the value, since this layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole of the work, because no view value is set from data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
