/*
 * Holds typed references to sixteen views of one layout: three buttons, four images, a linear
 * container, a divider, five relative rows and two labels. Callers reach these views without
 * lookups. A concrete subclass resolves the views and hands them to the protected constructor. The
 * constructor passes the binding component, root view and observed-field count to ViewDataBinding,
 * then stores each view in a final field.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class AddBikeBinding2 extends ViewDataBinding {
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final Button thirdButton;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final ImageView fourthImage;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final RelativeLayout firstRow;
    @NonNull
    public final RelativeLayout secondRow;
    @NonNull
    public final RelativeLayout thirdRow;
    @NonNull
    public final RelativeLayout fourthRow;
    @NonNull
    public final RelativeLayout fifthRow;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @Bindable
    protected android.view.View rootView;

    protected AddBikeBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , Button firstButton
        , Button secondButton
        , Button thirdButton
        , ImageView firstImage
        , ImageView secondImage
        , ImageView thirdImage
        , ImageView fourthImage
        , LinearLayout container
        , View divider
        , RelativeLayout firstRow
        , RelativeLayout secondRow
        , RelativeLayout thirdRow
        , RelativeLayout fourthRow
        , RelativeLayout fifthRow
        , TextView firstLabel
        , TextView secondLabel
    ) {
        // The superclass call must come first. _localFieldCount sizes ViewDataBinding's table of
        // observed fields, so it must cover every observable slot the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.container = container;
        this.divider = divider;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

}
