/*
 * Binds the bike-add screen's views to an AddBikeMv model and forwards row clicks to an
 * AddBikeActivity.Click handler. Setters and model change events OR bits into mDirtyFlags and
 * request a rebind. executeBindings then swaps the flags to zero under the lock and refreshes only
 * the views whose masks overlap the captured flags. Each observed model property has its own bit
 * from 0x8 to 0x200, 0x1 marks a new model reference and 0x400 a full refresh, so the mask 0x481
 * refreshes the type text for any of those three causes. Five click listeners carry source ids 1
 * to 5, which _internalCallbackOnClick maps back to handler methods.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cc.ralnenex.mobile.R;

public class ActivityBikeAddBindingImpl extends ActivityBikeAddBinding implements cc.ralnenex.mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps a view to a slot in the 21-entry bindings array; the constructor casts slot
        // N to the matching view type, so these numbers must agree with the casts below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.car_name_tv, 12);
        sViewsWithIds.put(R.id.ivDescArrow, 13);
        sViewsWithIds.put(R.id.ivTypeArrow, 14);
        sViewsWithIds.put(R.id.wheel_label_tv, 15);
        sViewsWithIds.put(R.id.ivWheelArrow, 16);
        sViewsWithIds.put(R.id.tv_light, 17);
        sViewsWithIds.put(R.id.sw_light, 18);
        sViewsWithIds.put(R.id.tv_defence, 19);
        sViewsWithIds.put(R.id.sw_defence, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Root layout and its inner container, taken from slots 0 and 1; no binding expression writes
     * to them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private cc.ralnenex.mobile.generated.callback.OnClickListener mCallback17;
    /**
     * Created once in the constructor; each remembers a source id, mCallback15 holding 1 up to
     * mCallback19 holding 5, and passes it back to _internalCallbackOnClick.
     */
    private cc.ralnenex.mobile.generated.callback.OnClickListener mCallback15;
    private cc.ralnenex.mobile.generated.callback.OnClickListener mCallback19;
    private cc.ralnenex.mobile.generated.callback.OnClickListener mCallback16;
    private cc.ralnenex.mobile.generated.callback.OnClickListener mCallback18;

    /**
     * mapBindings walks the root view and collects 21 views into an array, which the private
     * constructor then unpacks by slot.
     */
    public ActivityBikeAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityBikeAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only the model, registered as local field 0 in setMv, is
        // observed for changes.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (cc.ralnenex.v3.view.switchbutton.SwitchButton) bindings[20]
            , (cc.ralnenex.v3.view.switchbutton.SwitchButton) bindings[18]
            , (com.allen.library.SuperTextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (com.allen.library.SuperTextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tags mapBindings used to find these views, then marks the root so the binding
        // can be looked up from it.
        this.ivBrandArrow.setTag(null);
        this.ivBrandLogo.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rlBrand.setTag(null);
        this.rlDelet.setTag(null);
        this.rlDesc.setTag(null);
        this.rlType.setTag(null);
        this.rlWheel.setTag(null);
        this.tvDesc.setTag(null);
        this.tvType.setTag(null);
        this.tvWheel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 3);
        mCallback15 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 1);
        mCallback19 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 5);
        mCallback16 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 2);
        mCallback18 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 4);
        // Ends with a full invalidation so the first executeBindings pass applies every view,
        // including the one-time listener wiring under 0x400.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x400 instead of ORing; every mask in executeBindings
                // includes 0x400, so the next pass rereads every model value.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x4 from setClick.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout; 79 and 20 are the same ids these setters pass to notifyPropertyChanged.
        if (79 == variableId) {
            setMv((cc.ralnenex.v3.activity.bike.add.model.AddBikeMv) variable);
        }
        else if (121 == variableId) {
            setView((android.view.View) variable);
        }
        else if (20 == variableId) {
            setClick((cc.ralnenex.v3.activity.bike.add.AddBikeActivity.Click) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMv(@Nullable cc.ralnenex.v3.activity.bike.add.model.AddBikeMv Mv) {
        // Registering the model as local field 0 routes its property-change events through
        // onFieldChange to onChangeMv; a new model replaces the old registration and null removes
        // it.
        updateRegistration(0, Mv);
        this.mMv = Mv;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    @Override
    public void setView(@Nullable android.view.View view) {
        // Only stores the view; it sets no dirty bit, requests no rebind, and executeBindings
        // never reads mView.
        this.mView = view;
    }
    @Override
    public void setClick(@Nullable cc.ralnenex.v3.activity.bike.add.AddBikeActivity.Click Click) {
        // Changing the handler changes no view, because the listeners read mClick at click time;
        // bit 0x4 appears in no executeBindings mask.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is observed; any other local id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMv((cc.ralnenex.v3.activity.bike.add.model.AddBikeMv) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMv(cc.ralnenex.v3.activity.bike.add.model.AddBikeMv Mv, int fieldId) {
        // Maps each model property id to its own dirty bit and returns true so a rebind follows.
        // Field id 0 sets 0x1, the same bit as a new model, which every model mask includes.
        // Example: field id 115 sets 0x80, which only the 0x481 mask for the type text and the
        // outer 0x7f9 test match.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 116) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 115) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 138) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With mv null these defaults are applied: null texts, and false flags that give an
        // invisible brand arrow, a gone type row and an invisible delete row.
        java.lang.String mvType = null;
        cc.ralnenex.v3.activity.bike.add.AddBikeActivity.Click click = mClick;
        java.lang.String mvDesc = null;
        int mvTypeVisibleViewGONEViewVISIBLE = 0;
        cc.ralnenex.v3.activity.bike.add.model.AddBikeMv mv = mMv;
        java.lang.String mvWheel = null;
        int mvDeleteVisibleViewINVISIBLEViewVISIBLE = 0;
        boolean mvBrandClickable = false;
        java.lang.String mvBrandLogoPath = null;
        int mvBrandClickableViewVISIBLEViewINVISIBLE = 0;
        boolean mvTypeVisible = false;
        boolean mvDeleteVisible = false;

        // 0x7f9 is the union of all model masks below, so a pass caused only by 0x4 skips every
        // model read.
        if ((dirtyFlags & 0x7f9L) != 0) {


            if ((dirtyFlags & 0x481L) != 0) {
                    if (mv != null) {
                        // read mv.type
                        mvType = mv.getType();
                    }
            }
            if ((dirtyFlags & 0x421L) != 0) {
                    if (mv != null) {
                        // read mv.desc
                        mvDesc = mv.getDesc();
                    }
            }
            if ((dirtyFlags & 0x501L) != 0) {
                    if (mv != null) {
                        // read mv.wheel
                        mvWheel = mv.getWheel();
                    }
            }
            // brandClickable drives two views: the arrow becomes INVISIBLE when false, keeping its
            // space, and rlBrand keeps its listener but is made unclickable.
            if ((dirtyFlags & 0x409L) != 0) {

                    if (mv != null) {
                        // read mv.brandClickable
                        mvBrandClickable = mv.getBrandClickable();
                    }
                if((dirtyFlags & 0x409L) != 0) {
                    if(mvBrandClickable) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read mv.brandClickable ? View.VISIBLE : View.INVISIBLE
                    mvBrandClickableViewVISIBLEViewINVISIBLE = ((mvBrandClickable) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x411L) != 0) {
                    if (mv != null) {
                        // read mv.brandLogoPath
                        mvBrandLogoPath = mv.getBrandLogoPath();
                    }
            }
            // Unlike the brand arrow, a hidden type row uses GONE, so it takes no space in the
            // layout.
            if ((dirtyFlags & 0x441L) != 0) {

                    if (mv != null) {
                        // read mv.typeVisible
                        mvTypeVisible = mv.getTypeVisible();
                    }
                if((dirtyFlags & 0x441L) != 0) {
                    if(mvTypeVisible) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read mv.typeVisible ? View.VISIBLE : View.GONE
                    mvTypeVisibleViewGONEViewVISIBLE = ((mvTypeVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x601L) != 0) {

                    if (mv != null) {
                        // read mv.deleteVisible
                        mvDeleteVisible = mv.getDeleteVisible();
                    }
                if((dirtyFlags & 0x601L) != 0) {
                    if(mvDeleteVisible) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read mv.deleteVisible ? View.VISIBLE : View.INVISIBLE
                    mvDeleteVisibleViewINVISIBLEViewVISIBLE = ((mvDeleteVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        if ((dirtyFlags & 0x409L) != 0) {

            this.ivBrandArrow.setVisibility(mvBrandClickableViewVISIBLEViewINVISIBLE);
            // Attaches mCallback15 and sets clickability from the model in one call, so the brand
            // row responds only while brandClickable is true.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.rlBrand, mCallback15, mvBrandClickable);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            // The path is passed through as is, null included when mv is null.
            cc.ralnenex.v3.activity.bike.add.model.AddBikeMv.bindBikeBrandLogo(this.ivBrandLogo, mvBrandLogoPath);
        }
        // These four rows get their listeners only on the full-refresh pass; the listener objects
        // never change, so wiring them once is enough.
        if ((dirtyFlags & 0x400L) != 0) {

            this.rlDelet.setOnClickListener(mCallback19);
            this.rlDesc.setOnClickListener(mCallback16);
            this.rlType.setOnClickListener(mCallback17);
            this.rlWheel.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.rlDelet.setVisibility(mvDeleteVisibleViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            this.rlType.setVisibility(mvTypeVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            // Each text is set only when its own property bit, the model bit or the full-refresh
            // bit is present, and a null string from a null model is passed through.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, mvDesc);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvType, mvType);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWheel, mvWheel);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids map to rows: 1 brand, 2 description, 3 type, 4 wheel, 5 delete.
        switch(sourceId) {
            // mClick is read once into a local so a concurrent setClick cannot null it between the
            // check and the call; with no handler set, the click does nothing.
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull_1 = false;
                // click
                cc.ralnenex.v3.activity.bike.add.AddBikeActivity.Click click_1 = mClick;


                clickJavaLangObjectNull_1 = (click_1) != (null);
                if (clickJavaLangObjectNull_1) {




                    click_1.setType();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull_3 = false;
                // click
                cc.ralnenex.v3.activity.bike.add.AddBikeActivity.Click click_3 = mClick;


                clickJavaLangObjectNull_3 = (click_3) != (null);
                if (clickJavaLangObjectNull_3) {




                    click_3.setBrand();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull_5 = false;
                // click
                cc.ralnenex.v3.activity.bike.add.AddBikeActivity.Click click_5 = mClick;


                clickJavaLangObjectNull_5 = (click_5) != (null);
                if (clickJavaLangObjectNull_5) {




                    click_5.deleteNotice();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull_7 = false;
                // click
                cc.ralnenex.v3.activity.bike.add.AddBikeActivity.Click click_7 = mClick;


                clickJavaLangObjectNull_7 = (click_7) != (null);
                if (clickJavaLangObjectNull_7) {




                    click_7.setDesc();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull_9 = false;
                // click
                cc.ralnenex.v3.activity.bike.add.AddBikeActivity.Click click_9 = mClick;


                clickJavaLangObjectNull_9 = (click_9) != (null);
                if (clickJavaLangObjectNull_9) {




                    click_9.setWheel();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
