// Stand-in for the AMap search SDK (a map renderer/service, not runnable here): a route answer.
package com.amap.api.services.route;

public class RideRouteResult {
}
