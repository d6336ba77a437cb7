/*
 * Abstract binding exposing eight children of one layout as public final fields: an included
 * TitleBarBinding, four ButtonImageViews, two LinearLayouts and a BaseMapView.
 * FindBikeMapBindingImpl maps the view tree and passes these to the protected constructor, which
 * stores them and registers the include as a contained child binding.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import cc.ralnenex.v3.base.BaseMapView;

import com.selrerix.helper.view.ButtonImageView;

public abstract class FindBikeMapBinding extends ViewDataBinding {
    @NonNull
    public final TitleBarBinding includeNav;
    @NonNull
    public final ButtonImageView ivFindBikeLoc;
    @NonNull
    public final ButtonImageView ivFindBikeMap;
    @NonNull
    public final ButtonImageView ivFindBikeRoute;
    @NonNull
    public final ButtonImageView ivFindBikeRouteState;
    @NonNull
    public final LinearLayout llMapcontent;
    @NonNull
    public final LinearLayout llExtra;
    @NonNull
    public final BaseMapView mapView;

    protected FindBikeMapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleBarBinding includeNav, ButtonImageView ivFindBikeLoc, ButtonImageView ivFindBikeMap
        , ButtonImageView ivFindBikeRoute, ButtonImageView ivFindBikeRouteState
        , LinearLayout llMapcontent, LinearLayout llExtra, BaseMapView mapView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeNav = includeNav;
        // This must follow the assignment above, because it passes the field that line just set;
        // it makes the title bar a child of this binding.
        setContainedBinding(this.includeNav);
        this.ivFindBikeLoc = ivFindBikeLoc;
        this.ivFindBikeMap = ivFindBikeMap;
        this.ivFindBikeRoute = ivFindBikeRoute;
        this.ivFindBikeRouteState = ivFindBikeRouteState;
        this.llMapcontent = llMapcontent;
        this.llExtra = llExtra;
        this.mapView = mapView;
    }

}
