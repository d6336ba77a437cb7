/*
 * Maps a layout of 41 binding slots onto the parent DetailPanelBinding's fields, with one included
 * divider layout at slot 1 and the other views found by resource id. No view content is set from
 * data. executeBindings only forwards to the included binding, and setHeaderView stores a view
 * without marking anything dirty. The divider is the single observed local field; its changes set
 * bit 0x1, which the next pass clears along with the rest.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cc.ralnenex.mobile.R;

public class DynamicItemBinding2 extends DetailPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 41 must equal the count passed to mapBindings. The include recorded at slot 0 puts the
        // divider layout's binding into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(41);
        sIncludes.setIncludes(0,
                new String[]{"include_devider"},
                new int[]{1},
                new int[]{R.layout.include_devider});
        // Ids fill slots 2 to 40, so together with slots 0 and 1 every entry of the 41-slot array
        // has a source.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_head, 2);
        sViewsWithIds.put(R.id.iv_role_ll, 3);
        sViewsWithIds.put(R.id.iv_role, 4);
        sViewsWithIds.put(R.id.tv_dynamic_avatar_name, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.rl_useravator, 7);
        sViewsWithIds.put(R.id.iv_dynamic_avatar, 8);
        sViewsWithIds.put(R.id.iv_sex, 9);
        sViewsWithIds.put(R.id.ivPosition, 10);
        sViewsWithIds.put(R.id.tv_gofan, 11);
        sViewsWithIds.put(R.id.tv_dunamic, 12);
        sViewsWithIds.put(R.id.rlLiveImgContent, 13);
        sViewsWithIds.put(R.id.rl_content_photo, 14);
        sViewsWithIds.put(R.id.iv_content_photo, 15);
        sViewsWithIds.put(R.id.iv_longImage, 16);
        sViewsWithIds.put(R.id.iv_play, 17);
        sViewsWithIds.put(R.id.sodukuGridview, 18);
        sViewsWithIds.put(R.id.llSportImgContent, 19);
        sViewsWithIds.put(R.id.iv_map, 20);
        sViewsWithIds.put(R.id.tvTotalDistanceLab, 21);
        sViewsWithIds.put(R.id.tvTotalDistance, 22);
        sViewsWithIds.put(R.id.tvTimeLab, 23);
        sViewsWithIds.put(R.id.tvTime, 24);
        sViewsWithIds.put(R.id.tvAvgSpeedLab, 25);
        sViewsWithIds.put(R.id.tvAvgSpeed, 26);
        sViewsWithIds.put(R.id.tvEquipmentLab, 27);
        sViewsWithIds.put(R.id.tvEquipment, 28);
        sViewsWithIds.put(R.id.v_line1, 29);
        sViewsWithIds.put(R.id.tvCity, 30);
        sViewsWithIds.put(R.id.tv_pubtime, 31);
        sViewsWithIds.put(R.id.ll_content_reply, 32);
        sViewsWithIds.put(R.id.ll_bottomnav, 33);
        sViewsWithIds.put(R.id.rl_btn_praise1, 34);
        sViewsWithIds.put(R.id.rl_btn_reply2, 35);
        sViewsWithIds.put(R.id.tv_reply_count1, 36);
        sViewsWithIds.put(R.id.rl_btn_reply, 37);
        sViewsWithIds.put(R.id.tv_reply_count, 38);
        sViewsWithIds.put(R.id.rl_btn_praise, 39);
        sViewsWithIds.put(R.id.tv_dynamic_praise_num, 40);
    }

    public DynamicItemBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 41-entry array that the private constructor casts element by
        // element.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private DynamicItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed local field count, matching the single case in onFieldChange.
        // Arguments follow the parent's parameter order, not slot order, so adding a view means
        // editing both sViewsWithIds and this list in step.
        super(bindingComponent, root, 1
            , (cc.ralnenex.mobile.databinding.HeaderBindingBase) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[7]
            , (cc.ralnenex.v3.view.SodukuGridView) bindings[18]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (cc.ralnenex.v3.view.LinkTextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[29]
            );
        // rowFour is the only view here whose binding tag is cleared.
        this.rowFour.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 and invalidates the divider, so the first pass runs the divider's bindings.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so an earlier 0x1 is dropped; executeBindings does not
                // test bits, so nothing is lost.
                mDirtyFlags = 0x4L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending divider bindings make the whole item report pending work.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 120 routes to setHeaderView. A value that is not a View throws ClassCastException
        // from the cast, and any other id returns false.
        if (120 == variableId) {
            setHeaderView((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHeaderView(@Nullable View HeaderView) {
        // Stores the view in the parent's field only; no dirty bit is set and no rebind is
        // requested.
        this.headerView = HeaderView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeDivider((cc.ralnenex.mobile.databinding.HeaderBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeDivider(HeaderBindingBase IncludeDivider, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // A change of the divider (fieldId 0) marks bit 0x1 and returns true, which
                    // makes the framework schedule a rebind of this item.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Running the divider's pending bindings is the whole pass; the flags copied above select
        // nothing.
        executeBindingsOn(includedBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeDivider
        flag 1 (0x2L): headerView
        flag 2 (0x4L): null
    flag mapping end*/
}
