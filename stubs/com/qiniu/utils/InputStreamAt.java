// Stand-in for the Qiniu SDK 6.x (only 7.x is served): the data to upload, a file or bytes.
package com.qiniu.utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InputStreamAt {

    private final File file;
    private final byte[] bytes;

    public InputStreamAt(File file) {
        this.file = file;
        this.bytes = null;
    }

    public InputStreamAt(byte[] bytes) {
        this.file = null;
        this.bytes = bytes;
    }

    /**
     * The data as a request body; a file is streamed from disk, not read into memory.
     */
    public RequestBody toRequestBody(MediaType type) {
        return file != null ? RequestBody.create(type, file) : RequestBody.create(type, bytes);
    }
}
