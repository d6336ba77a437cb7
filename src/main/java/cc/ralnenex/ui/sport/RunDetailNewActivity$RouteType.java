package cc.ralnenex.ui.sport;

/**
 * Route kinds, as marked by the existing comments on each constant.
 */
enum RunDetailNewActivity$RouteType {
        nativeroute,   //native
        unsyncroute,
        otherroute  //他人
    }
