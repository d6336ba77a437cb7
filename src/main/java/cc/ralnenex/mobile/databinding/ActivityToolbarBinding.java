/*
 * Declares the view references for a screen with a toolbar, a back icon and rows of layouts and
 * texts. A subclass finds each view and passes all of them to the protected constructor, which
 * stores them unchanged in public final fields. There is no bindable variable and no binding
 * logic.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ralnenex.v3.view.Toolbar;

/**
 * Abstract; only a subclass that maps the layout's views can create it.
 */
public abstract class ActivityToolbarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout layoutOne;
    @NonNull
    public final LinearLayout layoutTwo;
    @NonNull
    public final LinearLayout layoutThree;
    @NonNull
    public final LinearLayout layoutFour;
    @NonNull
    public final LinearLayout layoutFive;
    @NonNull
    public final LinearLayout layoutSix;
    @NonNull
    public final LinearLayout layoutSeven;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;
    @NonNull
    public final TextView textFive;
    @NonNull
    public final TextView textSix;

    /**
     * Argument order must match the field order used below; several arguments share a type, such
     * as the seven LinearLayouts and six TextViews, so a reordering would still compile.
     */
    protected ActivityToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backIcon, View divider, LinearLayout layoutOne, LinearLayout layoutTwo,
        LinearLayout layoutThree, LinearLayout layoutFour, LinearLayout layoutFive,
        LinearLayout layoutSix, LinearLayout layoutSeven, Toolbar toolbar, TextView textOne,
        TextView textTwo, TextView textThree, TextView textFour, TextView textFive,
        TextView textSix) {
        // Lets the base class record the component, root and observed-field count before the
        // fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.divider = divider;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.layoutSix = layoutSix;
        this.layoutSeven = layoutSeven;
        this.toolbar = toolbar;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
    }
}
