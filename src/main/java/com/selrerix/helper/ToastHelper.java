package com.selrerix.helper;

/** Shows a toast message. */
public class ToastHelper {

    public static void show(String msg) {
        ToastUtils.showToast(msg);
    }
}
