/*
 * Declares the view references and the bindable LiveCommentItem for one comment row, and leaves
 * setData and the binding pass to a subclass. Each static inflate and bind factory passes
 * R.layout.item_live_comment to ViewDataBinding, which builds the concrete binding, and casts the
 * result to this type; the overloads without a component use DataBindingUtil's default component.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.v3.activity.live.LiveCommentItem;

/**
 * Callers hold this abstract type; mData is protected so the subclass can read it during its
 * binding pass.
 */
public abstract class ItemLiveCommentBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected LiveCommentItem mData;

    /**
     * The view parameters must arrive in the order the subclass casts its array slots; each is
     * kept in a final field, so the references stay fixed for the binding's life.
     */
    protected ItemLiveCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView commentlistContent
        , android.widget.TextView commentlistPosttime
        , AsynImageView commentlistUseravator
        , android.widget.TextView commentlistUsername
        , android.widget.TextView commentlistUsertitle
        , android.widget.ImageView ivDelete
        , android.widget.ImageView ivRole
        , android.widget.ImageView ivSex
        , android.widget.RelativeLayout llUserInfo
        , android.widget.RelativeLayout rlDelete
        ) {
        // _localFieldCount is how many observable local fields the base class tracks for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.commentlistContent = commentlistContent;
        this.commentlistPosttime = commentlistPosttime;
        this.commentlistUseravator = commentlistUseravator;
        this.commentlistUsername = commentlistUsername;
        this.commentlistUsertitle = commentlistUsertitle;
        this.ivDelete = ivDelete;
        this.ivRole = ivRole;
        this.ivSex = ivSex;
        this.llUserInfo = llUserInfo;
        this.rlDelete = rlDelete;
    }

    public abstract void setData(@Nullable LiveCommentItem Data);
    @Nullable
    public LiveCommentItem getData() {
        return mData;
    }

    /**
     * Each view field is marked non-null, points into the inflated row and is assigned once in the
     * constructor.
     */
    @NonNull
    public final android.widget.TextView commentlistContent;
    @NonNull
    public final android.widget.TextView commentlistPosttime;
    @NonNull
    public final AsynImageView commentlistUseravator;
    @NonNull
    public final android.widget.TextView commentlistUsername;
    @NonNull
    public final android.widget.TextView commentlistUsertitle;
    @NonNull
    public final android.widget.ImageView ivDelete;
    @NonNull
    public final android.widget.ImageView ivRole;
    @NonNull
    public final android.widget.ImageView ivSex;
    @NonNull
    public final android.widget.RelativeLayout llUserInfo;
    @NonNull
    public final android.widget.RelativeLayout rlDelete;
    @NonNull
    public static ItemLiveCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLiveCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because the layout item_live_comment is bound to this class or a
        // subclass of it.
        return (ItemLiveCommentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_live_comment, root, attachToRoot, component);
    }
    @NonNull
    public static ItemLiveCommentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLiveCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and no attach, so the row gets no layout params from a
        // parent.
        return (ItemLiveCommentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_live_comment, null, false, component);
    }
    @NonNull
    public static ItemLiveCommentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemLiveCommentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must come from item_live_comment, or the returned binding cannot be cast to
        // this type.
        return (ItemLiveCommentBinding)bind(component, view, R.layout.item_live_comment);
    }
}
