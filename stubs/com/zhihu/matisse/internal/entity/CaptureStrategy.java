// Stand-in for Matisse (zhihu's photo picker, not served on Maven Central): where a camera capture is stored (public pictures folder or app folder) and the FileProvider authority.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
