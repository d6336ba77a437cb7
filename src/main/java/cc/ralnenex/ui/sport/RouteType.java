package cc.ralnenex.ui.sport;

/**
 * Route kinds of the ride detail screens: the rider's own synced or unsynced ride, or another rider's.
 */
enum RouteType {
        nativeroute,   //native
        unsyncroute,
        otherroute  //他人
    }
