package cc.ralnenex.utils;

import android.content.Context;
import android.net.Uri;

public class FileUriUtils {

    public static String getByUri(Context context, Uri uri) {
        return DensityUtil.getRealFilePath(context, uri);
    }
}
