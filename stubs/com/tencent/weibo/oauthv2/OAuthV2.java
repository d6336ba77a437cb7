// Stand-in for the Tencent Weibo OAuthV2 SDK (not served): the token holder, used as a type only.
package com.tencent.weibo.oauthv2;

public class OAuthV2 {
}
