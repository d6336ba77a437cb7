/*
 * Abstract data-binding holder in which three ImageViews, an AsynImageView, three RelativeLayout
 * rows and three TextViews arrive through the constructor and are kept in final public fields. No
 * bindable variables or nested bindings are declared, so the concrete subclass carries all binding
 * logic.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.utils.AsynImageView;

public abstract class ProfileBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView nameText;

    /**
     * Typed as the app's AsynImageView rather than ImageView, so callers get that class's own
     * methods without a cast.
     */
    @NonNull
    public final AsynImageView photoView;

    @NonNull
    public final RelativeLayout rowOne;

    @NonNull
    public final RelativeLayout rowTwo;

    @NonNull
    public final RelativeLayout rowThree;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final TextView valueText;

    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ImageView backgroundImage, AsynImageView photoView, ImageView badgeImage, ImageView coverImage, RelativeLayout rowOne, RelativeLayout rowTwo, RelativeLayout rowThree, TextView nameText, TextView valueText, TextView unitText) {
        // Java requires super first; it hands the binding component, root view and local field
        // count to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.photoView = photoView;
        this.badgeImage = badgeImage;
        this.coverImage = coverImage;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.nameText = nameText;
        this.valueText = valueText;
        this.unitText = unitText;
    }
}
