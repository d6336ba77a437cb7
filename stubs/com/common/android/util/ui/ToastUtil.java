// Stand-in for the ToastUtil helper the app shipped without a public package (not served): a short toast.
package com.common.android.util.ui;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
