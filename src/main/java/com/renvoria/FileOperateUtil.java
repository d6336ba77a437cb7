package com.renvoria;

import android.content.Context;

import java.io.File;

/**
 * Folders the camera saves into, under the app's files dir: {@code <files>/<root>/image} for
 * pictures (type 1) and {@code <files>/<root>/video} for videos (type 2).
 */
public class FileOperateUtil {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    /**
     * Returns the folder for the given type under the root folder, creating it when absent. Any
     * other type gives the root folder itself.
     */
    public static String getFolderPath(Context context, int type, String rootPath) {
        File folder = new File(context.getFilesDir(), rootPath);
        if (type == TYPE_IMAGE) {
            folder = new File(folder, "image");
        } else if (type == TYPE_VIDEO) {
            folder = new File(folder, "video");
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }
}
