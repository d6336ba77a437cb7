/*
 * Abstract data-binding base for a form layout. The constructor receives views that are already
 * inflated and stores each in a final public field, so callers reach them without findViewById,
 * while a concrete subclass supplies the binding logic. A nested title bar binding is registered
 * as contained, and a bindable header view is kept for change notification.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class EditInfoBinding extends ViewDataBinding {
    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ImageView clearNameButton;

    @NonNull
    public final ImageView clearPhoneButton;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final LinearLayout formLayout;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final EditText nameEdit;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final TextView tipText;

    @Bindable
    protected View headerView;
    @NonNull
    public final TextView titleText;

    protected EditInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              TextView titleText, EditText nameEdit, EditText phoneEdit, ImageView clearNameButton, ImageView clearPhoneButton, LinearLayout formLayout, View dividerView, View bottomDivider, TitleBarBinding titleBar, TextView hintText, TextView tipText, TextView noteText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.clearNameButton = clearNameButton;
        this.clearPhoneButton = clearPhoneButton;
        this.formLayout = formLayout;
        this.dividerView = dividerView;
        this.bottomDivider = bottomDivider;
        this.titleBar = titleBar;
        // Registers the included title bar's binding as nested in this one, so pending work on the
        // title bar is executed through this parent binding.
        setContainedBinding(titleBar);
        this.hintText = hintText;
        this.tipText = tipText;
        this.noteText = noteText;
        this.footerText = footerText;
    }
}
