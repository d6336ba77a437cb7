package cc.ralnenex.map;

/**
 * What drawRoute is given: a route book's JSON checkpoints or a list of recorded points.
 */
public enum RouteBookConstants {
    JSONArray_Routebook, List_Record
}
