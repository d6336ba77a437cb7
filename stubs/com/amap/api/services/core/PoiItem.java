// Stand-in for the AMap search SDK (a map renderer/service, not runnable here): a place found by a search.
package com.amap.api.services.core;

public class PoiItem {
    private LatLonPoint point;
    private String title;
    private String snippet;

    public PoiItem(String id, LatLonPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
