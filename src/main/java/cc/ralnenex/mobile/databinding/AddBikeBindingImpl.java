/*
 * Binds the add-bike screen's views to an AddBikeMv view model and an AddBikeActivity.Click
 * handler. Setters and observable field changes OR bits into mDirtyFlags under the object lock and
 * then request a rebind. executeBindings later snapshots and clears those bits, calls only the
 * getters whose bits are set, and pushes the values into texts, visibilities, a brand logo and
 * click listeners. Six PositionClickListener instances report back to onItemClick with fixed ids,
 * and onItemClick dispatches to the handler as it is at click time. invalidateAll sets the one bit
 * that every update mask contains, forcing a full pass.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class AddBikeBindingImpl extends AddBikeBinding implements cc.ralnenex.mobile.click.PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of views that carry no binding expression to slots 13 to 19 of the
     * bindings array; slots 0 to 12 are views found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.toolbar, 13);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ivBrandArrow, 14);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ivDescArrow, 15);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ivTypeArrow, 16);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.ivWheelArrow, 17);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.sw_light, 18);
        sViewsWithIds.put(cc.ralnenex.mobile.R.id.sw_defence, 19);
    }

    /**
     * Slot 0 of the bindings array; it is kept only so its tag can be cleared.
     */
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Each listener is fixed to an id that onItemClick maps to a handler method: 1 save, 2 brand,
     * 3 desc, 4 type, 5 wheel, 6 delete.
     */
    private final android.view.View.OnClickListener mDescCallback;
    private final android.view.View.OnClickListener mSaveCallback;
    private final android.view.View.OnClickListener mWheelCallback;
    private final android.view.View.OnClickListener mDeleteCallback;
    private final android.view.View.OnClickListener mBrandCallback;
    private final android.view.View.OnClickListener mTypeCallback;

    public AddBikeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 20 slots, enough for the highest index used below, 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private AddBikeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observable field count: slot 0 holds the view model registered by
        // setViewModel. The casts pick views by slot, so the arguments follow the superclass
        // constructor's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (cc.ralnenex.v3.view.switchbutton.SwitchButton) bindings[19]
            , (cc.ralnenex.v3.view.switchbutton.SwitchButton) bindings[18]
            , (cc.ralnenex.v3.view.Toolbar) bindings[13]
            , (com.allen.library.SuperTextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (com.allen.library.SuperTextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.iconTwo.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rowOne.setTag(null);
        this.rowTwo.setTag(null);
        this.rowThree.setTag(null);
        this.rowFour.setTag(null);
        this.superTextOne.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.superTextTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // The listeners need this, so they are built after the superclass constructor;
        // executeBindings attaches them only on a full refresh.
        mDescCallback = new cc.ralnenex.mobile.click.PositionClickListener(this, 3);
        mSaveCallback = new cc.ralnenex.mobile.click.PositionClickListener(this, 1);
        mWheelCallback = new cc.ralnenex.mobile.click.PositionClickListener(this, 5);
        mDeleteCallback = new cc.ralnenex.mobile.click.PositionClickListener(this, 6);
        mBrandCallback = new cc.ralnenex.mobile.click.PositionClickListener(this, 2);
        mTypeCallback = new cc.ralnenex.mobile.click.PositionClickListener(this, 4);
        // Replaces the all-ones start value of mDirtyFlags with 0x800, so the first pass binds
        // every view and attaches all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x800, so this single bit
                // refreshes all views.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns false for an unhandled id so the caller knows the variable was not applied.
            // A null value for a handled id is still forwarded and counted as set.
            if (78 == variableId) {
                setViewModel((cc.ralnenex.v3.activity.bike.add.model.AddBikeMv) variable);
            }
            else if (120 == variableId) {
                setView((android.view.View) variable);
            }
            else if (20 == variableId) {
                setClickHandler((cc.ralnenex.v3.activity.bike.add.AddBikeActivity.Click) variable);
            }
            else {
                variableSet = false;
            } 
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable cc.ralnenex.v3.activity.bike.add.AddBikeActivity.Click ClickHandler) {
        // The handler is read only when a click arrives. Its bit, 0x4, is therefore outside the
        // 0xff9 mask, and a new handler triggers no getter calls, though a rebind is still
        // requested.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable cc.ralnenex.v3.activity.bike.add.model.AddBikeMv ViewModel) {
        // Registers the model in observable slot 0 so its property changes reach onFieldChange;
        // ViewDataBinding drops any model previously held there.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every model mask, so a new model refreshes all model-driven views. The
            // fixed listeners are not re-attached, because that needs 0x800.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    public void setView(@Nullable android.view.View view) {
        // Stores the value without setting a dirty bit or requesting a rebind; executeBindings
        // does not read it.
        this.mDividerView = view;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cc.ralnenex.v3.activity.bike.add.model.AddBikeMv) object, fieldId);
        }
        return false;
    }

    /**
     * Each known field id sets its own dirty bit and returns true so a rebind is scheduled; an
     * unknown id returns false and leaves mDirtyFlags unchanged. Example: a change to field 29
     * sets 0x20, and the next executeBindings passes only the 0x821 test, so only textTwo is
     * updated.
     */
    private boolean onChangeViewModel(cc.ralnenex.v3.activity.bike.add.model.AddBikeMv ViewModel, int fieldId) {
        // whole view model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // brandClickable
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // brandLogoPath
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // desc
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // typeVisible
        else if (fieldId == 115) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // type
        else if (fieldId == 114) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // wheel
        else if (fieldId == 137) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // isQicycleXC650
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // deleteVisible
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the pending bits and clears the field in one locked step, so bits set while this
        // pass runs are kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model every value keeps its default: texts stay null, flags stay false, the
        // superText views and rowThree become GONE, and textOne becomes INVISIBLE.
        cc.ralnenex.v3.activity.bike.add.model.AddBikeMv viewModel = mViewModel;
        java.lang.String viewModelType = null;
        java.lang.String viewModelDesc = null;
        boolean androidBooleanFalseViewModelIsQicycleXC650 = false;
        int viewModelIsQicycleXC650AndroidViewVisibleViewGONE = 0;
        java.lang.String viewModelWheel = null;
        boolean viewModelTypeVisible = false;
        int viewModelTypeVisibleViewVisibleViewGONE = 0;
        boolean viewModelBrandClickable = false;
        java.lang.String viewModelBrandLogoPath = null;
        boolean viewModelDeleteVisible = false;
        int viewModelDeleteVisibleViewVisibleViewINVISIBLE = 0;

        // 0xff9 is 0x1 plus every bit from 0x8 to 0x800; it leaves out 0x2 and 0x4, so a handler
        // change alone skips all getter calls.
        if ((dirtyFlags & 0xff9L) != 0) {


            // 0xa01 combines the model bit, the field-61 bit and the full-refresh bit; the result
            // sets the visibility of both superText views.
            if ((dirtyFlags & 0xa01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isQicycleXC650
                        androidBooleanFalseViewModelIsQicycleXC650 = viewModel.getIsQicycleXC650();
                    }
                if((dirtyFlags & 0xa01L) != 0) {
                    if(androidBooleanFalseViewModelIsQicycleXC650) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read androidBoolean_false_viewModel_isQicycleXC650 ? View.VISIBLE : View.GONE
                    viewModelIsQicycleXC650AndroidViewVisibleViewGONE = ((androidBooleanFalseViewModelIsQicycleXC650) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The brand clickability feeds the setOnClick call on rowOne.
            if ((dirtyFlags & 0x809L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.brandClickable
                        viewModelBrandClickable = viewModel.getBrandClickable();
                    }
            }
            // Type visibility decides whether rowThree shows; false gives GONE.
            if ((dirtyFlags & 0x841L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.typeVisible
                        viewModelTypeVisible = viewModel.getTypeVisible();
                    }
                if((dirtyFlags & 0x841L) != 0) {
                    if(viewModelTypeVisible) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read viewModel_typeVisible_View_VISIBLE_View_GONE
                    viewModelTypeVisibleViewVisibleViewGONE = viewModelTypeVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Delete visibility uses INVISIBLE rather than GONE, so textOne keeps its space in the
            // layout while hidden.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deleteVisible
                        viewModelDeleteVisible = viewModel.getDeleteVisible();
                    }
                if((dirtyFlags & 0xc01L) != 0) {
                    if(viewModelDeleteVisible) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read viewModel_deleteVisible_View_VISIBLE_View_INVISIBLE
                    viewModelDeleteVisibleViewVisibleViewINVISIBLE = viewModelDeleteVisible ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            if ((dirtyFlags & 0x821L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.desc
                        viewModelDesc = viewModel.getDesc();
                    }
            }
            if ((dirtyFlags & 0x881L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.type
                        viewModelType = viewModel.getType();
                    }
            }
            if ((dirtyFlags & 0x901L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wheel
                        viewModelWheel = viewModel.getWheel();
                    }
            }
            if ((dirtyFlags & 0x811L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.brandLogoPath
                        viewModelBrandLogoPath = viewModel.getBrandLogoPath();
                    }
            }
        }

        // A static method on the model class receives iconTwo and the path; the path is null when
        // the model is null.
        if ((dirtyFlags & 0x811L) != 0) {

            cc.ralnenex.v3.activity.bike.add.model.AddBikeMv.bindBikeBrandLogo(this.iconTwo, viewModelBrandLogoPath);
        }

        if ((dirtyFlags & 0x809L) != 0) {

            // ViewBindingAdapter.setOnClick attaches mBrandCallback and sets rowOne's clickability
            // from brandClickable.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.rowOne, mBrandCallback, viewModelBrandClickable);
        }
        // These listeners never change, so they are attached only under bit 0x800, which only
        // invalidateAll sets.
        if ((dirtyFlags & 0x800L) != 0) {

            this.rowTwo.setOnClickListener(mDescCallback);
            this.rowThree.setOnClickListener(mTypeCallback);
            this.rowFour.setOnClickListener(mWheelCallback);
            this.textOne.setOnClickListener(mDeleteCallback);
            this.textThree.setOnClickListener(mSaveCallback);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            this.rowThree.setVisibility(viewModelTypeVisibleViewVisibleViewGONE);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            // Both views share the one visibility value computed from the field-61 flag.
            this.superTextOne.setVisibility(viewModelIsQicycleXC650AndroidViewVisibleViewGONE);
            this.superTextTwo.setVisibility(viewModelIsQicycleXC650AndroidViewVisibleViewGONE);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.textOne.setVisibility(viewModelDeleteVisibleViewVisibleViewINVISIBLE);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textTwo, viewModelDesc);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textFour, viewModelType);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textFive, viewModelWheel);
        }
    }

    @Override
    public final void onItemClick(int arg0, View callbackArg_1) {
        cc.ralnenex.v3.activity.bike.add.AddBikeActivity.Click clickHandler = mClickHandler;
        boolean clickHandlerJavaLangObjectNull = false;



        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        switch(arg0) {
            case 1: {
                if (clickHandlerJavaLangObjectNull) {



                    clickHandler.saveBike();
                }
                break;
            }
            case 6: {
                if (clickHandlerJavaLangObjectNull) {



                    clickHandler.deleteBike();
                }
                break;
            }
            case 3: {
                if (clickHandlerJavaLangObjectNull) {



                    clickHandler.setDesc();
                }
                break;
            }
            case 2: {
                if (clickHandlerJavaLangObjectNull) {



                    clickHandler.setBrand();
                }
                break;
            }
            case 5: {
                if (clickHandlerJavaLangObjectNull) {



                    clickHandler.setWheel();
                }
                break;
            }
            case 4: {
                if (clickHandlerJavaLangObjectNull) {



                    clickHandler.setType();
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows the flags to 0x800.
     */
    private  long mDirtyFlags = 0xffffffff_ffffffffL;
}
