/*
 * Wraps an inflated layout root so that its identified views can be reached as typed fields, with
 * no data variables and no expressions bound. A static table gives each view id a slot number. The
 * public constructor has mapBindings fill a 38-slot array by walking the view tree, and the
 * private constructor casts each slot to its widget type and hands it to the superclass, keeping
 * slot 0 for the root. A long dirty-flag field tracks pending work: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cc.ralnenex.mobile.R;

public class ActivityEndsportnewBindingImpl extends ActivityEndsportnewBinding  {

    /**
     * No included layouts are mapped, so mapBindings gets null here and resolves views only
     * through the id table below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; for example R.id.avaspeed goes to slot
     * 13, so bindings[13] is the TextView passed first to the superclass. Slots run from 1 to 37
     * without gaps.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_share, 3);
        sViewsWithIds.put(R.id.et_title, 4);
        sViewsWithIds.put(R.id.ll_data, 5);
        sViewsWithIds.put(R.id.tv_title_distance, 6);
        sViewsWithIds.put(R.id.distance, 7);
        sViewsWithIds.put(R.id.v_distance_line, 8);
        sViewsWithIds.put(R.id.tv_title_sporttime, 9);
        sViewsWithIds.put(R.id.sporttime, 10);
        sViewsWithIds.put(R.id.v_sporttime_line, 11);
        sViewsWithIds.put(R.id.tv_title_avaspeed, 12);
        sViewsWithIds.put(R.id.avaspeed, 13);
        sViewsWithIds.put(R.id.line_data, 14);
        sViewsWithIds.put(R.id.ll_share, 15);
        sViewsWithIds.put(R.id.tv_title_sharetofriends, 16);
        sViewsWithIds.put(R.id.ll_routevisible, 17);
        sViewsWithIds.put(R.id.iv_bg, 18);
        sViewsWithIds.put(R.id.cursor, 19);
        sViewsWithIds.put(R.id.iv_open, 20);
        sViewsWithIds.put(R.id.iv_friend, 21);
        sViewsWithIds.put(R.id.iv_my, 22);
        sViewsWithIds.put(R.id.line_share, 23);
        sViewsWithIds.put(R.id.rl_equipment, 24);
        sViewsWithIds.put(R.id.tv_equipment_lab, 25);
        sViewsWithIds.put(R.id.iv_equipment, 26);
        sViewsWithIds.put(R.id.tv_equipment, 27);
        sViewsWithIds.put(R.id.iv_arrow, 28);
        sViewsWithIds.put(R.id.line_equipment, 29);
        sViewsWithIds.put(R.id.rl_content, 30);
        sViewsWithIds.put(R.id.et_content, 31);
        sViewsWithIds.put(R.id.line_title, 32);
        sViewsWithIds.put(R.id.v_bottom_blank, 33);
        sViewsWithIds.put(R.id.rl_bottom, 34);
        sViewsWithIds.put(R.id.iv_drop, 35);
        sViewsWithIds.put(R.id.iv_finish, 36);
        sViewsWithIds.put(R.id.ll_mapcontent, 37);
    }
    /**
     * Root RelativeLayout taken from slot 0, held here because the superclass receives only the
     * identified child views.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * 38 slots cover the 37 id-mapped views plus the root at slot 0; the count must stay one above
     * the highest slot in the table, or the array is too short to hold that view.
     */
    public ActivityEndsportnewBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * The casts are positional and must follow the superclass constructor's parameter order; the 0
     * means no observable fields are tracked.
     */
    private ActivityEndsportnewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[31]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[35]
            , (cc.ralnenex.utils.AsynImageView) bindings[26]
            , (com.selrerix.helper.view.ButtonTextView) bindings[36]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[32]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[11]
            );
        // The root's tag is cleared, and setRootTag then records this binding on the root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first rebind as soon as construction ends.
        invalidateAll();
    }

    /**
     * Replaces the all-ones start value with the single bit 0x1 before requesting a rebind; the
     * lock keeps this write consistent with hasPendingBindings and executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or invalidateAll until executeBindings has cleared the flags.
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
     * The layout declares no variables, so nothing is stored, yet the method returns true for
     * every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, binding only resets the flags to zero, which makes
     * hasPendingBindings return false.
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
