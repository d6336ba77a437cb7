/*
 * Binds a title bar to an IncludeNavModel, showing navRightName in cancelText and navTitle in
 * titleText. setNavModel stores the model and sets bit 0x4. executeBindings then re-reads both
 * ObservableFields and registers them as observed local fields 0 and 1, so a later change to
 * either field sets bit 0x1 or 0x2 and refreshes only its own text view. Bit 0x8, set by
 * invalidateAll, forces both texts at once.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.module.sendbug.IncludeNavModel;

public class TitleNavBinding extends SendBugNavBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids fill slots 3 to 12 of the 13-slot array; slots 0 to 2 are the views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status, 3);
        sViewsWithIds.put(R.id.nav_leftbtn, 4);
        sViewsWithIds.put(R.id.nav_rightimg, 5);
        sViewsWithIds.put(R.id.nav_rightbtn_sec, 6);
        sViewsWithIds.put(R.id.vNote, 7);
        sViewsWithIds.put(R.id.nav_rightsecbtn, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
        sViewsWithIds.put(R.id.iv_refrash, 10);
        sViewsWithIds.put(R.id.iv_rightbtn_sec, 11);
        sViewsWithIds.put(R.id.iv_progress, 12);
    }

    public TitleNavBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TitleNavBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: navRightName at index 0 and navTitle at index 1, matching
        // onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 2
            , (cc.ralnenex.v3.view.MyProgressView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (cc.ralnenex.v3.view.StatusBarView) bindings[3]
            , (TextView) bindings[2]
            , (android.view.View) bindings[7]
            );
        this.titleLayout.setTag(null);
        this.cancelText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets 0x8, which passes both the 0xd and 0xe masks, so the first pass fills both texts,
        // with null while no model is set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 80 is this layout's id for navModel; setNavModel passes the same id to
        // notifyPropertyChanged.
        if (80 == variableId) {
            setNavModel((IncludeNavModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNavModel(@Nullable IncludeNavModel NavModel) {
        // Bit 0x4 lies in both masks, so a new model refreshes both texts and moves both
        // registrations to the new model's fields.
        this.navModel = NavModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration in executeBindings: 0 for
        // navRightName, 1 for navTitle.
        switch (localFieldId) {
            case 0 :
                return onChangeNavRightName((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeNavTitle((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavRightName(android.databinding.ObservableField<String> NavRightName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // fieldId 0 means the field's value changed. The bit passes only the 0xd mask,
                    // so only cancelText is rewritten.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNavTitle(android.databinding.ObservableField<String> NavTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String NavRightNameGet = null;
        cc.ralnenex.v3.module.sendbug.IncludeNavModel navModel = this.navModel;
        java.lang.String NavTitleGet = null;

        // 0xf is the union of all four bits. 0xd is 0x1, 0x4 and 0x8 for navRightName, and 0xe is
        // 0x2, 0x4 and 0x8 for navTitle. For example, after only navTitle changes the flags are
        // 0x2: 0x2 & 0xd is 0 and 0x2 & 0xe is 0x2, so only titleText is set.
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xdL) != 0) {
                    // read navModel.navRightName
                    android.databinding.ObservableField<String> NavRightName = null;
                    if (navModel != null) {
                            NavRightName = navModel.navRightName;
                    }
                    // Registering index 0 with the current field replaces any earlier
                    // registration, so a replaced model's field stops triggering rebinds; null
                    // drops the registration.
                    updateRegistration(0, NavRightName);

                    // A missing model or field leaves the text null, which clears cancelText.
                    if (NavRightName != null) {
                            // read navModel.navRightName.get()
                            NavRightNameGet = NavRightName.get();
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    // read navModel.navTitle
                    android.databinding.ObservableField<String> NavTitle = null;
                    if (navModel != null) {
                            NavTitle = navModel.navTitle;
                    }
                    // Same replacement rule as index 0, applied to navTitle.
                    updateRegistration(1, NavTitle);

                    if (NavTitle != null) {
                            // read navModel.navTitle.get()
                            NavTitleGet = NavTitle.get();
                    }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Uses the same mask as the read above, so cancelText is written only on passes that
            // actually fetched navRightName.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cancelText, NavRightNameGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Guarded like cancelText, so titleText keeps its value on passes that only touched
            // navRightName.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, NavTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navModel.navRightName
        flag 1 (0x2L): navModel.navTitle
        flag 2 (0x4L): navModel
        flag 3 (0x8L): null
    flag mapping end*/
}
