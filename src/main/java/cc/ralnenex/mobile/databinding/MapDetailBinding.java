/*
 * Binds a detail layout rooted in a relative layout: the views are resolved once into a 44-slot
 * array, most found by id and one slot holding an included title bar binding, and handed to the
 * superclass as typed fields. No expressions are bound here; the dirty-flag word only records that
 * a rebind is pending, and each rebind is delegated to the header binding held by the superclass.
 * invalidateAll, hasPendingBindings and executeBindings each combine this class's flags with the
 * header's state, while setVariable accepts a single variable id that stores a View.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class MapDetailBinding extends ActivityDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // 44 is the slot count also passed to mapBindings below; slot 0 holds the root and every
        // other slot holds one view or the included binding.
        INCLUDES = new ViewDataBinding.IncludedLayouts(44);
        // The included layout sits inside the view at slot 1 and its binding is stored in slot 2,
        // which the constructor casts to TitleBarBinding.
        INCLUDES.setIncludes(1, 
            new String[] {"include_nav_v4_itt"},
            new int[] {2},
            new int[] {cc.ralnenex.mobile.R.layout.include_nav_v4_itt});
        // Each id fills the slot it maps to, and that number must match the bindings index the
        // constructor reads for the view; for example R.id.avaspeed maps to 14, and bindings[14]
        // is cast to TextView as the first view argument to super.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.ll_mapcontent, 3);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.mWebView, 4);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.mapView, 5);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.ll_data, 6);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.tv_title_distance, 7);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.distance, 8);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.v_distance_line, 9);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.tv_title_sporttime, 10);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.sporttime, 11);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.v_sporttime_line, 12);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.tv_title_avaspeed, 13);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.avaspeed, 14);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.line_data, 15);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.ll_share, 16);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.tv_title_sharetofriends, 17);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.ll_routevisible, 18);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.iv_bg, 19);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.cursor, 20);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.iv_open, 21);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.iv_friend, 22);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.iv_my, 23);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.line_share, 24);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.rl_equipment, 25);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.tv_equipment_lab, 26);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.iv_equipment, 27);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.tv_equipment, 28);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.iv_arrow, 29);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.line_equipment, 30);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.rl_linename, 31);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.tv_title_lab, 32);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.et_title, 33);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.iv_textedit, 34);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.tv_tongqin, 35);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.iv_tongqin, 36);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.rl_content, 37);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.tv_desc_lab, 38);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.et_content, 39);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.rlVisible, 40);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.tv_private_lab, 41);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.tv_private_name, 42);
        VIEWS_WITH_IDS.put(cc.ralnenex.mobile.R.id.iv_finish, 43);
    }
    /**
     * Starts at -1 so every bit reads dirty, but the constructor's invalidateAll call replaces it
     * with 0x4 right away; any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Resolves the layout's views into a 44-slot array in one pass, then hands that array to the
     * private constructor.
     */
    public MapDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 44, INCLUDES, VIEWS_WITH_IDS));
    }
    private MapDetailBinding(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        // The local field count of 1 matches the single observed field handled in onFieldChange;
        // the order of the casts must follow the superclass constructor's parameters, so a swapped
        // slot either throws ClassCastException or binds the wrong view.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[39]
            , (android.widget.EditText) bindings[33]
            , (TitleBarBinding) bindings[2]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[19]
            , (cc.ralnenex.utils.AsynImageView) bindings[27]
            , (com.selrerix.helper.view.ButtonTextView) bindings[43]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[36]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[24]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.webkit.WebView) bindings[4]
            , (cc.ralnenex.v3.base.BaseMapView) bindings[5]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[35]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            );
        // Tags used while mapping views are cleared once the views are held in fields.
        this.layoutBottom.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind before the binding is used.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate value here; any nonzero flag keeps hasPendingBindings
                // true until executeBindings clears it.
                mDirtyFlags = 0x4L;
        }
        // The header is invalidated too, because this binding's rebind only executes the header's
        // bindings.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with this class's flags clear, pending work in the header counts, since
        // executeBindings runs it.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 27 is accepted and routed to setView; any other id returns false so
            // the caller knows nothing was set, and a non-View value for id 27 throws
            // ClassCastException.
            if (27 == variableId) {
                setView((View) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

    /**
     * Stores the view without setting a dirty bit or requesting a rebind, since executeBindings
     * never reads it.
     */
    public void setView(@Nullable View View) {
        this.view = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the one observed field counted in the super call; its changes are
            // handled as changes to a TitleBarBinding.
            case 0 :
                return onChangeViewModel((TitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TitleBarBinding ViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the 0x1 dirty bit and reports a change; other field ids return
            // false and leave the flags untouched.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before any work starts, so a change reported during
            // execution sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings immediately, as part of this same pass.
        executeBindingsOn(header);
    }
}
