/*
 * Starts a fire-and-forget sport data download, ignoring each emitted value and passing errors to
 * LogUtils.logError.
 */
package cc.ralnenex.utils;

import cc.ralnenex.v3.module.sportmain.SportMainRepository;

public class SportDataPreloader {
    public static int panelCount = 0;

    public static void preloadSportData() {

        SportMainRepository.downloadServerData().subscribe(s -> {
        }, LogUtils::logError);
    }
}
