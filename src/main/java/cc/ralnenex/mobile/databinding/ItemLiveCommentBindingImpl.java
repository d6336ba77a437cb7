/*
 * Fills a comment row from a LiveCommentItem and forwards taps on it to that item. setData stores
 * the item, sets dirty bit 0x1 and requests a rebind; executeBindings copies time, name, title and
 * avatar into the views and shows the delete area only when the item is deleteable. Four click
 * listeners with source ids 1 to 4 are made once in the constructor and attached only on a full
 * bind, and each routes to _internalCallbackOnClick, which reads mData at tap time. mDirtyFlags
 * ties these together and is used inside blocks synchronized on this binding.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.v3.activity.live.LiveCommentItem;

/**
 * Implementing Listener lets the four callback objects call back into _internalCallbackOnClick
 * with their source id.
 */
public class ItemLiveCommentBindingImpl extends ItemLiveCommentBinding implements cc.ralnenex.mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no expression are placed in slots 7 to 10 of the 11-slot array
        // built by mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_sex, 7);
        sViewsWithIds.put(R.id.iv_role, 8);
        sViewsWithIds.put(R.id.iv_delete, 9);
        sViewsWithIds.put(R.id.commentlist_content, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback64;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;

    public ItemLiveCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an 11-element array indexed 0 to 10, and the constructor below casts
        // each slot to the view type it expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemLiveCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (AsynImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.commentlistPosttime.setTag(null);
        this.commentlistUseravator.setTag(null);
        this.commentlistUsername.setTag(null);
        this.commentlistUsertitle.setTag(null);
        this.llUserInfo.setTag(null);
        // The root LinearLayout has no field in the base class, so it is kept here to receive the
        // row click listener.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlDelete.setTag(null);
        setRootTag(root);
        // listeners
        mCallback65 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 4);
        // Each listener carries a fixed source id that is passed back to _internalCallbackOnClick;
        // which view gets which listener is decided in executeBindings.
        mCallback64 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 3);
        mCallback62 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 1);
        mCallback63 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 2);
        // Called after the listeners are assigned, so the first full bind has callbacks to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is a full bind: it passes both the 0x3 mask for data views and the 0x2
                // mask for attaching listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setData or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the id of the data variable, the same id setData reports to notifyPropertyChanged;
        // other ids return false.
        if (27 == variableId) {
            setData((LiveCommentItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable LiveCommentItem Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 alone refreshes the views but does not reattach listeners, which stay on the
            // views from the first full bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear the flags in one locked step so a setData during this pass schedules
        // another bind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataCommentTime = null;
        java.lang.String dataUsername = null;
        java.lang.String dataAvatarPath = null;
        java.lang.String dataUserTitle = null;
        boolean dataDeleteable = false;
        // mData is read once, so the whole pass uses one item even if setData runs meanwhile.
        cc.ralnenex.v3.activity.live.LiveCommentItem data = mData;

        int rlDeleteAndroidVi = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                    // With a null item every string stays null and deleteable stays false, so the
                    // texts are cleared and the delete area is hidden.
                    if (data != null) {
                        // read data.commentTime
                        dataCommentTime = data.getCommentTime();
                        // read data.username
                        dataUsername = data.getUsername();
                        // read data.avatarPath
                        dataAvatarPath = data.getAvatarPath();
                        // read data.userTitle
                        dataUserTitle = data.getUserTitle();
                        // read data.deleteable
                        dataDeleteable = data.isDeleteable();
                    }
            // Bits 0x4 and 0x8 record which side of the deleteable choice was taken, on the local
            // copy only.
            if((dirtyFlags & 0x3L) != 0) {
                if(dataDeleteable) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                    // read data.deleteable ? android.view.View.VISIBLE : android.view.View.GONE
                    rlDeleteAndroidVi = ((dataDeleteable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }


        // Example: deleteable true gives rlDelete VISIBLE; false or a null item gives GONE, which
        // also frees its space in the layout.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentlistPosttime, dataCommentTime);
            // The avatar path goes unchanged to MineViewModel.bindAvatarImg, which decides how the
            // image is loaded.
            cc.ralnenex.v3.module.mine.MineViewModel.bindAvatarImg(this.commentlistUseravator, dataAvatarPath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentlistUsername, dataUsername);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentlistUsertitle, dataUserTitle);
            this.rlDelete.setVisibility(rlDeleteAndroidVi);
        }
        // Listeners are set only when 0x2 is present; because they look up mData when tapped, a
        // later setData needs no new listeners.
        if ((dirtyFlags & 0x2L) != 0) {

            this.commentlistUsername.setOnClickListener(mCallback64);
            this.llUserInfo.setOnClickListener(mCallback63);
            this.mboundView0.setOnClickListener(mCallback62);
            this.rlDelete.setOnClickListener(mCallback65);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data
        cc.ralnenex.v3.activity.live.LiveCommentItem data = mData;



        // Each case skips the call when no item is bound, and an unknown source id does nothing.
        switch(sourceId) {
            case 1: {
                // data != null
                dataJavaLangObjectNull = (data) != (null);
                // data != null
                if (dataJavaLangObjectNull) {


                    data.onClickComment();
                }
                break;
            }
            case 2: {
                // data != null
                dataJavaLangObjectNull = (data) != (null);
                // data != null
                if (dataJavaLangObjectNull) {


                    data.onClickUserInfo();
                }
                break;
            }
            case 3: {
                // data != null
                dataJavaLangObjectNull = (data) != (null);
                // data != null
                if (dataJavaLangObjectNull) {


                    data.onClickUserInfo();
                }
                break;
            }
            case 4: {
                // data != null
                dataJavaLangObjectNull = (data) != (null);
                // data != null
                if (dataJavaLangObjectNull) {


                    data.onClickDelete();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
