/*
 * Turns a detail layout with a RelativeLayout root into fifty-three views and passes them to the
 * BaseEventDetailBinding constructor. The public constructor has mapBindings fill fifty-four
 * slots: the root at 0 and each id in sViewsWithIds at its paired number. The private constructor
 * casts every slot and passes it in the superclass's parameter order, not in slot order. After
 * clearing the root's layout tag it attaches the binding to the root and calls invalidateAll,
 * which requests the first rebind. setVariable accepts one variable id, and executeBindings does
 * no view work beyond clearing the dirty flags.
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

public class EventDetailBinding extends BaseEventDetailBinding {

    /**
     * Null, so mapBindings builds no bindings for included layouts; every slot is a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * This is the id-to-slot table for the lookup. The numbers run from 1 to 53 without gaps, and
     * slot 0 is left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The order of these put calls does not matter to the lookup. Only the slot number paired
        // with each id matters, because the private constructor reads slots by index.
        sViewsWithIds.put(R.id.nav, 1);
        sViewsWithIds.put(R.id.inUserInfo, 2);
        sViewsWithIds.put(R.id.eventdetail_title, 3);
        sViewsWithIds.put(R.id.eventlist_bettet, 4);
        sViewsWithIds.put(R.id.tv_title_city, 5);
        sViewsWithIds.put(R.id.eventdetail_city, 6);
        sViewsWithIds.put(R.id.tv_title_limit, 7);
        sViewsWithIds.put(R.id.eventdetail_limit, 8);
        sViewsWithIds.put(R.id.tv_title_time, 9);
        sViewsWithIds.put(R.id.eventdetail_time, 10);
        sViewsWithIds.put(R.id.tv_title_tel, 11);
        sViewsWithIds.put(R.id.eventdetail_tel, 12);
        sViewsWithIds.put(R.id.tv_title_username, 13);
        sViewsWithIds.put(R.id.eventdetail_username, 14);
        sViewsWithIds.put(R.id.tv_title_location, 15);
        sViewsWithIds.put(R.id.eventdetail_location, 16);
        sViewsWithIds.put(R.id.rl_code, 17);
        sViewsWithIds.put(R.id.tv_title_eventcode, 18);
        sViewsWithIds.put(R.id.tv_eventcode, 19);
        sViewsWithIds.put(R.id.ll_mapcontent, 20);
        sViewsWithIds.put(R.id.mapView, 21);
        sViewsWithIds.put(R.id.llEventDesc, 22);
        sViewsWithIds.put(R.id.lo_eventdetail, 23);
        sViewsWithIds.put(R.id.iv_detail_dotgreen, 24);
        sViewsWithIds.put(R.id.tv_title_eventdetail, 25);
        sViewsWithIds.put(R.id.imgDescArrow, 26);
        sViewsWithIds.put(R.id.line_title, 27);
        sViewsWithIds.put(R.id.txtEventDesc, 28);
        sViewsWithIds.put(R.id.rl_eventjoinuser, 29);
        sViewsWithIds.put(R.id.lo_eventjoin, 30);
        sViewsWithIds.put(R.id.iv_join_dotgreen, 31);
        sViewsWithIds.put(R.id.iv_eventdetail_user_num, 32);
        sViewsWithIds.put(R.id.iv_arrow_join, 33);
        sViewsWithIds.put(R.id.tv_joinsum, 34);
        // Seven consecutive slots, 35 through 41, are each cast to AsynImageView and passed in the
        // same sequence. The superclass therefore receives them in the order they are numbered
        // here.
        sViewsWithIds.put(R.id.main_fansavator_1, 35);
        sViewsWithIds.put(R.id.main_fansavator_2, 36);
        sViewsWithIds.put(R.id.main_fansavator_3, 37);
        sViewsWithIds.put(R.id.main_fansavator_4, 38);
        sViewsWithIds.put(R.id.main_fansavator_5, 39);
        sViewsWithIds.put(R.id.main_fansavator_6, 40);
        sViewsWithIds.put(R.id.main_fansavator_7, 41);
        sViewsWithIds.put(R.id.rl_eventcomment, 42);
        sViewsWithIds.put(R.id.lo_eventcomment, 43);
        sViewsWithIds.put(R.id.iv_comment_dotgreen, 44);
        sViewsWithIds.put(R.id.iv_eventdetail_commtent_num, 45);
        sViewsWithIds.put(R.id.iv_arrow_comment, 46);
        sViewsWithIds.put(R.id.tv_commentsum, 47);
        sViewsWithIds.put(R.id.view_line_comment, 48);
        sViewsWithIds.put(R.id.ll_eventcomment, 49);
        sViewsWithIds.put(R.id.view_btn_line, 50);
        sViewsWithIds.put(R.id.ll_btn, 51);
        sViewsWithIds.put(R.id.eventdetail_join, 52);
        sViewsWithIds.put(R.id.eventdetail_comment, 53);
    }
    // views
    @NonNull
    private final RelativeLayout mRoot;

    public EventDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 54 is one root slot plus the 53 ids. A new id needs a higher count and a cast at its new
        // index in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private EventDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters, not the slot numbers. The first argument is
        // slot 6 (R.id.eventdetail_city), the second is slot 53 (R.id.eventdetail_comment) and the
        // third is slot 52. Every slot from 1 to 53 appears exactly once. Slots 1, 2, 27, 48 and
        // 50 are cast only to View, so those views may be of any View subclass in the layout.
        // Every other slot needs the exact cast type, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[26]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[31]
            , (android.view.View) bindings[27]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[30]
            , (cc.ralnenex.utils.AsynImageView) bindings[35]
            , (cc.ralnenex.utils.AsynImageView) bindings[36]
            , (cc.ralnenex.utils.AsynImageView) bindings[37]
            , (cc.ralnenex.utils.AsynImageView) bindings[38]
            , (cc.ralnenex.utils.AsynImageView) bindings[39]
            , (cc.ralnenex.utils.AsynImageView) bindings[40]
            , (cc.ralnenex.utils.AsynImageView) bindings[41]
            , (cc.ralnenex.v3.base.BaseMapView) bindings[21]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[48]
            );
        // mapBindings puts the root view in slot 0.
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate the root, so the tag does not linger
        // on the view.
        this.mRoot.setTag(null);
        setRootTag(root);
        // Even without this call, hasPendingBindings would already be true from the all-ones
        // initializer. This call is what actually requests the rebind, and it narrows the flag to
        // one bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending work. hasPendingBindings tests only for nonzero,
                // so the choice of bit does not change its answer.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the lock that invalidateAll and executeBindings take, so the value
        // checked is not a stale copy from another thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only one variable id is recognised. Its value is cast to View and handed to
        // setBoundView.
        if (120 == variableId) {
            setBoundView((android.view.View) variable);
        }
        else {
            // Returns false for every other id, so a caller can detect a variable that this layout
            // does not declare.
            variableSet = false;
                }
        return variableSet;
    }

    /**
     * Assigns mView directly. It sets no dirty bit and requests no rebind, so a new view here does
     * not by itself start a binding pass.
     */
    public void setBoundView(@Nullable android.view.View BoundView) {
                this.mView = BoundView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the super call registered zero local observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the entire pass; no data is written to any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
