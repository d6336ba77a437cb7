// Stand-in for the Sina Weibo SDK (not served): a Weibo access token. None is ever issued here.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
}
