/*
 * Fills one list row from a Praise.ContentBean. setContent stores the bean, raises dirty bit 0x1
 * and requests a rebind, and executeBindings later copies the bean's fields into the views held by
 * the base class. invalidateAll sets bit 0x4 instead, so a full refresh and a content change both
 * pass the 0x5 mask that gates every view update. mDirtyFlags is the state shared by the setters,
 * the rebind pass and hasPendingBindings, and each of them touches it only inside a block
 * synchronized on this binding.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.adapter.DataBindingAdatpers;

public class ItemLiveBindingImpl extends ItemLiveBinding {

    /**
     * Null because the layout has no included layouts whose bindings must be mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression go into the slot number given here, 9 to
        // 12 of the 13-slot array mapBindings builds, so the private constructor can cast
        // bindings[9] to the role ImageView and so on.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_role, 9);
        sViewsWithIds.put(R.id.tv_time, 10);
        sViewsWithIds.put(R.id.tv_comment_me, 11);
        sViewsWithIds.put(R.id.tv_me, 12);
    }

    public ItemLiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns a 13-element array indexed 0 to 12; the slot
        // numbers cast below must agree with the ones mapBindings fills, or a cast fails or picks
        // the wrong view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable local fields are tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views, now that they have been
        // placed in the array.
        this.itemLl.setTag(null);
        this.ivAvator.setTag(null);
        this.ivPhoto.setTag(null);
        this.ivSex.setTag(null);
        this.tvContent.setTag(null);
        this.tvMessage.setTag(null);
        this.tvTitle.setTag(null);
        this.tvUserName.setTag(null);
        this.tvUserTitle.setTag(null);
        // Links the root view to this binding; invalidateAll then schedules the first full bind,
        // so even with no setContent call the row is filled, with null texts and the no_title
        // string.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: bit 0x4 alone makes executeBindings take every 0x5 branch,
                // and it replaces the all-ones value mDirtyFlags starts with.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setContent or invalidateAll until the next executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 23 is the content variable, the same id setContent passes to notifyPropertyChanged;
        // id 3 is avator. Any other id returns false so the caller knows this layout lacks that
        // variable.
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
        // The field is written outside the lock; the lock guards only the dirty bits.
        this.mContent = Content;
        synchronized(this) {
            // Bit 0x1 marks the content as changed; it passes the 0x5 mask, so the next pass
            // re-reads every bean field.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 23 changed before the rebind is requested.
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setAvator(@Nullable java.lang.String Avator) {
        this.mAvator = Avator;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear the flags in one locked step, so a setContent arriving during this pass
        // raises fresh bits and triggers another bind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentMessage = null;
        java.lang.String contentAvatarPath = null;
        int contentSex = 0;
        // mContent is read once into a local, so the whole pass works on one bean even if
        // setContent runs meanwhile.
        cc.ralnenex.v3.model.Praise.ContentBean content = mContent;
        java.lang.String contentImagePath = null;
        java.lang.String contentUserTitle = null;
        java.lang.String contentLinkTitle = null;
        java.lang.String contentUserName = null;
        boolean contentMessageNull = false;
        java.lang.String contentLinkContent = null;
        boolean contentUserTitleNull = false;

        if ((dirtyFlags & 0x5L) != 0) {



                    // With a null bean every local keeps its default, null strings and sex 0, so
                    // both null checks below come out true and the views get nulls, except
                    // tvUserTitle, which gets the no_title string.
                    if (content != null) {
                        // read content.message
                        contentMessage = content.getMessage();
                        // read content.avatar_path
                        contentAvatarPath = content.getAvatar_path();
                        // read content.sex
                        contentSex = content.getSex();
                        // read content.image_path
                        contentImagePath = content.getImage_path();
                        // read content.user_title
                        contentUserTitle = content.getUser_title();
                        // read content.link_title
                        contentLinkTitle = content.getLink_title();
                        // read content.user_name
                        contentUserName = content.getUser_name();
                        // read content.link_content
                        contentLinkContent = content.getLink_content();
                    }


                    // read content.message == null
                    contentMessageNull = (contentMessage) == (null);
                    // read content.user_title == null
                    contentUserTitleNull = (contentUserTitle) == (null);
            // Bits 0x8 and 0x10 record which side of the message-null choice was taken, set on the
            // local copy only.
            if((dirtyFlags & 0x5L) != 0) {
                if(contentMessageNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(contentUserTitleNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // Fallback text: when getMessage() is null, tvMessage shows getContent() instead.
                // Example: message null and content "Nice ride" gives "Nice ride"; message "Hi"
                // gives "Hi" whatever the content.
                if((dirtyFlags & 0x5L) != 0) {
                    if(contentMessageNull) {

                            if (content != null) {
                                // read content.content
                                contentMessage = content.getContent();
                            }
                    }
                }
        }


        // Every view is rewritten whenever bit 0x1 or 0x4 is set; there is no per-field check of
        // what changed.
        if ((dirtyFlags & 0x5L) != 0) {

            // The avatar path, image path and sex value go unchanged to the DataBindingAdatpers
            // methods, which decide how each is shown.
            DataBindingAdatpers.circlephoto(this.ivAvator, contentAvatarPath);
            DataBindingAdatpers.url(this.ivPhoto, contentImagePath);
            DataBindingAdatpers.imagelevel(this.ivSex, contentSex);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, contentLinkContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, contentMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, contentLinkTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, contentUserName);
            // Only null selects the no_title string; an empty user title is not null and is shown
            // as empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserTitle, contentUserTitleNull ?this.tvUserTitle.getResources().getString(R.string.no_title) : contentUserTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
