package cc.ralnenex.cache.image;

import android.graphics.Bitmap;

import java.net.URL;

/**
 * One cached image: where it came from, when it was cached, how often it was used, the cache file
 * name (starting with the mode's prefix) and its size in bytes.
 */
class CacheInfo {

    private URL url;
    private long creatTime;
    private int useTimes;
    private String fileName;
    private long fileSize;
    private Bitmap bitmap;

    CacheInfo() {
    }

    /** A freshly downloaded image; its file name is the mode prefix followed by the url's hash. */
    CacheInfo(URL url, long fileSize, Bitmap bitmap, String modeName) {
        this.url = url;
        this.fileSize = fileSize;
        this.bitmap = bitmap;
        this.fileName = modeName + Integer.toHexString(url.toString().hashCode());
        this.creatTime = System.currentTimeMillis();
    }

    URL getUrl() {
        return url;
    }

    void setUrl(URL url) {
        this.url = url;
    }

    long getCreatTime() {
        return creatTime;
    }

    void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    int getUseTimes() {
        return useTimes;
    }

    void setUseTimes(int useTimes) {
        this.useTimes = useTimes;
    }

    String getFileName() {
        return fileName;
    }

    void setFileName(String fileName) {
        this.fileName = fileName;
    }

    long getFileSize() {
        return fileSize;
    }

    void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
