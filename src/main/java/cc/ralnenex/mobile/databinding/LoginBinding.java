package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cc.ralnenex.utils.KeyboardListenRelativeLayout;
import cc.ralnenex.v3.module.register.EditTextWithDelete;

/**
 * Holds the login screen views and its included title bar.
 */
public abstract class LoginBinding extends ViewDataBinding {
    @NonNull
    public final View etLine;
    @NonNull
    public final View etLine2;
    @NonNull
    public final EditTextWithDelete etPassword;
    @NonNull
    public final EditTextWithDelete etUsername;
    @NonNull
    public final ImageView ivAvator;
    @NonNull
    public final CheckBox ivPasswordEye;
    @NonNull
    public final ImageView ivV4LoginMi;
    @NonNull
    public final ImageView ivV4LoginQq;
    @NonNull
    public final ImageView ivV4LoginSina;
    @NonNull
    public final ImageView ivV4LoginWeixin;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final KeyboardListenRelativeLayout llcontentbg;
    @NonNull
    public final TitleBarBinding titleBar;
    @NonNull
    public final ScrollView scrollBg;
    @NonNull
    public final TextView tvForgetPassword;
    @NonNull
    public final TextView tvLogin;

    protected LoginBinding(Object bindingComponent, View root, int localFieldCount
            , View etLine
            , View etLine2
            , EditTextWithDelete etPassword
            , EditTextWithDelete etUsername
            , ImageView ivAvator
            , CheckBox ivPasswordEye
            , ImageView ivV4LoginMi
            , ImageView ivV4LoginQq
            , ImageView ivV4LoginSina
            , ImageView ivV4LoginWeixin
            , LinearLayout llBottom
            , KeyboardListenRelativeLayout llcontentbg
            , TitleBarBinding titleBar
            , ScrollView scrollBg
            , TextView tvForgetPassword
            , TextView tvLogin
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etLine = etLine;
        this.etLine2 = etLine2;
        this.etPassword = etPassword;
        this.etUsername = etUsername;
        this.ivAvator = ivAvator;
        this.ivPasswordEye = ivPasswordEye;
        this.ivV4LoginMi = ivV4LoginMi;
        this.ivV4LoginQq = ivV4LoginQq;
        this.ivV4LoginSina = ivV4LoginSina;
        this.ivV4LoginWeixin = ivV4LoginWeixin;
        this.llBottom = llBottom;
        this.llcontentbg = llcontentbg;
        this.titleBar = titleBar;
        setContainedBinding(this.titleBar);
        this.scrollBg = scrollBg;
        this.tvForgetPassword = tvForgetPassword;
        this.tvLogin = tvLogin;
    }
}
