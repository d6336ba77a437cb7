// Stand-in for the Sina Weibo SDK (not served): text to share.
package com.sina.weibo.sdk.api;

public class TextObject {

    public String text;
    public String title;
    public String actionUrl;
}
