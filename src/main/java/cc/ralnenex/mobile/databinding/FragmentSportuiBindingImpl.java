/*
 * Concrete binding for one variant of fragment_sportui. A static table tells mapBindings which
 * view ids to collect and at which array index, and the private constructor casts those entries
 * into the parent's fields. The layout has no variables, expressions or observed fields, so the
 * rebinding cycle only moves a dirty flag. The constructor calls invalidateAll, which sets the
 * flag to 1 and schedules a pass, and executeBindings clears it without touching any view.
 * mDirtyFlags starts as all ones, but the first invalidateAll overwrites that before anything can
 * read it.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public class FragmentSportuiBindingImpl extends FragmentSportuiBinding  {

    /**
     * Null because this layout includes no other binding layouts, so mapBindings has no included
     * slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 belongs to the root, so the
        // ids use slots 1 to 38. Example: R.id.tv_center maps to 5, so bindings[5] becomes
        // tvCenter. stop_watch_ll and test_tv have no entry here, which is why the constructor
        // passes null for those two fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_drawer, 1);
        sViewsWithIds.put(R.id.slide_status_iv, 2);
        sViewsWithIds.put(R.id.seekbar_rl, 3);
        sViewsWithIds.put(R.id.seekbar, 4);
        sViewsWithIds.put(R.id.tv_center, 5);
        sViewsWithIds.put(R.id.space_view, 6);
        sViewsWithIds.put(R.id.ll_center, 7);
        sViewsWithIds.put(R.id.ll_center_top, 8);
        sViewsWithIds.put(R.id.tv_center_left, 9);
        sViewsWithIds.put(R.id.tv_center_right, 10);
        sViewsWithIds.put(R.id.space_view_top, 11);
        sViewsWithIds.put(R.id.tv_bottom_left, 12);
        sViewsWithIds.put(R.id.tv_bottom_center, 13);
        sViewsWithIds.put(R.id.tv_bottom_right, 14);
        sViewsWithIds.put(R.id.abcv_circle, 15);
        sViewsWithIds.put(R.id.space_view_bottom, 16);
        sViewsWithIds.put(R.id.ll_bottombtn, 17);
        sViewsWithIds.put(R.id.rl_aroundbtn, 18);
        sViewsWithIds.put(R.id.voiceSwitchBtn, 19);
        sViewsWithIds.put(R.id.rl_continue, 20);
        sViewsWithIds.put(R.id.ll_continue_view, 21);
        sViewsWithIds.put(R.id.ll_continue, 22);
        sViewsWithIds.put(R.id.rl_ridingrunnig_pauseridingbtn, 23);
        sViewsWithIds.put(R.id.ridingrunnig_pauseridingbtn_view, 24);
        sViewsWithIds.put(R.id.ridingrunnig_pauseridingbtn, 25);
        sViewsWithIds.put(R.id.ridingrunnig_pauseriding_tv, 26);
        sViewsWithIds.put(R.id.rl_ridingrunnig_goridingbtn, 27);
        sViewsWithIds.put(R.id.ridingrunnig_goridingbtn, 28);
        sViewsWithIds.put(R.id.stop_seekbar, 29);
        sViewsWithIds.put(R.id.rl_livepublishbtn, 30);
        sViewsWithIds.put(R.id.publishLivebtn, 31);
        sViewsWithIds.put(R.id.toolbar, 32);
        sViewsWithIds.put(R.id.nav_leftbtn, 33);
        sViewsWithIds.put(R.id.iv_gpsstatus, 34);
        sViewsWithIds.put(R.id.switch_orientation_iv, 35);
        sViewsWithIds.put(R.id.gps_tv, 36);
        sViewsWithIds.put(R.id.gps_warning_logo, 37);
        sViewsWithIds.put(R.id.tv_note, 38);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSportuiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 39 slots: the root in slot 0 plus the 38 ids above. A slot whose view is
        // not found keeps Java's default null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private FragmentSportuiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, and each is cast from the
        // slot its id was given above. The two literal nulls fill stopWatchLl and testTv.
        super(bindingComponent, root, 0
            , (cc.ralnenex.v3.view.sport.AutoBikeControlView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[22]
            , (android.view.View) bindings[21]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.view.View) bindings[24]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[23]
            , (cc.ralnenex.v3.view.ArcSeekBar) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.legacy.widget.Space) bindings[6]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[11]
            , (cc.ralnenex.v3.view.ArcSeekBar) bindings[29]
            , null
            , (android.widget.ImageView) bindings[35]
            , null
            , (androidx.appcompat.widget.Toolbar) bindings[32]
            , (cc.ralnenex.v3.activity.sport.sporting.UiTextView) bindings[13]
            , (cc.ralnenex.v3.activity.sport.sporting.UiTextView) bindings[12]
            , (cc.ralnenex.v3.activity.sport.sporting.UiTextView) bindings[14]
            , (cc.ralnenex.v3.activity.sport.sporting.UiTextViewCircle) bindings[5]
            , (cc.ralnenex.v3.activity.sport.sporting.UiTextView) bindings[9]
            , (cc.ralnenex.v3.activity.sport.sporting.UiTextView) bindings[10]
            , (android.widget.TextView) bindings[38]
            , (android.widget.ImageView) bindings[19]
            );
        // Slot 0 is the root ConstraintLayout. It is kept privately because the parent class has
        // no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Resets the root's plain tag once mapping is done, so getTag on the root returns null
        // rather than a value left over from inflation.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later DataBindingUtil lookup or bind on that
        // view returns this instance instead of building a new one.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass. Until that pass runs,
        // hasPendingBindings reports true.
        invalidateAll();
    }

    /**
     * Assigns 1 instead of OR-ing in a bit because the layout has only one bit of state.
     * requestRebind then schedules executeBindings to run later rather than running it now.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against being read and written at the same time by this
        // method, hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Example: after the constructor the flag is 1, so this returns true; after the scheduled pass
     * it is 0, so it returns false until the next invalidateAll.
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
     * Returns true for any variableId without storing the value, because this binding declares no
     * variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always returns false because no observable field was ever registered; the constructor passed
     * 0 as the local field count.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flag. With no expressions to evaluate, views keep whatever state code
     * sets on them directly.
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
