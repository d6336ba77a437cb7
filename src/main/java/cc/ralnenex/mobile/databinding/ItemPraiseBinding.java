/*
 * Binds a praise list item: given a Praise.ContentBean, it fills three images and five texts
 * through adapter calls. setContent stores the bean, sets dirty bit 1 and requests a rebind;
 * invalidateAll sets bit 4. executeBindings takes a snapshot of the flags under the lock, clears
 * them, and binds only when bit 1 or 4 (mask 5) is set. Missing values fall back: a null user
 * title shows the no_title string, and a null message shows the bean's content text instead.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.adapter.DataBindingAdatpers;

public class ItemPraiseBinding extends PraiseBindingBase  {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    
    @Nullable
    private static final SparseIntArray viewsWithIds = 
    new SparseIntArray();
    static {
        // Only slots 9 to 12 are found by id; slots 1 to 8 are the views with binding expressions,
        // and slot 0 is the root, 13 slots in all.
        viewsWithIds.put(R.id.iv_role, 9);
        viewsWithIds.put(R.id.tv_time, 10);
        viewsWithIds.put(R.id.tv_comment_me, 11);
        viewsWithIds.put(R.id.tv_me, 12);
    }
    
    /**
     * All bits set at first, so the first pass reads the bean whatever its state.
     */
    private long dirtyFlags = -1L;
    
    @NonNull
    private final LinearLayout layoutRoot;

    public ItemPraiseBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }
    @Override
    protected void executeBindings() {
        // Copies the flags and clears them under the lock, so changes made during the pass mark a
        // new pass instead of being lost.
        long dirtyFlag = 0;
        synchronized(this) {
            dirtyFlag = dirtyFlags;
            dirtyFlags = 0;
        }
         java.lang.String contentAvatarPath = null;
         int contentSex = 0;
         java.lang.String contentContent = null;
         java.lang.String contentImagePath = null;
         java.lang.String contentUserName = null;
         java.lang.String contentLinkTitle = null;
         java.lang.String contentUserTitle = null;
         java.lang.String contentMessage = null;
         boolean userTitleJavaLangObjectNull = false;
         boolean messageJavaLangObjectNull = false;
         java.lang.String contentLinkContent = null;
        cc.ralnenex.v3.model.Praise.ContentBean content = this.content;

        // Bit 1 comes from setContent and bit 4 from invalidateAll; either one means every view is
        // rebound.
        if ((dirtyFlag & 5) != 0) {


            // With a null bean all strings stay null and contentSex stays 0, so the views are
            // cleared rather than keeping old values.
            if (content != null) {
                // read content.avatar_path
                contentAvatarPath = content.getAvatar_path();
                // read content.user_title
                contentUserTitle = content.getUser_title();
                // read content.message
                contentMessage = content.getMessage();
                // read content.user_name
                contentUserName = content.getUser_name();
                // read content.sex
                contentSex = content.getSex();
                // read content.link_title
                contentLinkTitle = content.getLink_title();
                // read content.link_content
                contentLinkContent = content.getLink_content();
                // read content.image_path
                contentImagePath = content.getImage_path();
            }


            // read content.user_title == null
            userTitleJavaLangObjectNull = (contentUserTitle) == (null);
            // read content.message == null
            messageJavaLangObjectNull = (contentMessage) == (null);
            // read ((content.user_title == null)) ? (textTag.getResources().getString(R.string.no_title)) : (content.user_title)
            if((dirtyFlag & 5) != 0) {
                // Bits 64 and 32 record which title branch applies; they are set on the local copy
                // only and affect this pass alone.
                if(userTitleJavaLangObjectNull) {
                        dirtyFlag |= 64;
                }
                else {
                        dirtyFlag |= 32;
                }
            }
            // read (content.message == null)
            if((dirtyFlag & 5) != 0) {
                // Bit 16 marks a null message and bit 8 a present one; only bit 16 is tested
                // below, to decide whether content.content is read.
                if(messageJavaLangObjectNull) {
                        dirtyFlag |= 16;
                }
                else {
                        dirtyFlag |= 8;
                }
            }
        }

        // Example: with user_title null, textTag shows R.string.no_title from textTag's resources;
        // with "Editor", it shows "Editor".
        if ((dirtyFlag & 5) != 0) {

                // read ((content.user_title == null)) ? (textTag.getResources().getString(R.string.no_title)) : (content.user_title)
                contentUserTitle = ((userTitleJavaLangObjectNull) ? (textTag.getResources().getString(R.string.no_title)) : (contentUserTitle));
        }
        // content.content is read only when the message is null, because only then is it shown.
        if ((dirtyFlag & 16) != 0) {

                if (content != null) {
                    // read content.content
                    contentContent = content.getContent();
                }
        }

        java.lang.String contentOrContent = null;
        // Example: message "Nice" shows "Nice"; message null with content "Hello" shows "Hello";
        // both null shows nothing.
        if ((dirtyFlag & 5) != 0) {

                // read ((content.message == null)) ? (content.content) : (content.message)
                contentOrContent = ((messageJavaLangObjectNull) ? (contentContent) : (contentMessage));
        }
        // Views are written only on passes where the bean changed or everything was invalidated;
        // otherwise they keep their current values.
        if ((dirtyFlag & 5) != 0) {

            DataBindingAdatpers.circlephoto(this.imageLike, contentAvatarPath);
            DataBindingAdatpers.url(this.imageComment, contentImagePath);
            DataBindingAdatpers.imagelevel(this.imageAvatar, contentSex);
            TextViewBindingAdapter.setText(this.textName, contentLinkTitle);
            TextViewBindingAdapter.setText(this.textContent, contentOrContent);
            TextViewBindingAdapter.setText(this.textShares, contentLinkContent);
            TextViewBindingAdapter.setText(this.textLikes, contentUserName);
            TextViewBindingAdapter.setText(this.textTag, contentUserTitle);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 is inside mask 5, so a full pass reads and binds the whole bean.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 23 sets the bean and id 3 the comment string; any other id returns false so the
        // caller knows it was not handled.
        if (23 == variableId) {
            setContent((cc.ralnenex.v3.model.Praise.ContentBean) variable);
        }
        else if (3 == variableId) {
            setComment((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable cc.ralnenex.v3.model.Praise.ContentBean Content) {
        this.content = Content;
        synchronized(this) {
            // Sets bit 1 under the lock, then announces property 23 and schedules the pass that
            // reads the new bean.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setComment(@Nullable String Comment) {
        // Stores the string in the inherited title field only; it sets no dirty bit and requests
        // no rebind.
        this.title =  Comment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ItemPraiseBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order: bindings[1] is the first image
        // and bindings[11] the only LinearLayout among the arguments.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[6]
            , (ImageView) bindings[9]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[12]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Clears the tags of the views used during mapping, slots 1 to 8 and the root, so their
        // tags hold no mapping data once binding starts.
        this.imageLike.setTag(null);
        this.imageComment.setTag(null);
        this.imageAvatar.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.textName.setTag(null);
        this.textLikes.setTag(null);
        this.textShares.setTag(null);
        this.textContent.setTag(null);
        this.textTag.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 4 set, so the views are filled even if setContent is
        // never called.
        invalidateAll();
    }

}
