package cc.ralnenex.entity;

import android.database.sqlite.SQLiteDatabase;

import cc.ralnenex.callback.ResultCallback;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.v3.activity.RalnenexApplication;

/**
 * The route book the ride follows (ridingPar "followRoute_id"), read from the local route_book
 * table.
 */
public class RouteBookEntity {
    private static RouteBookEntity current;

    private int id;
    private RouteBook routeBook;

    public int getId() {
        return id;
    }

    public RouteBook getRouteBook() {
        return routeBook;
    }

    /** The route book loaded last, or null. */
    public static RouteBookEntity getCurrent() {
        return current;
    }

    /** Loads the followed route book; reports whether one is stored here. */
    public static void load(ResultCallback callback) {
        RecordDBClient client = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
        SQLiteDatabase db = client.getSQLiteDatabase();
        int followId = client.getRunningParInt("followRoute_id", db, -1);
        RouteBook book = followId > 0 ? client.getRouteBookFromId(db, String.valueOf(followId)) : null;
        if (book == null) {
            current = null;
        } else {
            current = new RouteBookEntity();
            current.id = book.getId();
            current.routeBook = book;
        }
        if (callback != null) {
            callback.onResult(current != null);
        }
    }
}
