/*
 * Binds one comment row to a LiveCommentItem. The constructor maps the inflated views, builds four
 * click listeners with fixed codes and marks the row dirty so a first pass runs. setComment stores
 * the item and sets bit 0x1, and executeBindings then copies the item's strings into text views,
 * loads the avatar path and shows or hides likeLayout by isDeleteable. Clicks come back through
 * PositionClickListener into onItemClick, which reads the current comment at click time and does
 * nothing while none is set. mDirtyFlags is always read and written under this object's lock.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.click.PositionClickListener;
import cc.ralnenex.v3.activity.live.LiveCommentItem;

public class CommentItemBinding extends LiveCommentBinding implements PositionClickListener.ClickCallback{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps resource ids to slots 7 to 10 of the bindings array that mapBindings fills, so the
        // count 11 passed in the public constructor must exceed the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_sex, 7);
        sViewsWithIds.put(R.id.iv_role, 8);
        sViewsWithIds.put(R.id.iv_delete, 9);
        sViewsWithIds.put(R.id.commentlist_content, 10);
    }
    @NonNull
    private final LinearLayout commentLayout;
    @Nullable
    private final android.view.View.OnClickListener avatarClickListener;
    @Nullable
    private final android.view.View.OnClickListener commentClickListener;
    @Nullable
    private final android.view.View.OnClickListener deleteClickListener;
    @Nullable
    private final android.view.View.OnClickListener nameClickListener;

    public CommentItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an 11-entry array, whose entries the private
        // constructor casts to the parent's view parameters.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CommentItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. The 0 is the
        // number of observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (cc.ralnenex.utils.AsynImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            );
        // Clears the tags left on views that carry binding expressions once they have been mapped.
        this.contentText.setTag(null);
        this.avatarView.setTag(null);
        this.nameText.setTag(null);
        this.likeText.setTag(null);
        this.replyLayout.setTag(null);
        this.commentLayout = (android.widget.LinearLayout) bindings[0];
        this.commentLayout.setTag(null);
        this.likeLayout.setTag(null);
        setRootTag(root);
        // Codes match the onItemClick cases. 3 goes on dateText, 2 on nameRow, 1 on commentLayout
        // and 4 on deleteView. Codes 2 and 3 both call onClickUserInfo.
        this.avatarClickListener = new cc.ralnenex.mobile.click.PositionClickListener(this, 3);
        this.commentClickListener = new cc.ralnenex.mobile.click.PositionClickListener(this, 1);
        this.deleteClickListener = new cc.ralnenex.mobile.click.PositionClickListener(this, 4);
        this.nameClickListener = new cc.ralnenex.mobile.click.PositionClickListener(this, 2);
        // Sets bit 0x2, which also passes the 0x3 mask. The first pass therefore attaches the
        // listeners and writes text and visibility from a still-null comment, giving null text and
        // GONE.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 alone passes every
                // mask executeBindings tests, so nothing is skipped.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 27 is this layout's id for the comment variable. Any other id returns false so the
        // caller knows the value was not applied.
        if (27 == variableId) {
            setComment((cc.ralnenex.v3.activity.live.LiveCommentItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setComment(@Nullable cc.ralnenex.v3.activity.live.LiveCommentItem Comment) {
        // The item is stored before bit 0x1 is set. notifyPropertyChanged(27) informs property
        // listeners, and requestRebind schedules executeBindings.
        this.comment = Comment;
        synchronized(this) {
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
    public final void onItemClick(int position, android.view.View v) {
        // position is the code fixed when each listener was built, not an adapter position. Codes
        // outside 1 to 4 match no case and do nothing.
        switch(position) {
            case 1: {
                // Read once into a local so the null check and the call use the same reference
                // even if setComment runs in between.
                LiveCommentItem comment = this.comment;
                // comment != null
                boolean commentJavaLangObjectNull = false;
                commentJavaLangObjectNull = (comment) != (null);
                if (commentJavaLangObjectNull) {
                    comment.onClickComment();
                }
                break;
            }
            case 2: {
                LiveCommentItem comment = this.comment;
                // comment != null
                boolean commentJavaLangObjectNull = false;
                commentJavaLangObjectNull = (comment) != (null);
                if (commentJavaLangObjectNull) {
                    comment.onClickUserInfo();
                }
                break;
            }
            case 3: {
                LiveCommentItem comment = this.comment;
                // comment != null
                boolean commentJavaLangObjectNull = false;
                commentJavaLangObjectNull = (comment) != (null);
                if (commentJavaLangObjectNull) {
                    comment.onClickUserInfo();
                }
                break;
            }
            case 4: {
                LiveCommentItem comment = this.comment;
                // comment != null
                boolean commentJavaLangObjectNull = false;
                commentJavaLangObjectNull = (comment) != (null);
                if (commentJavaLangObjectNull) {
                    comment.onClickDelete();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so bits set by setComment during the rest of this
            // pass wait for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cc.ralnenex.v3.activity.live.LiveCommentItem comment = this.comment;
        java.lang.String commentCommentTime = null;
        java.lang.String commentAvatarPath = null;
        java.lang.String commentUserTitle = null;
        int commentDeleteableInt3Int8 = 0;
        boolean commentDeleteable = false;
        java.lang.String commentUsername = null;

        // 0x3 is true for a new comment (0x1) or a full invalidate (0x2); either one re-reads
        // every field.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no comment, every string stays null and commentDeleteable stays false, so
                // the row shows empty text and likeLayout is hidden.
                if (comment != null) {
                    // read comment.avatarPath
                    commentAvatarPath = comment.getAvatarPath();
                    // read comment.deleteable
                    commentDeleteable = comment.isDeleteable();
                    // read comment.commentTime
                    commentCommentTime = comment.getCommentTime();
                    // read comment.username
                    commentUsername = comment.getUsername();
                    // read comment.userTitle
                    commentUserTitle = comment.getUserTitle();
                }


                // Bits 0x4 and 0x8 record which branch of the deleteable choice was taken; nothing
                // later in this pass tests them.
                if((dirtyFlags & 0x3L) != 0) {
                    if(commentDeleteable) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read comment.deleteable ? VISIBLE : GONE
                commentDeleteableInt3Int8 = ((commentDeleteable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Values go to views as follows: commentTime to contentText, username to dateText,
            // userTitle to likeText. likeLayout, which also carries code 4, is shown only for
            // deletable comments.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, commentCommentTime);
            // MineViewModel.bindAvatarImg receives the avatar path, or null when no comment is
            // set.
            cc.ralnenex.v3.module.mine.MineViewModel.bindAvatarImg(this.avatarView, commentAvatarPath);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, commentUsername);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeText, commentUserTitle);
            this.likeLayout.setVisibility(commentDeleteableInt3Int8);
        }
        // Only bit 0x2 attaches the listeners, so setComment alone never re-attaches them.
        if ((dirtyFlags & 0x2L) != 0) {
            this.dateText.setOnClickListener(this.avatarClickListener);
            this.replyLayout.setOnClickListener(this.nameClickListener);
            this.commentLayout.setOnClickListener(this.commentClickListener);
            this.likeLayout.setOnClickListener(this.deleteClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): comment
        flag 1 (0x2L): null
        flag 2 (0x4L): comment.deleteable ? VISIBLE : GONE
        flag 3 (0x8L): comment.deleteable ? VISIBLE : GONE
    flag mapping end*/
}
