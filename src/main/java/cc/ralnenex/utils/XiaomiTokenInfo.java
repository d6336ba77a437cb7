package cc.ralnenex.utils;

/**
 * The Xiaomi token and profile XiaomiAuthHelper gathers while signing in.
 */
public class XiaomiTokenInfo {
    String accessToken;
    String macKey;
    String macAlgorithm;
    long expireTime;
    String openId;
    String nickname;
    String userId;
    String avatarUrl;
}
