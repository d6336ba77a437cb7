package com.renvoria;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists and sorts the camera's saved files. The folders are the ones of {@link FileOperateUtil}.
 */
public class MediaFileUtils {

    public static String getFolderPath(Context context, int type, String rootPath) {
        return FileOperateUtil.getFolderPath(context, type, rootPath);
    }

    /**
     * Files of the folder whose names end with the suffix; an empty list when the folder is absent.
     */
    public static List<File> listFiles(String folderPath, String suffix) {
        return listFilteredFiles(folderPath, suffix, null);
    }

    /**
     * Files of the folder whose names end with the suffix and contain the filter text (any name
     * when the filter is null).
     */
    public static List<File> listFilteredFiles(String folderPath, String suffix, String filter) {
        List<File> list = new ArrayList<File>();
        File[] files = new File(folderPath).listFiles();
        if (files == null) {
            return list;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isFile() && name.endsWith(suffix) && (filter == null || name.contains(filter))) {
                list.add(file);
            }
        }
        return list;
    }

    /**
     * Sorts by last modified time, oldest first when asc is true, else newest first.
     */
    public static void sortFiles(List<File> files, final boolean asc) {
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int result = Long.compare(a.lastModified(), b.lastModified());
                return asc ? result : -result;
            }
        });
    }
}
