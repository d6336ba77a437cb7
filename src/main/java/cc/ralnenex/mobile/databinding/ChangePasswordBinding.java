/*
 * Abstract binding exposing seventeen views of one layout as public final fields: three EditTexts,
 * three ImageViews, three plain Views, a LinearLayout, six TextViews and an included
 * TitleBarBinding. ChangePasswordBindingImpl supplies each view from a slot of its mapped bindings
 * array. The protected constructor stores the views and registers the included binding as a
 * contained child.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ChangePasswordBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnOk;
    @NonNull
    public final EditText etPswnew;
    @NonNull
    public final EditText etPswnew2;
    @NonNull
    public final EditText etPswold;
    @NonNull
    public final ImageView ivCanclePswnew;
    @NonNull
    public final ImageView ivCanclePswnew2;
    @NonNull
    public final ImageView ivCanclePswold;
    @NonNull
    public final LinearLayout layoutPersonalHead;
    @NonNull
    public final View linePswnew;
    @NonNull
    public final View linePswnew2;
    @NonNull
    public final View linePswold;
    /**
     * The title bar is a nested binding rather than a View, so it keeps its own pending-bindings
     * state, which the subclass invalidates and executes together with this binding.
     */
    @NonNull
    public final TitleBarBinding includeNav;
    @NonNull
    public final TextView tvCheck;
    @NonNull
    public final TextView tvGetpsw;
    @NonNull
    public final TextView tvPswnew;
    @NonNull
    public final TextView tvPswnew2;
    @NonNull
    public final TextView tvPswold;

    protected ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnOk, EditText etPswnew, EditText etPswnew2, EditText etPswold
        , ImageView ivCanclePswnew, ImageView ivCanclePswnew2, ImageView ivCanclePswold
        , LinearLayout layoutPersonalHead, View linePswnew, View linePswnew2, View linePswold
        , TitleBarBinding includeNav, TextView tvCheck, TextView tvGetpsw, TextView tvPswnew, TextView tvPswnew2
        , TextView tvPswold
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOk = btnOk;
        this.etPswnew = etPswnew;
        this.etPswnew2 = etPswnew2;
        this.etPswold = etPswold;
        this.ivCanclePswnew = ivCanclePswnew;
        this.ivCanclePswnew2 = ivCanclePswnew2;
        this.ivCanclePswold = ivCanclePswold;
        this.layoutPersonalHead = layoutPersonalHead;
        this.linePswnew = linePswnew;
        this.linePswnew2 = linePswnew2;
        this.linePswold = linePswold;
        this.includeNav = includeNav;
        // Links the included binding to this one as its parent; it must follow the assignment
        // above, because it passes the field that line just set.
        setContainedBinding(this.includeNav);
        this.tvCheck = tvCheck;
        this.tvGetpsw = tvGetpsw;
        this.tvPswnew = tvPswnew;
        this.tvPswnew2 = tvPswnew2;
        this.tvPswold = tvPswold;
    }

}
