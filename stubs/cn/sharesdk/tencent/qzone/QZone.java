// Stand-in for ShareSDK (not served): the name of the QZone platform.
package cn.sharesdk.tencent.qzone;

public class QZone {

    public static final String NAME = "QZone";
}
