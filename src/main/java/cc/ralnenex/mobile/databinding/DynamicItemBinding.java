/*
 * Holds view references for a post item layout of 40 slots: the root LinearLayout at 0, an
 * included divider layout at 1 bound as HeaderBindingBase, and 38 id-keyed views at 2 to 39, all
 * handed to PostDetailBindingBase. The included binding is the one observed local field, and its
 * change sets a dirty bit. invalidateAll, hasPendingBindings and executeBindings each also forward
 * to that binding, so the nested layout is invalidated, queried and executed together with this
 * one. The only variable, id 120, stores a View through setView.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import cc.ralnenex.mobile.R;

public class DynamicItemBinding extends PostDetailBindingBase {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized at 40 to match the slot count given to mapBindings; setIncludes declares that the
        // root (slot 0) contains one include_devider layout whose binding goes into slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(40);
        sIncludes.setIncludes(0
                , new String[]{"include_devider"}
                , new int[]{1}
                , new int[]{R.layout.include_devider});
        // Each entry maps a view id to its slot, and slots 2 to 39 are filled this way. Adding a
        // view means a new id, a new slot index, a larger count here and in mapBindings, and a
        // matching cast in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_head1, 2);
        sViewsWithIds.put(R.id.iv_role1, 3);
        sViewsWithIds.put(R.id.tv_dynamic_avatar_name1, 4);
        sViewsWithIds.put(R.id.tv_title1, 5);
        sViewsWithIds.put(R.id.rl_useravator1, 6);
        sViewsWithIds.put(R.id.iv_dynamic_avatar1, 7);
        sViewsWithIds.put(R.id.iv_sex1, 8);
        sViewsWithIds.put(R.id.ivPosition1, 9);
        sViewsWithIds.put(R.id.tv_gofan1, 10);
        sViewsWithIds.put(R.id.tv_dunamic1, 11);
        sViewsWithIds.put(R.id.rlLiveImgContent, 12);
        sViewsWithIds.put(R.id.rl_content_photo, 13);
        sViewsWithIds.put(R.id.iv_content_photo, 14);
        sViewsWithIds.put(R.id.iv_longImage, 15);
        sViewsWithIds.put(R.id.iv_play, 16);
        sViewsWithIds.put(R.id.sodukuGridview1, 17);
        sViewsWithIds.put(R.id.llSportImgContent1, 18);
        sViewsWithIds.put(R.id.iv_map1, 19);
        sViewsWithIds.put(R.id.tvTotalDistanceLab1, 20);
        sViewsWithIds.put(R.id.tvTotalDistance1, 21);
        sViewsWithIds.put(R.id.tvTimeLab1, 22);
        sViewsWithIds.put(R.id.tvTime1, 23);
        sViewsWithIds.put(R.id.tvAvgSpeedLab1, 24);
        sViewsWithIds.put(R.id.tvAvgSpeed1, 25);
        sViewsWithIds.put(R.id.tvEquipmentLab1, 26);
        sViewsWithIds.put(R.id.tvEquipment1, 27);
        sViewsWithIds.put(R.id.v_line1, 28);
        sViewsWithIds.put(R.id.tvCity1, 29);
        sViewsWithIds.put(R.id.tv_pubtime1, 30);
        sViewsWithIds.put(R.id.ll_content_reply1, 31);
        sViewsWithIds.put(R.id.ll_bottomnav1, 32);
        sViewsWithIds.put(R.id.rl_btn_praise2, 33);
        sViewsWithIds.put(R.id.rl_btn_reply3, 34);
        sViewsWithIds.put(R.id.tv_reply_count3, 35);
        sViewsWithIds.put(R.id.rl_btn_reply5, 36);
        sViewsWithIds.put(R.id.tv_reply_count5, 37);
        sViewsWithIds.put(R.id.rl_btn_praise1, 38);
        sViewsWithIds.put(R.id.tv_dynamic_praise_num1, 39);
    }

    /**
     * -1L sets every bit, so the item counts as pending until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public DynamicItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 40 must equal the IncludedLayouts size and stay one above the highest slot index
        // used (39).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    private DynamicItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, the included header binding, matching
        // localFieldId 0 in onFieldChange. Casts are positional: their order follows the base
        // constructor's parameters, not slot order. Each cast type must match the actual view
        // class in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 1
                , (cc.ralnenex.mobile.databinding.HeaderBindingBase) bindings[1]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[32]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.RelativeLayout) bindings[38]
                , (android.widget.RelativeLayout) bindings[33]
                , (android.widget.RelativeLayout) bindings[34]
                , (android.widget.RelativeLayout) bindings[36]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[6]
                , (cc.ralnenex.v3.view.SodukuGridView) bindings[17]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[29]
                , (cc.ralnenex.v3.view.LinkTextView) bindings[11]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[39]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[20]
                , (android.view.View) bindings[28]
        );
        // Clears the layout tag on the root that mapBindings used, then setRootTag links the root
        // view back to this binding.
        this.layoutBody.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 marks a full invalidation and is kept apart from 0x1, which marks a change
            // in the included layout.
            mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own flags, so it must be invalidated too, or its views
        // would stay stale after a full rebind.
        includeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's flags are checked under the lock, but the included binding is queried
        // after the lock is released; pending work there also counts as pending here.
        return includeHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 120 is accepted. The value is cast to View, so a non-View object throws
        // ClassCastException while null is stored as is. Any other id returns false, so the caller
        // can tell the variable does not belong to this layout.
        if (120 == variableId) {
            setView((View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setView(@Nullable View view) {
        this.bindingView = view;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // localFieldId 0 is the included header binding; other ids are not tracked and
                // return false.
                return onChangeIncludeDivider((HeaderBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeDivider(HeaderBindingBase includeDivider, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 is handled. It ORs in 0x1, so flags at 0x4 become 0x5, and returning
            // true makes the framework schedule a rebind. Other field ids leave the flags
            // untouched.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before any work runs, so a change signalled during execution sets
            // a fresh bit rather than being wiped.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work in the same pass, so the divider updates along
        // with this item.
        ViewDataBinding.executeBindingsOn(this.includeHeader);
    }
}
