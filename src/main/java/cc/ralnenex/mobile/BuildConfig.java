package cc.ralnenex.mobile;

/**
 * Build constants (the Android Gradle plugin generates this class; this build has no such step).
 */
public final class BuildConfig {
    /** Logs whole HTTP bodies in OkGo when true (RalnenexApplication.initOKGo). */
    public static final boolean SHOW_HTTP_LOG = false;
}
