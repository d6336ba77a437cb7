package cc.ralnenex.config;

import android.content.Context;

import java.io.File;

/**
 * The first step of the old Application's start: makes the app's folders on the storage.
 */
public class AppSetup {

    public static void init(Context context) {
        String[] dirs = {AppConfig.basePath, AppConfig.imageDir, AppConfig.cacheDir, AppConfig.mapDataDir,
                S.livephotopath, S.weiobopath};
        for (String dir : dirs) {
            new File(dir).mkdirs();
        }
    }
}
