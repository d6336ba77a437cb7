/*
 * Fills V4ItemLiveBinding's fields from the v4_item_live view tree. The 28 slots are: 0, the root
 * LinearLayout; 1, the include_devider child binding; and 2 to 27, views found by id. No variables
 * or fields are observed. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each act on this binding and then pass the same call on to the include, so the child refreshes
 * whenever the parent does.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class V4ItemLiveBindingImpl extends V4ItemLiveBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to 28 slots. At root slot 0, the include_devider layout is placed in slot 1, which
        // bindings[1] is later cast from.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0, 
            new String[] {"include_devider"},
            new int[] {1},
            new int[] {cc.ralnenex.mobile.R.layout.include_devider});
        // Ids take slots 2 to 27, after the root and the include. For example, gridview goes to
        // slot 16, and bindings[16] is the second argument of the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_head, 2);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_useravator, 3);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.aiv_useravator, 4);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_sex, 5);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_username, 6);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_role, 7);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ivPosition, 8);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_title, 9);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rlUnCollect, 10);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_content, 11);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rlLiveImgContent, 12);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ivPhoto, 13);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ivLongImageLogo, 14);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.iv_play, 15);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.gridview, 16);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.vMultiImageBottomBlank, 17);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.v_line1, 18);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.llCityAndTime, 19);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tvCity, 20);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_pubtime, 21);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ll_content_reply, 22);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ll_bottomnav, 23);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_btn_praise, 24);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_praise_count, 25);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.rl_btn_reply, 26);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.tv_reply_count, 27);
    }
    // views
    @NonNull
    private final cc.ralnenex.mobile.databinding.IncludeDeviderBinding mboundView0;

    public V4ItemLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: the root, the include and 26 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private V4ItemLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0: the include is reached as a contained binding, not as an observed
        // field, so onFieldChange has nothing to handle. bindings[0] fills llHorizontal, so the
        // root must be a LinearLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (cc.ralnenex.v3.view.SodukuGridView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (cc.ralnenex.view.ItemImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (cc.ralnenex.v3.view.LinkTextView) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[17]
            );
        // llHorizontal is the root, so this clears the root's tag after mapping.
        this.llHorizontal.setTag(null);
        // The include binding has no field in V4ItemLiveBinding, so it is kept only in this
        // private field.
        this.mboundView0 = (cc.ralnenex.mobile.databinding.IncludeDeviderBinding) bindings[1];
        // Registers the include as a child of this binding, so that the child's rebind requests
        // are routed through this one.
        setContainedBinding(this.mboundView0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with the single bit this class uses.
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated as well, so a full refresh reaches the divider include.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The method returns true if this mask is set or the include reports pending work. The
            // include is checked outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and ignores the value, since no variables are declared.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner as this binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, any change report is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared first, so a request that arrives while the child runs sets a new
            // bit.
            mDirtyFlags = 0;
        }
        // This binding sets no views of its own. Its whole rebind is the include's pending work.
        androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
