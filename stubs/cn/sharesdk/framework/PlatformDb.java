// Stand-in for ShareSDK (not served): a platform's stored sign-in: empty until a sign-in completes
// (only where the setting ralnenex.signin names an account, see Platform).
package cn.sharesdk.framework;

public class PlatformDb {

    private String token;
    private String userId;
    private long expiresTime;

    void set(String token, String userId, long expiresTime) {
        this.token = token;
        this.userId = userId;
        this.expiresTime = expiresTime;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    /** When the sign-in expires, in milliseconds since 1970. */
    public long getExpiresTime() {
        return expiresTime;
    }
}
