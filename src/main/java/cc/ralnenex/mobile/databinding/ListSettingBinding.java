/*
 * Holds the views of a settings list screen in public final fields. These are a top bar with
 * title, images and two selection buttons, plus a content area with a recycler list, three
 * relative-layout containers, an empty-state text and a bottom view. A subclass finds these views
 * and passes them in declaration order to the protected constructor. The constructor initialises
 * ViewDataBinding and stores each view. No bindable properties are declared, so the class offers
 * view lookup only.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.v3.view.SelectBtnView;
import cc.ralnenex.v3.view.SuperRecyclerView;

public abstract class ListSettingBinding extends ViewDataBinding {
    @NonNull
    public final View viewTop;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final SelectBtnView btnLeft;
    @NonNull
    public final ImageView ivMiddle;
    @NonNull
    public final SelectBtnView btnRight;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final SuperRecyclerView recyclerList;
    @NonNull
    public final RelativeLayout rlA;
    @NonNull
    public final RelativeLayout rlB;
    @NonNull
    public final RelativeLayout rlC;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final View viewBottom;
    /**
     * Two SelectBtnView parameters and three RelativeLayout parameters share a type, so swapping
     * them still compiles but binds the wrong view; keep the argument order in step with the
     * fields.
     */
    protected ListSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View viewTop
        , TextView tvTitle
        , ImageView ivLeft
        , SelectBtnView btnLeft
        , ImageView ivMiddle
        , SelectBtnView btnRight
        , ImageView ivRight
        , ConstraintLayout clContent
        , SuperRecyclerView recyclerList
        , RelativeLayout rlA
        , RelativeLayout rlB
        , RelativeLayout rlC
        , TextView tvEmpty
        , View viewBottom
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewTop = viewTop;
        this.tvTitle = tvTitle;
        this.ivLeft = ivLeft;
        this.btnLeft = btnLeft;
        this.ivMiddle = ivMiddle;
        this.btnRight = btnRight;
        this.ivRight = ivRight;
        this.clContent = clContent;
        this.recyclerList = recyclerList;
        this.rlA = rlA;
        this.rlB = rlB;
        this.rlC = rlC;
        this.tvEmpty = tvEmpty;
        this.viewBottom = viewBottom;
    }
}
