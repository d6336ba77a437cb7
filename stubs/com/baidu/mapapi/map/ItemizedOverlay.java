// Stand-in for the Baidu LBS SDK (a map renderer/service, not runnable here): an overlay of marker items kept in a list.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    private final List<Item> items = new ArrayList<>();
    protected final Drawable defaultMarker;
    protected final MapView mapView;

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
        this.defaultMarker = defaultMarker;
        this.mapView = mapView;
    }

    public void addItem(Item item) {
        items.add(item);
    }

    public Item getItem(int index) {
        return items.get(index);
    }

    /** Latitude span of the items in microdegrees (0 with fewer than two). */
    public int getLatSpanE6() {
        if (items.isEmpty()) {
            return 0;
        }
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (Item item : items) {
            min = Math.min(min, item.getPoint().getLatitudeE6());
            max = Math.max(max, item.getPoint().getLatitudeE6());
        }
        return max - min;
    }

    /** Longitude span of the items in microdegrees (0 with fewer than two). */
    public int getLonSpanE6() {
        if (items.isEmpty()) {
            return 0;
        }
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (Item item : items) {
            min = Math.min(min, item.getPoint().getLongitudeE6());
            max = Math.max(max, item.getPoint().getLongitudeE6());
        }
        return max - min;
    }

    /** Called when item index is tapped; true when handled. */
    protected boolean onTap(int index) {
        return false;
    }
}
