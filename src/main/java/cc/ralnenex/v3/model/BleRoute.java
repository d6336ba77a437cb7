/*
 * Groups a RouteHr and a RoutePower record in one holder with public fields.
 */
package cc.ralnenex.v3.model;

import cc.ralnenex.db.entity.RouteHr;
import cc.ralnenex.db.entity.RoutePower;

public class BleRoute {
    public RouteHr routeHr;
    public RoutePower routePower;
}
