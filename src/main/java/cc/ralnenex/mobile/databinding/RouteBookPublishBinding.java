package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.v3.base.BaseMapView;
import cc.ralnenex.v3.module.routeline.publish.MapViewModel;
import cc.ralnenex.v3.module.routeline.publish.RouteBookPublishActivity;

/**
 * Holds the route book publishing views: the map, six action buttons and their click handler.
 */
public abstract class RouteBookPublishBinding extends ViewDataBinding {
    @NonNull
    public final Button endButton;
    @NonNull
    public final Button midWayButton;
    @NonNull
    public final Button startButton;
    @NonNull
    public final ImageView ivCenter;
    @NonNull
    public final ImageView myPositionButton;
    @NonNull
    public final ImageView ivTxBg;
    @NonNull
    public final LinearLayout linearLayout1;
    @NonNull
    public final BaseMapView mapView;
    @NonNull
    public final View nav;
    @NonNull
    public final RelativeLayout rlIcon;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final RelativeLayout rlMarketDetail;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView createButton;
    @NonNull
    public final TextView publishButton;
    @Bindable
    protected RouteBookPublishActivity.ClickEvent clickEvent;
    @Bindable
    protected View view;

    protected RouteBookPublishBinding(Object bindingComponent, View root, int localFieldCount
            , Button endButton
            , Button midWayButton
            , Button startButton
            , ImageView ivCenter
            , ImageView myPositionButton
            , ImageView ivTxBg
            , LinearLayout linearLayout1
            , BaseMapView mapView
            , View nav
            , RelativeLayout rlIcon
            , RelativeLayout rlRoot
            , RelativeLayout rlMarketDetail
            , TextView tvDistance
            , TextView createButton
            , TextView publishButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.endButton = endButton;
        this.midWayButton = midWayButton;
        this.startButton = startButton;
        this.ivCenter = ivCenter;
        this.myPositionButton = myPositionButton;
        this.ivTxBg = ivTxBg;
        this.linearLayout1 = linearLayout1;
        this.mapView = mapView;
        this.nav = nav;
        this.rlIcon = rlIcon;
        this.rlRoot = rlRoot;
        this.rlMarketDetail = rlMarketDetail;
        this.tvDistance = tvDistance;
        this.createButton = createButton;
        this.publishButton = publishButton;
    }

    public abstract void setMapViewModel(@Nullable MapViewModel mapViewModel);

    public abstract void setClickEvent(@Nullable RouteBookPublishActivity.ClickEvent clickEvent);
}
