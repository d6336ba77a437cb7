/*
 * Abstract data-binding holder that keeps the inflated views as final fields, including the custom
 * EditTextWithDelete and KeyboardListenRelativeLayout types. It nests a title bar binding and
 * declares setModel, so that a concrete subclass binds a RegisterModel.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import cc.ralnenex.utils.KeyboardListenRelativeLayout;
import cc.ralnenex.v3.module.register.EditTextWithDelete;
import cc.ralnenex.v3.module.register.RegisterModel;

public abstract class RegisterBinding extends ViewDataBinding {
    @NonNull
    public final View headerView;

    @NonNull
    public final TitleBarBinding titleBar;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final EditTextWithDelete phoneInput;

    @NonNull
    public final KeyboardListenRelativeLayout keyboardLayout;

    @NonNull
    public final TextView submitText;
    @NonNull
    public final ScrollView contentScroll;

    protected RegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              View headerView, EditTextWithDelete phoneInput, KeyboardListenRelativeLayout keyboardLayout, TitleBarBinding titleBar, ProgressBar loadingBar, ScrollView contentScroll, TextView submitText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.phoneInput = phoneInput;
        this.keyboardLayout = keyboardLayout;
        this.titleBar = titleBar;
        // Marks the title bar binding as contained in this one, so its pending bindings are
        // executed through this parent.
        setContainedBinding(titleBar);
        this.loadingBar = loadingBar;
        this.contentScroll = contentScroll;
        this.submitText = submitText;
    }

    public abstract void setModel(@Nullable RegisterModel model);
}
