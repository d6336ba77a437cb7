package cc.ralnenex.util;

import android.content.Context;
import android.net.Uri;

import cc.ralnenex.utils.DensityUtil;

public class FileUtils {

    public static String getFilePathFromUri(Context context, Uri uri) {
        return DensityUtil.getRealFilePath(context, uri);
    }
}
