/*
 * Routes every overload, whether given text or a resource id, straight to MyToast.show, ignoring
 * any Context argument.
 */
package cc.ralnenex.utils;

import android.content.Context;

import cc.ralnenex.v3.view.MyToast;

public class ToastUtil {

    public static void show(Context context, String string) {
        MyToast.show(string);
    }

    public static void show(String string) {
        MyToast.show(string);
    }

    public static void show(Context context, int string) {
        MyToast.show(string);
    }

    public static void show(int string) {
        MyToast.show(string);
    }

    public static void showToast(String string) {
        MyToast.show(string);
    }

    public static void showToast(int string) {
        MyToast.show(string);
    }
}
