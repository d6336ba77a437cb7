/*
 * Holds final references to the views of a layout built around a BaseMapView and an
 * ItemImageViewShareAnime image, with an action button, two icons, two layouts and four labels. A
 * concrete subclass resolves the views and calls the protected constructor. That constructor hands
 * the component, root and observed-field count to ViewDataBinding before storing each view. The
 * class declares no variables and no included bindings, so there is no setContainedBinding call.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ralnenex.v3.base.BaseMapView;
import cc.ralnenex.view.ItemImageViewShareAnime;

public abstract class ShareMapBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final BaseMapView mapView;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final ItemImageViewShareAnime shareImage;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final TextView fourthLabel;

    protected ShareMapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , ConstraintLayout contentLayout
        , ImageView firstIcon
        , LinearLayout bottomLayout
        , BaseMapView mapView
        , ImageView shareIcon
        , ItemImageViewShareAnime shareImage
        , TextView firstLabel
        , TextView secondLabel
        , TextView thirdLabel
        , TextView fourthLabel
    ) {
        // Java requires the superclass call first; it sets up the root and the observed-field
        // table before any field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.firstIcon = firstIcon;
        this.bottomLayout = bottomLayout;
        this.mapView = mapView;
        this.shareIcon = shareIcon;
        this.shareImage = shareImage;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }

}
