package com.selrerix.helper;

/** Short toasts from a string resource or a message. */
public class Tool {

    public static void toast(int resId) {
        ToastUtils.showToastResource(resId);
    }

    public static void toast(String msg) {
        ToastUtils.showToast(msg);
    }
}
