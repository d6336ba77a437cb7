/*
 * Implements the activity_endsportv4 binding: it locates 45 identified views by id and stores one
 * View variable, without binding any expression into the views. A static table assigns each view
 * id a slot. The public constructor has mapBindings fill a 46-slot array, and the private
 * constructor casts the slots in the superclass's parameter order, with slot 0 as the root.
 * setVariable routes id 27 to setData, which only stores the value in mData. Dirty flags start as
 * all ones, become 0x2 in invalidateAll and return to zero in executeBindings.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cc.ralnenex.mobile.R;

public class ActivityEndsportv4BindingImpl extends ActivityEndsportv4Binding  {

    /**
     * No included layouts are mapped, so only the id table below drives mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table: for instance R.id.mWebView is slot 1 and R.id.mapView is slot 2, so
     * bindings[1] becomes mWebView and bindings[2] becomes mapView in the superclass call. Slots
     * run from 1 to 45 with no gaps.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mWebView, 1);
        sViewsWithIds.put(R.id.mapView, 2);
        sViewsWithIds.put(R.id.map_text_ll, 3);
        sViewsWithIds.put(R.id.map_text_iv, 4);
        sViewsWithIds.put(R.id.map_bg_ll, 5);
        sViewsWithIds.put(R.id.map_bg_iv, 6);
        sViewsWithIds.put(R.id.ll_data, 7);
        sViewsWithIds.put(R.id.tv_title_distance, 8);
        sViewsWithIds.put(R.id.distance, 9);
        sViewsWithIds.put(R.id.tv_title_sporttime, 10);
        sViewsWithIds.put(R.id.sporttime, 11);
        sViewsWithIds.put(R.id.tv_title_avaspeed, 12);
        sViewsWithIds.put(R.id.avaspeed, 13);
        sViewsWithIds.put(R.id.v_sporttime_line, 14);
        sViewsWithIds.put(R.id.v_distance_line, 15);
        sViewsWithIds.put(R.id.ll_share, 16);
        sViewsWithIds.put(R.id.ll_routevisible, 17);
        sViewsWithIds.put(R.id.iv_bg, 18);
        sViewsWithIds.put(R.id.cursor, 19);
        sViewsWithIds.put(R.id.iv_open, 20);
        sViewsWithIds.put(R.id.iv_friend, 21);
        sViewsWithIds.put(R.id.iv_my, 22);
        sViewsWithIds.put(R.id.tv_title_sharetofriends, 23);
        sViewsWithIds.put(R.id.rl_equipment, 24);
        sViewsWithIds.put(R.id.iv_arrow, 25);
        sViewsWithIds.put(R.id.tv_equipment, 26);
        sViewsWithIds.put(R.id.tv_equipment_lab, 27);
        sViewsWithIds.put(R.id.iv_equipment, 28);
        sViewsWithIds.put(R.id.rl_linename, 29);
        sViewsWithIds.put(R.id.et_title, 30);
        sViewsWithIds.put(R.id.et_content, 31);
        sViewsWithIds.put(R.id.character_ll, 32);
        sViewsWithIds.put(R.id.clear_text_iv, 33);
        sViewsWithIds.put(R.id.character_count_tv, 34);
        sViewsWithIds.put(R.id.line_share, 35);
        sViewsWithIds.put(R.id.line_data, 36);
        sViewsWithIds.put(R.id.line_equipment, 37);
        sViewsWithIds.put(R.id.rlVisible, 38);
        sViewsWithIds.put(R.id.tv_private_lab, 39);
        sViewsWithIds.put(R.id.tv_private_name, 40);
        sViewsWithIds.put(R.id.iv_saveShare, 41);
        sViewsWithIds.put(R.id.iv_finish, 42);
        sViewsWithIds.put(R.id.nav, 43);
        sViewsWithIds.put(R.id.left_btn, 44);
        sViewsWithIds.put(R.id.title, 45);
    }
    /**
     * Root RelativeLayout from slot 0, kept here because no superclass field takes it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * 46 equals the 45 id-mapped slots plus slot 0 for the root; raise it whenever a higher slot
     * is added to the table.
     */
    public ActivityEndsportv4BindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast picks the slot whose view belongs in that superclass position; for example
     * bindings[13] becomes avaspeed and bindings[34] becomes characterCountTv. A slot holding the
     * wrong widget type fails with ClassCastException during construction.
     */
    private ActivityEndsportv4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[18]
            , (cc.ralnenex.utils.AsynImageView) bindings[28]
            , (com.selrerix.helper.view.ButtonTextView) bindings[42]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.ImageView) bindings[44]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[35]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.webkit.WebView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (cc.ralnenex.v3.base.BaseMapView) bindings[2]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[14]
            );
        // Clears the root's tag, after which setRootTag records this binding on the root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so hasPendingBindings stays true until executeBindings has run.
        invalidateAll();
    }

    /**
     * Sets the single bit 0x2 rather than the all-ones start value, so after this call only that
     * bit marks pending work.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
     * Returns false for any id except 27, which lets callers tell whether this layout declares the
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // id of the "data" variable
        if (27 == variableId) {
            // A non-null value that is not a View throws ClassCastException here; null passes
            // through and is stored.
            setData((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
     * never reads mData.
     */
    @Override
    public void setData(@Nullable android.view.View Data) {
        this.mData = Data;
    }

    /**
     * The local field count is 0, so there are no observed fields and this never reports a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Evaluates nothing; resetting the flags under the lock is its only effect, and it ends the
     * pending state.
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
