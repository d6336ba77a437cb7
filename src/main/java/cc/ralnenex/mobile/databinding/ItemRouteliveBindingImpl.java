/*
 * Fills item_routelive from a Praise.ContentBean. mapBindings places the views into a 29-slot
 * array, the constructor hands them to the parent, and setContent stores the bean, sets dirty bit
 * 0x1 and requests a rebind. executeBindings then snapshots and clears the dirty bits, reads the
 * bean's fields and pushes them through binding adapters into seven views. Bits 0x1 and 0x4, the
 * latter set by invalidateAll, both trigger a full refresh. Bits 0x8 to 0x40 are set only inside
 * executeBindings, to record whether the message and the user title are null.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public class ItemRouteliveBindingImpl extends ItemRouteliveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null for includes.
        sIncludes = null;
        // Ids get slots 8 to 28; slots 0 to 7 hold the eight views whose tags are cleared in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_role, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.tv_comment_me, 10);
        sViewsWithIds.put(R.id.tv_me, 11);
        sViewsWithIds.put(R.id.llSportImgContent, 12);
        sViewsWithIds.put(R.id.tvTotalDistance_ll, 13);
        sViewsWithIds.put(R.id.tvTotalDistance, 14);
        sViewsWithIds.put(R.id.tvTotalDistance_unit, 15);
        sViewsWithIds.put(R.id.tvTotalDistanceLab, 16);
        sViewsWithIds.put(R.id.tvSportTime_ll, 17);
        sViewsWithIds.put(R.id.tvSportTime, 18);
        sViewsWithIds.put(R.id.tvSportTime_unit, 19);
        sViewsWithIds.put(R.id.tvTimeLab, 20);
        sViewsWithIds.put(R.id.tvAvgSpeed_ll, 21);
        sViewsWithIds.put(R.id.tvAvgSpeed, 22);
        sViewsWithIds.put(R.id.tvAvgSpeed_unit, 23);
        sViewsWithIds.put(R.id.tvAvgSpeedLab, 24);
        sViewsWithIds.put(R.id.tvEquipmentLab_ll, 25);
        sViewsWithIds.put(R.id.tvEquipment, 26);
        sViewsWithIds.put(R.id.tvEquipment_unit, 27);
        sViewsWithIds.put(R.id.tvEquipmentLab, 28);
    }

    public ItemRouteliveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots: the 8 tagged views plus the 21 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ItemRouteliveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields; the casts follow the parent's parameter order, for example
        // itemLl from slot 0 and ivPhoto from slot 7.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that let mapBindings find slots 0 to 7, then setRootTag stores this
        // binding on root.
        this.itemLl.setTag(null);
        this.ivAvator.setTag(null);
        this.ivPhoto.setTag(null);
        this.ivSex.setTag(null);
        this.tvLinkTitle.setTag(null);
        this.tvMessage.setTag(null);
        this.tvUserName.setTag(null);
        this.tvUserTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 means invalidate all; executeBindings masks with 0x5, so this refreshes
                // every bound view just as a new content bean would.
                mDirtyFlags = 0x4L;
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
        // 23 and 3 are the property ids of content and avator; a value of the wrong type throws
        // ClassCastException, and any other id returns false.
        boolean variableSet = true;
        // 23: content, 3: avator
        if (23 == variableId) {
            setContent((cc.ralnenex.v3.model.Praise.ContentBean) variable);
        }
        else if (3 == variableId) {
            setAvator((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable cc.ralnenex.v3.model.Praise.ContentBean Content) {
        this.mContent = Content;
        synchronized(this) {
            // Bit 0x1 marks content dirty; it is OR-ed in so a pending 0x4 is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of id 23 before the rebind is scheduled.
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setAvator(@Nullable java.lang.String Avator) {
        // Only assigns the field; no dirty bit is set and no rebind is requested here.
        this.mAvator = Avator;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never forces a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and then cleared under the lock, so a setContent during this pass
        // sets fresh bits for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copy so every getter below reads the same bean even if setContent replaces it
        // meanwhile.
        cc.ralnenex.v3.model.Praise.ContentBean content = mContent;
        java.lang.String contentUserTitle = null;
        java.lang.String contentMessage = null;
        java.lang.String contentAvatarPath = null;
        java.lang.String contentLinkTitle = null;
        java.lang.String contentImagePath = null;
        java.lang.String contentUserName = null;
        int contentSex = 0;
        boolean contentUserTitleNull = false;
        boolean contentMessageNull = false;
        java.lang.String contentContent = null;
        java.lang.String contentMessageText = null;

        // Runs on a new bean (0x1) or invalidateAll (0x4); when content is null the strings stay
        // null and contentSex stays 0.
        if ((dirtyFlags & 0x5L) != 0) {

                if (content != null) {
                    contentAvatarPath = content.getAvatar_path();
                    contentUserTitle = content.getUser_title();
                    contentMessage = content.getMessage();
                    contentUserName = content.getUser_name();
                    contentSex = content.getSex();
                    contentLinkTitle = content.getLink_title();
                    contentImagePath = content.getImage_path();
                }

                contentUserTitleNull = (contentUserTitle) == (null);
                contentMessageNull = (contentMessage) == (null);
                if((dirtyFlags & 0x5L) != 0) {
                    if(contentUserTitleNull) {
                            // 0x40 records a null user title, 0x20 a non-null one.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(contentMessageNull) {
                            // 0x10 records a null message, which the next block uses to fetch the
                            // content text; 0x8 records a non-null one.
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }
        // the content text is only needed when there is no message
        if ((dirtyFlags & 0x10L) != 0) {
                // With a null bean contentContent stays null, so tvMessage is cleared.
                if (content != null) {
                    contentContent = content.getContent();
                }
        }
        // Example: a bean with user_title null, message null and content set yields bits 0x1, 0x40
        // and 0x10, so tvUserTitle shows R.string.no_title and tvMessage shows the content text.
        if ((dirtyFlags & 0x5L) != 0) {
                // content.user_title != null ? content.user_title : @string/no_title
                contentUserTitle = ((contentUserTitleNull) ? (this.tvUserTitle.getResources().getString(R.string.no_title)) : (contentUserTitle));
                // content.message == null ? content.content : content.message
                contentMessageText = ((contentMessageNull) ? (contentContent) : (contentMessage));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Pushes the values through DataBindingAdatpers for the images and the sex level, and
            // through TextViewBindingAdapter.setText, which leaves a TextView alone when its text
            // is unchanged.
            cc.ralnenex.v3.adapter.DataBindingAdatpers.circlephoto(this.ivAvator, contentAvatarPath);
            cc.ralnenex.v3.adapter.DataBindingAdatpers.url(this.ivPhoto, contentImagePath);
            cc.ralnenex.v3.adapter.DataBindingAdatpers.imagelevel(this.ivSex, contentSex);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLinkTitle, contentLinkTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, contentMessageText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, contentUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserTitle, contentUserTitle);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
