/*
 * Abstract binding exposing fifteen children of one layout as public final fields: a Button, a
 * ConstraintLayout, a plain View, eight ImageViews, a BaseMapView and three TextViews. The
 * protected constructor hands its first three arguments to ViewDataBinding and then stores each
 * view in its field. It holds no nested binding, so nothing is registered as contained, and it
 * declares no bindable variable.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.v3.base.BaseMapView;

public abstract class MapControlBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final View indicatorView;
    @NonNull
    public final ImageView ivAddRider;
    @NonNull
    public final ImageView ivFifthroom;
    @NonNull
    public final ImageView ivFindBike;
    @NonNull
    public final ImageView ivFirstroom;
    @NonNull
    public final ImageView ivForthroom;
    @NonNull
    public final ImageView ivSecondroom;
    @NonNull
    public final ImageView ivThirdroom;
    @NonNull
    public final BaseMapView mapView;
    @NonNull
    public final ImageView roomItemFirstInter;
    @NonNull
    public final TextView tvFirst;
    @NonNull
    public final TextView tvSecond;
    @NonNull
    public final TextView tvThird;

    /**
     * Seven ImageView parameters run in a row, in alphabetical rather than numbered order
     * (ivFifthroom comes before ivFirstroom), and roomItemFirstInter follows mapView; a subclass
     * must match this exact sequence, because swapped ImageViews would still compile.
     */
    protected MapControlBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button, ConstraintLayout constraintLayout, View indicatorView, ImageView ivAddRider
        , ImageView ivFifthroom, ImageView ivFindBike, ImageView ivFirstroom, ImageView ivForthroom
        , ImageView ivSecondroom, ImageView ivThirdroom, BaseMapView mapView, ImageView roomItemFirstInter
        , TextView tvFirst, TextView tvSecond, TextView tvThird
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.constraintLayout = constraintLayout;
        this.indicatorView = indicatorView;
        this.ivAddRider = ivAddRider;
        this.ivFifthroom = ivFifthroom;
        this.ivFindBike = ivFindBike;
        this.ivFirstroom = ivFirstroom;
        this.ivForthroom = ivForthroom;
        this.ivSecondroom = ivSecondroom;
        this.ivThirdroom = ivThirdroom;
        this.mapView = mapView;
        this.roomItemFirstInter = roomItemFirstInter;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
    }

}
