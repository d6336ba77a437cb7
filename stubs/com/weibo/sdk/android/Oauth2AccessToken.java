// Stand-in for the old Sina Weibo SDK com.weibo.sdk.android (not served): the token, used as a
// type only.
package com.weibo.sdk.android;

public class Oauth2AccessToken {
}
