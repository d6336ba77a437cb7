package cc.ralnenex.utils;

/**
 * The Xiaomi account data MiOauth gathers while signing in.
 */
public class MiUser {
    String accessToken;
    String macKey;
    String macAlgorithm;
    long expiresTime;
    String openId;
    String nickname;
    String miid;
    String avator;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMiid() {
        return miid;
    }
}
