package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.v3.view.LoadListView;

/**
 * Holds a LoadListView, the included search bar and the toolbar views.
 */
public abstract class LoadListBinding3 extends ViewDataBinding {
    @NonNull
    public final LoadListView loadListView;
    @NonNull
    public final SearchBinding toolbar;
    @NonNull
    public final RelativeLayout toolBar;
    @NonNull
    public final ImageView toolbarClose;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView tvPost;
    @NonNull
    public final TextView tvRecommendFriends;
    @Bindable
    protected View view;

    protected LoadListBinding3(Object bindingComponent, View root, int localFieldCount
            , LoadListView loadListView
            , SearchBinding toolbar
            , RelativeLayout toolBar
            , ImageView toolbarClose
            , TextView toolbarTitle
            , TextView tvPost
            , TextView tvRecommendFriends
    ) {
        super(bindingComponent, root, localFieldCount);
        this.loadListView = loadListView;
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
        this.toolBar = toolBar;
        this.toolbarClose = toolbarClose;
        this.toolbarTitle = toolbarTitle;
        this.tvPost = tvPost;
        this.tvRecommendFriends = tvRecommendFriends;
    }
}
