// Stand-in for the Qiniu SDK 6.x (only 7.x is served): upload options.
package com.qiniu.io;

public class PutExtra {

    /**
     * Content type of the uploaded file; null sends application/octet-stream.
     */
    public String mimeType;
}
