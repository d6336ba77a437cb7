/*
 * Returns the string resource for an id from the application context's resources.
 */
package cc.ralnenex.utils;

import cc.ralnenex.v3.activity.RalnenexApplication;

import org.apache.log4j.Logger;

public class ResourceHelper {
    static {
        Logger.getLogger("Helper");
    }

    public static String getString3(int id) {
        return RalnenexApplication.getAppContext().getResources().getString(id);
    }

}
