/*
 * Declares the views of a registration form as final fields, including the binding of an included
 * title bar. The protected constructor attaches that included binding to this one. A concrete
 * subclass, such as RegisterBinding5, maps the inflated views and passes them in parameter order.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.KeyboardListenRelativeLayout;
import cc.ralnenex.v3.module.register.EditTextWithDelete;

abstract public class RegisterBindingBase extends ViewDataBinding {
    @NonNull
    public final View etLine;
    @NonNull
    public final View etLine2;
    @NonNull
    public final EditTextWithDelete etNick;
    @NonNull
    public final EditTextWithDelete etPassword;
    @NonNull
    public final RadioButton female;
    @NonNull
    public final AsynImageView ivAvatar;
    @NonNull
    public final CheckBox ivPasswordEye;
    @NonNull
    public final KeyboardListenRelativeLayout llContentBg;
    @NonNull
    public final RadioButton male;
    @NonNull
    public final TitleBarBinding includeNavIt;
    @NonNull
    public final ScrollView scrollBg;
    @NonNull
    public final RadioGroup sex;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvRegister;
    @NonNull
    public final View view0;
    /**
     * The parameter order differs from slot order and field order, so a subclass must line up each
     * argument with the parameter of the same name. Arguments of the same type, such as the three
     * View lines or the two EditTextWithDelete fields, compile even when swapped.
     */
    protected RegisterBindingBase(Object _bindingComponent, View _root, int _localFieldCount, View etLine, View etLine2, EditTextWithDelete etNick, EditTextWithDelete etPassword, RadioButton female, AsynImageView ivAvatar, CheckBox ivPasswordEye, KeyboardListenRelativeLayout llContentBg, RadioButton male, TitleBarBinding includeNavIt, ScrollView scrollBg, RadioGroup sex, TextView tvNext, TextView tvRegister, View view0) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etLine = etLine;
        this.etLine2 = etLine2;
        this.etNick = etNick;
        this.etPassword = etPassword;
        this.female = female;
        this.ivAvatar = ivAvatar;
        this.ivPasswordEye = ivPasswordEye;
        this.llContentBg = llContentBg;
        this.male = male;
        this.includeNavIt = includeNavIt;
        // Registers the included binding as contained in this one, so the base class can drive it
        // together with this binding. This call must come after the field assignment, because it
        // passes the field.
        setContainedBinding(this.includeNavIt);
        this.scrollBg = scrollBg;
        this.sex = sex;
        this.tvNext = tvNext;
        this.tvRegister = tvRegister;
        this.view0 = view0;
    }
}
