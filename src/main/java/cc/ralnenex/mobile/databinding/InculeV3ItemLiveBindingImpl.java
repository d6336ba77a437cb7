/*
 * Implements the item binding: it maps the inflated view tree into typed fields, then runs a
 * dirty-flag cycle whose only real work is passing execution to the divider's binding. The public
 * constructor calls mapBindings with the 41-slot tables built in the static block. That call fills
 * an array indexed by the numbers in sIncludes and sViewsWithIds, and the private constructor
 * casts each slot into the parent's fields. invalidateAll marks everything dirty and asks for a
 * rebind; executeBindings later clears mDirtyFlags and executes the divider. A change in the
 * divider arrives through onFieldChange in slot 0 and sets bit 0x1.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InculeV3ItemLiveBindingImpl extends InculeV3ItemLiveBinding  {

    /**
     * Describes the one include: the root (slot 0) contains include_devider, and its binding is
     * stored in slot 1.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 41 is the total slot count, covering indices 0 to 40. It must match the count passed to
        // mapBindings in the public constructor, or the highest indices would fall outside the
        // array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(41);
        sIncludes.setIncludes(0, 
            new String[] {"include_devider"},
            new int[] {1},
            new int[] {cc.ralnenex.mobile.R.layout.include_devider});
        // Maps each view id to its slot, from 2 to 40. Slots 0 and 1 are the root and the include,
        // so they need no id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_head, 2);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_role_ll, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_role, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_dynamic_avatar_name, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_title, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_useravator, 7);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_dynamic_avatar, 8);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_sex, 9);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ivPosition, 10);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_gofan, 11);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_dunamic, 12);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rlLiveImgContent, 13);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_content_photo, 14);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_content_photo, 15);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_longImage, 16);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_play, 17);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.sodukuGridview, 18);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.llSportImgContent, 19);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_map, 20);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvTotalDistanceLab, 21);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvTotalDistance, 22);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvTimeLab, 23);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvTime, 24);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvAvgSpeedLab, 25);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvAvgSpeed, 26);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvEquipmentLab, 27);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvEquipment, 28);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.v_line1, 29);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvCity, 30);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_pubtime, 31);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ll_content_reply, 32);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ll_bottomnav, 33);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_btn_praise1, 34);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_btn_reply2, 35);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_reply_count1, 36);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_btn_reply, 37);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_reply_count, 38);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_btn_praise, 39);
        // Slot 40 is the highest index, which is why the array is sized 41.
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_dynamic_praise_num, 40);
    }

    /**
     * Maps the tree first so that the private constructor receives the fully filled array.
     */
    public InculeV3ItemLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private InculeV3ItemLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives this binding a single observable slot, local field 0, which the divider
        // occupies.
        super(bindingComponent, root, 1
            , (cc.ralnenex.mobile.databinding.IncludeDeviderBinding) bindings[1]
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
        // mapBindings has already used the layout tag on the root to locate the views. Clearing it
        // frees the tag before setRootTag stores this binding on the root.
        this.rlPage.setTag(null);
        setRootTag(root);
        // Called last, once every field is assigned, so that the first rebind can touch all of
        // them.
        invalidateAll();
    }

    /**
     * Invalidates the divider as well, so that both bindings are rebound on the one pass scheduled
     * by requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, which replaces the all-ones starting value with the
                // single 0x4 bit.
                mDirtyFlags = 0x4L;
        }
        inDevider3.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true while this binding's flags are nonzero or while the divider still has work of
     * its own. Either source alone is enough.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inDevider3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 121 is the only variable id this binding accepts. Any other id returns false, so
        // callers can tell that the variable is not part of this layout.
        if (121 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. No dirty bit is set here.
     */
    @Override
    public void setView(@Nullable android.view.View View) {
        mView = View;
    }

    /**
     * Passes the same owner to the divider, so both bindings observe with one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        inDevider3.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the divider, is observed. Any other id returns false, which means
     * nothing changed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInDevider3((cc.ralnenex.mobile.databinding.IncludeDeviderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the caller a change happened. Field ids other than 0 are ignored and
     * return false.
     */
    private boolean onChangeInDevider3(cc.ralnenex.mobile.databinding.IncludeDeviderBinding InDevider3, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // ORed so that any bits already pending, such as 0x4 from invalidateAll, are
                    // kept.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are cleared under the lock before any work is done. A change that arrives during
     * execution sets them again and is picked up on the next pass. This binding has no expressions
     * of its own, so the only work is running the divider's pending bindings.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(inDevider3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
