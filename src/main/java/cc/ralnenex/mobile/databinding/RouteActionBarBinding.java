/*
 * Holds eleven views of a route action bar layout (left and right buttons and icons; title,
 * subtitle, hint and note text; an actions row, a content area and a footer), each assigned once
 * by the protected constructor. It also holds a bindable panel view that only subclasses set.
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

public abstract class RouteActionBarBinding extends ViewDataBinding {

    @NonNull
    public final Button btnLeft;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final Button btnRight;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final ImageView ivIconLeft;

    @NonNull
    public final ImageView ivIconRight;

    @NonNull
    public final LinearLayout llActions;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final LinearLayout llFooter;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvNote;

    @Bindable
    protected View panel;

    /**
     * The parameters are assigned in the order they are declared, so a subclass must pass views in
     * exactly this order; the two Buttons, two ImageViews and several TextViews share types, and a
     * swap would still compile.
     */
    protected RouteActionBarBinding(Object bindingComponent, View root, int localFieldCount,
                                    Button btnLeft, TextView tvTitle, Button btnRight, TextView tvSubtitle,
                                    ImageView ivIconLeft, ImageView ivIconRight, LinearLayout llActions,
                                    RelativeLayout rlContent, LinearLayout llFooter, TextView tvHint, TextView tvNote) {
        super(bindingComponent, root, localFieldCount);
        this.btnLeft = btnLeft;
        this.tvTitle = tvTitle;
        this.btnRight = btnRight;
        this.tvSubtitle = tvSubtitle;
        this.ivIconLeft = ivIconLeft;
        this.ivIconRight = ivIconRight;
        this.llActions = llActions;
        this.rlContent = rlContent;
        this.llFooter = llFooter;
        this.tvHint = tvHint;
        this.tvNote = tvNote;
    }

}
