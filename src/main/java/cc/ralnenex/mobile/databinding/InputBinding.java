/*
 * Exposes the views of an input layout: an EditText with a clear ImageView, left and right
 * LinearLayout groups, two RelativeLayout containers, five label TextViews, a divider and a nested
 * TitleBarBinding. The constructor stores each reference once in a final field, so the set of
 * views is fixed for the binding's life.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class InputBinding extends ViewDataBinding {

    /**
     * Bindable, but never assigned in this class; it stays null unless a subclass sets it.
     */
    @Bindable
    protected View mView;
    @NonNull
    public final EditText etInput;
    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final LinearLayout llLeft;
    @NonNull
    public final LinearLayout llRight;
    @NonNull
    public final View vDivider;
    @NonNull
    public final TitleBarBinding includeBar;
    @NonNull
    public final RelativeLayout rlContainer;
    @NonNull
    public final RelativeLayout rlSecond;
    @NonNull
    public final TextView tvLabel1;
    @NonNull
    public final TextView tvLabel2;
    @NonNull
    public final TextView tvLabel3;
    @NonNull
    public final TextView tvLabel4;
    @NonNull
    public final TextView tvLabel5;

    /**
     * Arguments are positional, and the five label TextViews share a type, so passing them out of
     * order would still compile and silently swap views.
     */
    protected InputBinding(Object bindingComponent
            , View view, int localFieldCount, EditText etInput, ImageView ivClear, LinearLayout llLeft, LinearLayout llRight
            , View vDivider, TitleBarBinding includeBar, RelativeLayout rlContainer, RelativeLayout rlSecond
            , TextView tvLabel1, TextView tvLabel2, TextView tvLabel3, TextView tvLabel4, TextView tvLabel5
    ) {
        super(bindingComponent, view, localFieldCount);
        this.etInput = etInput;
        this.ivClear = ivClear;
        this.llLeft = llLeft;
        this.llRight = llRight;
        this.vDivider = vDivider;
        this.includeBar = includeBar;
        // Links includeBar to this binding right after it is stored, because the call reads the
        // field.
        setContainedBinding(this.includeBar);
        this.rlContainer = rlContainer;
        this.rlSecond = rlSecond;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLabel4 = tvLabel4;
        this.tvLabel5 = tvLabel5;
    }
}
