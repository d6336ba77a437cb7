/*
 * Holds direct references to the views of an avatar profile layout, so callers can reach them
 * without searching the view tree. A subclass passes in views it has already found. The protected
 * constructor hands the binding component, root and observed-field count to ViewDataBinding, then
 * stores each view in a public final field.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.utils.AsynImageView;

public abstract class AvatarProfileBinding extends ViewDataBinding {
    @NonNull
    public final AsynImageView ivAvatar;
    @NonNull
    public final ImageView ivBadge;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final LinearLayout llInfo;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvLevel;
    @NonNull
    public final TextView tvDesc;
    /**
     * Bindable header view slot, protected so only subclasses assign it; the constructor never
     * sets it, so it starts null.
     */
    @Bindable
    protected View mHeaderView;
    protected AvatarProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AsynImageView ivAvatar
        , ImageView ivBadge
        , ImageView ivCover
        , LinearLayout llInfo
        , View viewDivider
        , RelativeLayout rlRoot
        , TextView tvName
        , TextView tvLevel
        , TextView tvDesc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivBadge = ivBadge;
        this.ivCover = ivCover;
        this.llInfo = llInfo;
        this.viewDivider = viewDivider;
        this.rlRoot = rlRoot;
        this.tvName = tvName;
        this.tvLevel = tvLevel;
        this.tvDesc = tvDesc;
    }
}
