/*
 * Holds permission names as string constants under the nested permission class; the four custom
 * ones use the app's own package as prefix.
 */
package cc.ralnenex.mobile;

public final class Manifest {
    public static final class permission {
        public static final String BAIDU_LOCATION_SERVICE = "android.permission.BAIDU_LOCATION_SERVICE";
        public static final String JPUSH_MESSAGE = "cc.ralnenex.mobile.permission.JPUSH_MESSAGE";
        public static final String MAPS_RECEIVE = "cc.ralnenex.mobile.permission.MAPS_RECEIVE";
        public static final String MMOAUTH_CALLBACK = "cc.ralnenex.mobile.permission.MMOAUTH_CALLBACK";
        public static final String MM_MESSAGE = "cc.ralnenex.mobile.permission.MM_MESSAGE";
    }
}
