/*
 * Binds a layout that has no variables. It locates 34 view slots, passes every slot except 1 and 2
 * to ItemDetailBinding, keeps the slot-1 layout for itself, and drives one included layout placed
 * inside that slot-1 layout. Only bit 0x1 of mDirtyFlags is used: invalidateAll sets it,
 * executeBindings clears it, and both then forward to the include. hasPendingBindings reports true
 * if either this object or the include still has work.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cc.ralnenex.mobile.R;

public class PostItemBinding extends ItemDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // setIncludes(1, …) says the view in slot 1 holds include_devider, whose binding goes to
        // slot 2; slot 0 is the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(1, new String[]{"include_devider"}, new int[]{2}, new int[]{R.layout.include_devider});
        // Maps view ids to slots 3 through 33; slots 0 to 2 are filled through the root and
        // sIncludes instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_head, 3);
        sViewsWithIds.put(R.id.rl_useravator, 4);
        sViewsWithIds.put(R.id.aiv_useravator, 5);
        sViewsWithIds.put(R.id.iv_sex, 6);
        sViewsWithIds.put(R.id.tv_username, 7);
        sViewsWithIds.put(R.id.iv_role, 8);
        sViewsWithIds.put(R.id.ivPosition, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.tv_content, 11);
        sViewsWithIds.put(R.id.llSportImgContent, 12);
        sViewsWithIds.put(R.id.iv_map, 13);
        sViewsWithIds.put(R.id.tvTotalDistanceLab, 14);
        sViewsWithIds.put(R.id.tvTotalDistance, 15);
        sViewsWithIds.put(R.id.tvVTotalDistance, 16);
        sViewsWithIds.put(R.id.tvTimeLab, 17);
        sViewsWithIds.put(R.id.tvTime, 18);
        sViewsWithIds.put(R.id.tvVTime, 19);
        sViewsWithIds.put(R.id.tvAvgSpeedLab, 20);
        sViewsWithIds.put(R.id.tvAvgSpeed, 21);
        sViewsWithIds.put(R.id.tvVAvgSpeed, 22);
        sViewsWithIds.put(R.id.tvEquipmentLab, 23);
        sViewsWithIds.put(R.id.tvEquipment, 24);
        sViewsWithIds.put(R.id.tvVEquipment, 25);
        sViewsWithIds.put(R.id.tvCity, 26);
        sViewsWithIds.put(R.id.tv_pubtime, 27);
        sViewsWithIds.put(R.id.ll_content_reply, 28);
        sViewsWithIds.put(R.id.ll_bottomnav, 29);
        sViewsWithIds.put(R.id.rl_btn_praise, 30);
        sViewsWithIds.put(R.id.tv_praise_count, 31);
        sViewsWithIds.put(R.id.rl_btn_reply, 32);
        sViewsWithIds.put(R.id.tv_reply_count, 33);
    }

    @NonNull
    private final LinearLayout mLayoutRoot;
    @Nullable
    private final HeaderBindingBase mIncludeDevider;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public PostItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the 34-entry array used by the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private PostItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] objects) {
        // localFieldCount is 0 because nothing is observed. Arguments follow the base parameter
        // order, not slot order: slot 5 goes first and slot 0 goes eighth.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) objects[5]
                , (cc.ralnenex.view.ItemImageView) objects[13]
                , (android.widget.ImageView) objects[9]
                , (android.widget.ImageView) objects[8]
                , (android.widget.ImageView) objects[6]
                , (android.widget.LinearLayout) objects[29]
                , (android.widget.LinearLayout) objects[28]
                , (android.widget.LinearLayout) objects[0]
                , (android.widget.RelativeLayout) objects[12]
                , (android.widget.RelativeLayout) objects[30]
                , (android.widget.RelativeLayout) objects[32]
                , (android.widget.RelativeLayout) objects[3]
                , (android.widget.RelativeLayout) objects[4]
                , (android.widget.TextView) objects[21]
                , (android.widget.TextView) objects[20]
                , (android.widget.TextView) objects[26]
                , (cc.ralnenex.v3.view.LinkTextView) objects[11]
                , (android.widget.TextView) objects[24]
                , (android.widget.TextView) objects[23]
                , (android.widget.TextView) objects[31]
                , (android.widget.TextView) objects[27]
                , (android.widget.TextView) objects[33]
                , (android.widget.TextView) objects[18]
                , (android.widget.TextView) objects[17]
                , (android.widget.TextView) objects[10]
                , (android.widget.TextView) objects[15]
                , (android.widget.TextView) objects[14]
                , (android.widget.TextView) objects[7]
                , (android.widget.TextView) objects[22]
                , (android.widget.TextView) objects[25]
                , (android.widget.TextView) objects[19]
                , (android.widget.TextView) objects[16]
        );
        // The tags that mapping read are cleared on llBottom and on the slot-1 layout, so they do
        // not keep the mapping markers.
        this.llBottom.setTag(null);
        this.mLayoutRoot = (LinearLayout) objects[1];
        this.mLayoutRoot.setTag(null);
        this.mIncludeDevider = (HeaderBindingBase) objects[2];
        // Makes this binding the include's container, so the include's rebind requests are handled
        // through this binding.
        setContainedBinding(mIncludeDevider);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The include is invalidated too, so a full invalidate also covers the included layout's
        // views.
        mIncludeDevider.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mIncludeDevider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the include runs, so a change made during the pass sets a
            // fresh bit and causes another pass.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(mIncludeDevider);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so every local field id returns false.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }
}
