/*
 * Holds the key prefix for the per-user upload flag; UserProfile adds "_" and the user id to it.
 */
package cc.ralnenex.v3.config.constant;

public class UserConstant {
    public final static String SP_UPLOAD_IMEI = "UPLOAD_IMEI";// 上传imei的参数
}
