package cc.ralnenex.map;

/**
 * How a route-book segment was made: planned and not confirmed yet, drawn by hand, or fitted to roads.
 */
public enum RouteType {
    temp, manu, fitting
}
