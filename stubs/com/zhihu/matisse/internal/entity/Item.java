// Stand-in for Matisse (zhihu's photo picker, not served on Maven Central): one picked media item.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {
    public Uri uri;
}
