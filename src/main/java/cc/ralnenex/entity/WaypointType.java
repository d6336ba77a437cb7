package cc.ralnenex.entity;

/**
 * The role of a route-book point: the start, a midway point or the end.
 */
public enum WaypointType {
    start, center, end
}
