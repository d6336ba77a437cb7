/*
 * Concrete binding for a live item layout whose root is a LinearLayout and which includes one
 * divider layout. The static tables tell mapBindings how many slots to fill, which slot the
 * include takes and which slot each id takes. The private constructor then casts every slot to its
 * field and passes them to the parent. The nested divider binding is the one observed local field,
 * and its changes set a dirty bit. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to it, so the item and its divider are invalidated, checked and
 * rebound together.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cc.ralnenex.mobile.R;

public class InculeV3ItemLive2BindingImpl extends InculeV3ItemLive2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Allocates 40 slots: slot 0 for the root, slot 1 for the included divider, and slots 2 to
        // 39 for the id'd views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(40);
        // Declared on the view in slot 0. The include_devider layout goes into slot 1, which
        // mapBindings fills with a binding object instead of a view.
        sIncludes.setIncludes(0, 
            new String[] {"include_devider"},
            new int[] {1},
            new int[] {R.layout.include_devider});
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

    public InculeV3ItemLive2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses the same 40 as the IncludedLayouts size, so every index in both tables fits in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private InculeV3ItemLive2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the divider binding, observed as local field 0 in onFieldChange. Each cast
        // depends on the slot numbers in sViewsWithIds; for example, slot 14 holds
        // iv_content_photo and becomes ivContentPhoto. Changing the layout's ids means keeping
        // both lists in step.
        super(bindingComponent, root, 1
            , (cc.ralnenex.mobile.databinding.IncludeDeviderBinding) bindings[1]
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
        // The root comes from slot 0 rather than from an id. Its tag is cleared before setRootTag
        // attaches this binding to it.
        this.rlPage1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses a bit distinct from the 0x1 that marks divider changes, so
                // hasPendingBindings stays true until the next pass.
                mDirtyFlags = 0x4L;
        }
        // Cascades so that the divider is rebound in the same pass as this binding.
        inDevider9.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still counts as pending while the divider has work left.
        if (inDevider9.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 121 is the only accepted id. setView stores the value without setting a dirty bit.
        if (121 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included layout observes with it as well.
        inDevider9.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the divider binding, matching the field count of 1 given to the parent.
        // Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeInDevider9((cc.ralnenex.mobile.databinding.IncludeDeviderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInDevider9(cc.ralnenex.mobile.databinding.IncludeDeviderBinding InDevider9, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // OR rather than assignment keeps bits that are already pending, such as the
                    // invalidateAll bit.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the parent class the change matters, so a rebind gets
            // scheduled.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the nested pass, so a change arriving during the pass
            // sets bits again instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the divider's pending bindings as part of this pass. This binding has no
        // expressions of its own to evaluate.
        executeBindingsOn(inDevider9);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
