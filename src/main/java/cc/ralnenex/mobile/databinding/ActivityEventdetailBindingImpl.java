/*
 * Connects the 53 identified views of the event-detail layout, plus its root, to the fields of
 * ActivityEventdetailBinding. A static table assigns each view ID a slot from 1 to 53, mapBindings
 * fills a 54-entry array by those slots, and the private constructor casts each entry and passes
 * it to the superclass in field order. The layout's only variable is the "view" reference, which
 * is stored but read by no expression, so executeBindings only clears the dirty flags.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the object's lock.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cc.ralnenex.mobile.R;

public class ActivityEventdetailBindingImpl extends ActivityEventdetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each ID gets its own slot, and slot 0 is reserved for the root. Adding an identified
        // view means adding a slot here, raising the array size passed to mapBindings, and
        // inserting its cast at the matching position in the constructor call.
        sViewsWithIds = new android.util.SparseIntArray();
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
    private final android.widget.RelativeLayout mboundView0;

    public ActivityEventdetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 54 is the highest slot (53) plus one. An ID that mapBindings does not find in the
        // inflated tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private ActivityEventdetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in the superclass's parameter order, not slot order. bindings[6]
        // (eventdetail_city) becomes eventdetailCity first, bindings[53] becomes
        // eventdetailComment second, and bindings[48] (view_line_comment) comes last. A cast to
        // the wrong widget type throws ClassCastException during construction.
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
        // Slot 0 is the root itself, kept privately as mboundView0 because it has no public field.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that was used to find this root during mapBindings; setRootTag then ties
        // the root to this binding so the binding can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass through executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is only a nonzero mark: hasPendingBindings reports true from here until
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writes, so the check sees a settled value even while
            // a rebind is being scheduled.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 121 is the id of the "view" variable
        if (121 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            // Any other variable ID returns false, which tells the caller this layout does not
            // declare that variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable android.view.View View) {
        // No dirty bit or change notification follows, so storing a new view triggers no rebind.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change ever
        // calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a binding pass consists only of resetting the flags
            // to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
