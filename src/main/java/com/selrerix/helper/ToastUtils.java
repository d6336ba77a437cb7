/*
 * Shows long toasts through the AppContext application context, from either a string resource id
 * or a plain message.
 */
package com.selrerix.helper;

import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ToastUtils {
    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    public static void showToastResource(int res) {
        // The id is turned into text first, so an unknown id throws Resources.NotFoundException
        // before any toast is made.
        Toast.makeText(AppContext.getContext(), AppContext.getContext().getResources().getString(res), Toast.LENGTH_LONG).show();
    }

    public static void showToast(String msg) {
        Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
