/*
 * Fills a list row from a Dynamic object. setDynamic stores the object and marks it dirty, and
 * requestRebind schedules executeBindings, which reads content, user name and user title from the
 * nested ContentBean and writes them into three TextViews. A long bitmask, changed only while
 * holding the instance lock, records what must be rebound; executeBindings copies it and clears it
 * before touching any view. The constructor maps the inflated views into a seven-slot array, hands
 * them to the superclass and forces a first full bind.
 */
package cc.ralnenex.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public class ItemDynamicBindingImpl extends ItemDynamicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id, each given a fixed slot in the bindings array; the other
        // slots, 0 to 3, hold the root and the views located by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vg_top, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemDynamicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the bindings array size, which must cover the highest slot index used in
        // sViewsWithIds, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemDynamicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tags on the root and the three bound TextViews once mapBindings has
        // used them to locate these views.
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        this.tvUserName.setTag(null);
        this.tvUserTitle.setTag(null);
        setRootTag(root);
        // Leaves the dirty mask at the full-invalidate bit, so the first executeBindings fills
        // every text view even if setDynamic is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x2 is the full-invalidate bit, and the 0x3 mask in
                // executeBindings treats it the same as a changed dynamic.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, telling the caller this layout has no such
        // variable.
        if (34 == variableId) {
            setDynamic((cc.ralnenex.v3.model.dto.dynamic.Dynamic) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDynamic(@Nullable cc.ralnenex.v3.model.dto.dynamic.Dynamic Dynamic) {
        this.mDynamic = Dynamic;
        synchronized(this) {
            // Bit 0x1 marks the dynamic variable as changed; it is ORed in so a pending full
            // invalidate is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never
        // requests a rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means a change that lands during the view
            // updates sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dynamicContentUserName = null;
        java.lang.String dynamicContentUserTitle = null;
        cc.ralnenex.v3.model.dto.dynamic.Dynamic dynamic = mDynamic;
        boolean dynamicContentUserTitleIsNull = false;
        java.lang.String dynamicContent = null;
        int dynamicContentVisibility = 0;
        boolean dynamicContentContentIsNull = false;
        cc.ralnenex.v3.model.dto.dynamic.Dynamic.ContentBean dynamicContent_ = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null dynamic or a null content bean leaves all three strings null.
                if (dynamic != null) {
                    // read dynamic.content
                    dynamicContent_ = dynamic.getContent();
                }


                if (dynamicContent_ != null) {
                    // read dynamic.content.user_name
                    dynamicContentUserName = dynamicContent_.getUser_name();
                    // read dynamic.content.user_title
                    dynamicContentUserTitle = dynamicContent_.getUser_title();
                    // read dynamic.content.content
                    dynamicContent = dynamicContent_.getContent();
                }


                // read dynamic.content.user_title == null
                dynamicContentUserTitleIsNull = dynamicContentUserTitle == null;
                // read dynamic.content.content == null
                dynamicContentContentIsNull = dynamicContent == null;
            if((dirtyFlags & 0x3L) != 0) {
                if(dynamicContentUserTitleIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dynamicContentContentIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read dynamic.content.user_title == null ? "无头衔" : dynamic.content.user_title
                dynamicContentUserTitle = ((dynamicContentUserTitleIsNull) ? ("无头衔") : (dynamicContentUserTitle));
                // read dynamic.content.content == null ? View.GONE : View.VISIBLE
                dynamicContentVisibility = ((dynamicContentContentIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Views are written only when bit 0x1 or 0x2 was set, the same condition under which the
        // values above were computed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, dynamicContent);
            this.tvContent.setVisibility(dynamicContentVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, dynamicContentUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserTitle, dynamicContentUserTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
