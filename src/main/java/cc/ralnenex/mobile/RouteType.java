package cc.ralnenex.mobile;

/**
 * Which tab RouteListActivity opens on.
 */
enum RouteType {
	cityfavroute, myfavroute, myroutebook
}
