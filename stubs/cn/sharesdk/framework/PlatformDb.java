// Stand-in for ShareSDK (not served): a platform's stored sign-in. Nobody is ever signed in here,
// so it is always empty.
package cn.sharesdk.framework;

public class PlatformDb {

    public String getToken() {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public long getExpiresTime() {
        return 0L;
    }
}
