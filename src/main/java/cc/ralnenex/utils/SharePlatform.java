package cc.ralnenex.utils;

/**
 * The places a route or post can be shared to, in the order the share menus list them.
 */
public enum SharePlatform {
    weibo, tencent, qq, qzone, wechat, wechatzone
}
