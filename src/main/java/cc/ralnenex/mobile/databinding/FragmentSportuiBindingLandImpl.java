/*
 * Concrete binding for the other variant of fragment_sportui. It is built the same way as
 * FragmentSportuiBindingImpl but uses its own id table: 36 ids in slots 1 to 36, plus the root in
 * slot 0. This variant contains stop_watch_ll and test_tv but not bottom_drawer, slide_status_iv,
 * space_view_top or space_view_bottom, so those four fields arrive null. Its rebinding cycle
 * carries no data: invalidateAll raises a single dirty bit, executeBindings lowers it, and nothing
 * else changes.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public class FragmentSportuiBindingLandImpl extends FragmentSportuiBinding  {

    /**
     * Null because no included binding layouts need mapping in this variant either.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow this variant's own order. Example: R.id.tv_center is slot 11 here
        // but slot 5 in FragmentSportuiBindingImpl. The indices in the constructor below are
        // therefore valid only against this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.nav_leftbtn, 2);
        sViewsWithIds.put(R.id.iv_gpsstatus, 3);
        sViewsWithIds.put(R.id.switch_orientation_iv, 4);
        sViewsWithIds.put(R.id.gps_tv, 5);
        sViewsWithIds.put(R.id.gps_warning_logo, 6);
        sViewsWithIds.put(R.id.tv_note, 7);
        sViewsWithIds.put(R.id.stop_watch_ll, 8);
        sViewsWithIds.put(R.id.seekbar_rl, 9);
        sViewsWithIds.put(R.id.seekbar, 10);
        sViewsWithIds.put(R.id.tv_center, 11);
        sViewsWithIds.put(R.id.space_view, 12);
        sViewsWithIds.put(R.id.ll_center, 13);
        sViewsWithIds.put(R.id.ll_center_top, 14);
        sViewsWithIds.put(R.id.tv_center_left, 15);
        sViewsWithIds.put(R.id.tv_center_right, 16);
        sViewsWithIds.put(R.id.tv_bottom_left, 17);
        sViewsWithIds.put(R.id.tv_bottom_center, 18);
        sViewsWithIds.put(R.id.tv_bottom_right, 19);
        sViewsWithIds.put(R.id.abcv_circle, 20);
        sViewsWithIds.put(R.id.ll_bottombtn, 21);
        sViewsWithIds.put(R.id.rl_aroundbtn, 22);
        sViewsWithIds.put(R.id.voiceSwitchBtn, 23);
        sViewsWithIds.put(R.id.rl_continue, 24);
        sViewsWithIds.put(R.id.ll_continue_view, 25);
        sViewsWithIds.put(R.id.ll_continue, 26);
        sViewsWithIds.put(R.id.rl_ridingrunnig_pauseridingbtn, 27);
        sViewsWithIds.put(R.id.ridingrunnig_pauseridingbtn_view, 28);
        sViewsWithIds.put(R.id.ridingrunnig_pauseridingbtn, 29);
        sViewsWithIds.put(R.id.ridingrunnig_pauseriding_tv, 30);
        sViewsWithIds.put(R.id.rl_ridingrunnig_goridingbtn, 31);
        sViewsWithIds.put(R.id.ridingrunnig_goridingbtn, 32);
        sViewsWithIds.put(R.id.stop_seekbar, 33);
        sViewsWithIds.put(R.id.rl_livepublishbtn, 34);
        sViewsWithIds.put(R.id.publishLivebtn, 35);
        sViewsWithIds.put(R.id.test_tv, 36);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSportuiBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 slots: the root in slot 0 plus the 36 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentSportuiBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor fixes the argument order. The four nulls fill bottomDrawer,
        // slideStatusIv, spaceViewBottom and spaceViewTop, whose ids have no slot here.
        super(bindingComponent, root, 0
            , (cc.ralnenex.v3.view.sport.AutoBikeControlView) bindings[20]
            , null
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[26]
            , (android.view.View) bindings[25]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (android.view.View) bindings[28]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[27]
            , (cc.ralnenex.v3.view.ArcSeekBar) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , null
            , (androidx.legacy.widget.Space) bindings[12]
            , null
            , null
            , (cc.ralnenex.v3.view.ArcSeekBar) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (cc.ralnenex.view.GradientColorTextView) bindings[36]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (cc.ralnenex.v3.activity.sport.sporting.UiTextView) bindings[18]
            , (cc.ralnenex.v3.activity.sport.sporting.UiTextView) bindings[17]
            , (cc.ralnenex.v3.activity.sport.sporting.UiTextView) bindings[19]
            , (cc.ralnenex.v3.activity.sport.sporting.UiTextViewCircle) bindings[11]
            , (cc.ralnenex.v3.activity.sport.sporting.UiTextView) bindings[15]
            , (cc.ralnenex.v3.activity.sport.sporting.UiTextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[23]
            );
        // The root ConstraintLayout sits in slot 0, the same as in the other variant.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag after mapping, so getTag on the root returns null.
        this.mboundView0.setTag(null);
        // Records this binding on the root, so later lookups on that view reuse it.
        setRootTag(root);
        // The first scheduled pass only clears the flag this sets.
        invalidateAll();
    }

    /**
     * Overwrites any earlier flag value with the single dirty bit, then asks for a deferred
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        // Synchronized for the same reason as in hasPendingBindings and executeBindings: all three
        // share mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true whenever a pass has been requested but not yet run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and keeps nothing, because this variant has no variables either.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is observed, so a change is never reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the whole pass; no view is written here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
