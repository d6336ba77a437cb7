/*
 * Abstract base binding that keeps final references to views found in an inflated layout: a
 * LoadListView, a RelativeLayout container, two ImageViews and two TextViews. A subclass passes
 * the views in through the constructor. The constructor forwards the binding component, root and
 * local field count to ViewDataBinding and stores each view once; the fields are never reassigned
 * afterwards.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.v3.view.LoadListView;

public abstract class ListLayoutBinding extends ViewDataBinding {

    @NonNull
    public final LoadListView loadListView;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;

    protected ListLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , LoadListView loadListView
            , RelativeLayout rlContainer
            , ImageView ivLeft
            , ImageView ivRight
            , TextView tvTitle
            , TextView tvSubtitle
    ) {
        // localFieldCount sizes the parent's table of observed local fields, so it must match the
        // number of fields the subclass observes.
        super(bindingComponent, root, localFieldCount);
        this.loadListView = loadListView;
        this.rlContainer = rlContainer;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }
}
