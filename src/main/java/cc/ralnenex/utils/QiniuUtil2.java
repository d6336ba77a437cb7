package cc.ralnenex.utils;

/**
 * Qiniu uploads of the v3 photo repository; its result is QiniuUtil's upload reply.
 */
public class QiniuUtil2 {

    public static class UploadResult extends QiniuUtil.QiniuUploadReturn {
    }
}
