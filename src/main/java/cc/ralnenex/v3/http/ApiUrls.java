/*
 * Holds endpoint addresses as string constants, each built by appending a path to a host resolved
 * through S.host. HOST_URL serves most app endpoints, HOST_URL2 serves the batch-sync and
 * notification-list endpoints, and HOST_URL_H5 serves pages. The hosts come from a method call, so
 * none of these strings is a compile-time constant; they are fixed when the class initializes.
 */
package cc.ralnenex.v3.http;

import cc.ralnenex.config.S;

/**
 * 接口地址集合
 */

public class ApiUrls {

    /**
     * Private, so only the app-api group below uses it. The host constants must stay above the
     * fields that concatenate them, because Java rejects a forward reference by simple name in a
     * static initializer.
     */
    private static final String HOST_URL2 = S.host("http://app-api.cycling.example");

    /**
     * Shared host for the general, live, message-center, riding-card and upload endpoints.
     */
    public static final String HOST_URL = S.host("http://newapi.cycling.example");
    /**
     * 页面
     */
    public static final String HOST_URL_H5 = S.host("http://appview.cycling.example");

    /**
     * 通用接口
     */
    public static final String ADD_NOTIFICATION = HOST_URL + "/app/message/addNotification";
    public static final String DELETE_NOTIFICATION = HOST_URL + "/app/message/deleteNotification";
    public static final String GET_NOTIFICATIONS = HOST_URL + "/app/message/getNotifications";
    public static final String GET_NOTIFICATIONCATEGORY = HOST_URL + "/app/message/getNotificationCategory";
    public static final String GET_UNREADCOUNT = HOST_URL + "/app/message/getUnReadCount";
    public static final String GETIMTOKEN = HOST_URL + "/app/message/getRongCloudToken";
    public static final String PUSHBIND = HOST_URL + "/app/message/pushBind";
    /**
     * Route endpoints share the same host and app prefix as the message endpoints around them.
     */
    public static final String DELETEROUTE = HOST_URL + "/app/route/deleteRoute";
    public static final String GETROUTEDETAIL = HOST_URL + "/app/route/getRoute";
    public static final String UPDATESHOWMAP = HOST_URL + "/app/route/updateShowMap";
    public static final String GET_LASTNOTIFICATION = HOST_URL + "/app/message/getLastNotification";

    /*直播*/
    public static final String PRAISE = HOST_URL + "/app/live/praise";
    public static final String COMMENT_NEW = HOST_URL + "/app/live/comment";
    /**
     * 消息中心
     */
    public static final String GET_FAVORITE_ME_LIST = HOST_URL + "/app/live/getFavoriteMeList";
    public static final String GET_LOCATION_ADDRESS = HOST_URL + "/app/route/getAddress";

    public static final String CHECKBIND = HOST_URL + "/app/equipment/checkBind";
    public static final String GETGUARANTEEINFO = HOST_URL + "/app/guarantee/getGuarantee";
    public static final String GETCYCLEMAINSN = HOST_URL + "/app/guarantee/getMainSn";
    public static final String GET_CONFIG = HOST_URL + "/app/config/getConfig";
    public static final String CHECKGUARANTEE = HOST_URL + "/app/guarantee/checkGuarantee";
    public static final String EXTENDGUARANTEE = HOST_URL + "/app/guarantee/extendGuarantee";

    public static final String GET_ROUTELISTBYMONTH = HOST_URL + "/app/route/getUserRouteListByMonth";
    public static final String GET_MONTHROUTE = HOST_URL + "/app/route/getUserMonthRouteSummary";
    public static final String GET_MILEAGE_STATS = HOST_URL + "/app/route/sumEquipmentRoute";
    public static final String GET_USER_ROUTE = HOST_URL + "/app/route/sumUser";

    /**
     * 骑行卡
     */
    public static final String ADDEDITDEVICE = HOST_URL + "/app/equipment";
    public static final String DELETE_CURRENTDATE_ROUTE = HOST_URL + "/app/route/deleteCurrentDateRoute";
    public static final String FOLLOW = HOST_URL + "/app/user/follow";
    public static final String GET_CAROWNERRIGHT = HOST_URL + "/app/maintenance/getBikeRights";
    public static final String GET_MAINTENANCES_LIST = HOST_URL + "/app/maintenance/getMaintenances";
    public static final String MAINTENANCE = HOST_URL + "/app/maintenance";

    /**
     * app-api接口
     */
    public static final String SYNC_DATA = HOST_URL2 + "/route/batchRecords";
    public static final String GET_PRAISES = HOST_URL2 + "/notification/praises";
    public static final String GET_COMMENTS = HOST_URL2 + "/notification/comments";
    public static final String GET_FOLLOWS = HOST_URL2 + "/user/follows";
    /**
     * Listed in the app-api group but built on HOST_URL, not HOST_URL2.
     */
    public static final String SYNC_DATA_EF1 = HOST_URL + "/app/route/upload";
    public static final String UPLOAD_BATTERY_DATA = HOST_URL + "/app/batteryData";

    //旧的接口
    public static final String GET_FANS = S.host("http://app-legacy-api.cycling.example/services/mobile/user/fans.shtml");


}
