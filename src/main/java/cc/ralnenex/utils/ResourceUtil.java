package cc.ralnenex.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ResourceUtil {

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
