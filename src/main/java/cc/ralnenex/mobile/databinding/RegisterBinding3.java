/*
 * Declares the views of a registration form layout: an EditTextWithDelete, two icons, a button
 * row, a form layout, a KeyboardListenRelativeLayout, a progress bar, two scroll views, five
 * labels and an included title bar binding. A subclass finds these views and passes them to the
 * protected constructor. The same subclass must implement setModel, which takes a RegisterModel as
 * the layout's variable. Unlike several other bindings here, it declares no @Bindable rootView
 * field.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cc.ralnenex.utils.KeyboardListenRelativeLayout;
import cc.ralnenex.v3.module.register.EditTextWithDelete;
import cc.ralnenex.v3.module.register.RegisterModel;

public abstract class RegisterBinding3 extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final EditTextWithDelete inputField;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final RelativeLayout formLayout;
    @NonNull
    public final KeyboardListenRelativeLayout keyboardLayout;
    @NonNull
    public final cc.ralnenex.mobile.databinding.TitleBarBinding titleNav;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ScrollView firstScroll;
    @NonNull
    public final ScrollView secondScroll;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final TextView fourthLabel;
    @NonNull
    public final TextView fifthLabel;

    protected RegisterBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , EditTextWithDelete inputField
        , ImageView firstIcon
        , ImageView secondIcon
        , LinearLayout buttonLayout
        , RelativeLayout formLayout
        , KeyboardListenRelativeLayout keyboardLayout
        , cc.ralnenex.mobile.databinding.TitleBarBinding titleNav
        , ProgressBar progressBar
        , ScrollView firstScroll
        , ScrollView secondScroll
        , TextView firstLabel
        , TextView secondLabel
        , TextView thirdLabel
        , TextView fourthLabel
        , TextView fifthLabel
    ) {
        // The subclass sets _localFieldCount, which sizes the superclass's table of observed
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.inputField = inputField;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.buttonLayout = buttonLayout;
        this.formLayout = formLayout;
        this.keyboardLayout = keyboardLayout;
        this.titleNav = titleNav;
        // Comes after the titleNav assignment because it passes that field; it ties the included
        // binding's rebinds to this binding.
        setContainedBinding(this.titleNav);
        this.progressBar = progressBar;
        this.firstScroll = firstScroll;
        this.secondScroll = secondScroll;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
    }
    public abstract void setModel(@Nullable RegisterModel model);
}
