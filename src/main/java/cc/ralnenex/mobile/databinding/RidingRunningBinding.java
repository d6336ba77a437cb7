/*
 * Binds a screen of 34 views in a root relative layout, among them a touch-movable body, a custom
 * control view, a circular progress bar, several custom text views, button containers and divider
 * views. The public constructor maps the tree into 35 slots: slot 0 is the root and slots 1 to 34
 * are the ids registered below. The private constructor casts each slot to its type and passes all
 * 34 to the parent in the parent's parameter order, which does not follow slot order. No variables
 * are bound and executeBindings only clears the monitor-guarded dirty long, so these views are
 * never set by a binding pass.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import cc.ralnenex.mobile.R;

public class RidingRunningBinding extends AutoBikeControlBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each number is the slot the constructor reads for that id. Adding an id means raising
        // the 35 given to mapBindings and adding a cast at the matching parent parameter.
        sViewsWithIds.put(R.id.rl_body, 1);
        sViewsWithIds.put(R.id.iv_circle_top, 2);
        sViewsWithIds.put(R.id.ll_blank, 3);
        sViewsWithIds.put(R.id.rl_databar, 4);
        sViewsWithIds.put(R.id.tv_bottom_left, 5);
        sViewsWithIds.put(R.id.tv_bottom_center, 6);
        sViewsWithIds.put(R.id.tv_bottom_right, 7);
        // Slot 8 is the custom control view, and the constructor passes it first although its slot
        // comes later.
        sViewsWithIds.put(R.id.abcv_circle, 8);
        sViewsWithIds.put(R.id.ll_sensor, 9);
        sViewsWithIds.put(R.id.tv_center_left, 10);
        sViewsWithIds.put(R.id.tv_center_right, 11);
        sViewsWithIds.put(R.id.iv_arrow_up, 12);
        sViewsWithIds.put(R.id.pb_endriding, 13);
        sViewsWithIds.put(R.id.iv_circle_bottom, 14);
        sViewsWithIds.put(R.id.v_bottom_line1, 15);
        sViewsWithIds.put(R.id.v_bottom_line2, 16);
        sViewsWithIds.put(R.id.ll_bottombtn, 17);
        sViewsWithIds.put(R.id.rl_aroundbtn, 18);
        sViewsWithIds.put(R.id.aroundbtn, 19);
        sViewsWithIds.put(R.id.view_bottombtn_line1, 20);
        sViewsWithIds.put(R.id.rl_ridingrunnig_pauseridingbtn, 21);
        sViewsWithIds.put(R.id.ridingrunnig_pauseridingbtn, 22);
        sViewsWithIds.put(R.id.rl_ridingrunnig_goridingbtn, 23);
        sViewsWithIds.put(R.id.ridingrunnig_goridingbtn, 24);
        sViewsWithIds.put(R.id.pauseline, 25);
        sViewsWithIds.put(R.id.rl_continue, 26);
        sViewsWithIds.put(R.id.ll_continue, 27);
        sViewsWithIds.put(R.id.view_bottombtn_line2, 28);
        sViewsWithIds.put(R.id.rl_livepublishbtn, 29);
        sViewsWithIds.put(R.id.livepublishbtn, 30);
        sViewsWithIds.put(R.id.iv_gpsstatus, 31);
        sViewsWithIds.put(R.id.tv_note, 32);
        sViewsWithIds.put(R.id.nav_leftbtn, 33);
        // The highest slot used is 34, so the array must be at least 35 long.
        sViewsWithIds.put(R.id.tv_toast, 34);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public RidingRunningBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is the root plus 34 id entries; reading a slot at or above this count would go past
        // the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private RidingRunningBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here follows the parent's parameters: for example slot 8 comes first, then
        // slot 19, then slot 12. Many arguments share a type such as ImageView, View or
        // RelativeLayout, so swapping two of them compiles and runs but fills the wrong parent
        // fields. A type mismatch instead throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (cc.ralnenex.v3.view.sport.AutoBikeControlView) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[30]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[33]
            , (android.view.View) bindings[25]
            , (cc.ralnenex.v3.view.CircleProgressBarView) bindings[13]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[18]
            , (cc.ralnenex.v3.view.TouchMoveRelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[21]
            , (cc.ralnenex.v3.activity.sport.sporting.UiTextView) bindings[6]
            , (cc.ralnenex.v3.activity.sport.sporting.UiTextView) bindings[5]
            , (cc.ralnenex.v3.activity.sport.sporting.UiTextView) bindings[7]
            , (cc.ralnenex.v3.activity.sport.sporting.UiTextView) bindings[10]
            , (cc.ralnenex.v3.activity.sport.sporting.UiTextView) bindings[11]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[34]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[28]
            );
        // The parent receives no argument for slot 0, so the root is kept in this class.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapping used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites the flags with the single bit 0x1, which makes hasPendingBindings
                // true until the next pass.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id; nothing is cast or stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; all 34 views stay as the layout inflated them.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
