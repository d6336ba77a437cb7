package cc.ralnenex.mapmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * Markers and a line set through MapBasic are kept by the map, and autoZoom puts the camera so
 * that the whole line is on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AMapViewTest {

    @Test
    public void markersAndLineAreKeptAndCameraFitsThem() {
        AMapView view = new AMapView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        MapBasic map = view;
        map.onMapCreate(null, view.getContext());

        GeoPoint start = new GeoPoint(30.6586, 104.0648);
        GeoPoint middle = new GeoPoint(30.6700, 104.0800);
        GeoPoint end = new GeoPoint(30.6900, 104.1000);
        SMarkerOptions startMarker = new SMarkerOptions().setPosition(start).setTitle("start");
        SMarkerOptions endMarker = new SMarkerOptions().setPosition(end).setTitle("end");
        map.addMarker(startMarker);
        map.addMarker(endMarker);
        SPolyline line = new SPolyline().setWidth(8).setColor(0xFFFF0000);
        map.drawLine(line, start, middle);
        map.drawLine(line, end);

        Marker marker = (Marker) startMarker.getMarker();
        assertEquals(30.6586, marker.getPosition().latitude, 1e-9);
        assertEquals("end", ((Marker) endMarker.getMarker()).getTitle());
        List<LatLng> points = ((Polyline) line.getPolyline()).getPoints();
        assertEquals(3, points.size());
        assertEquals(104.1000, points.get(2).longitude, 1e-9);
        List<Object> overlays = view.getMap().getOverlays();
        assertEquals(3, overlays.size());
        assertTrue(overlays.contains(marker));
        assertSame(line.getPolyline(), overlays.get(2));

        map.autoZoom(new SAutoZoom(1080, 1920).setPadding(40));
        SLatLngBounds screen = map.getScreenLatLngBounds().latLngBounds;
        for (GeoPoint p : new GeoPoint[] {start, middle, end}) {
            assertTrue(p + " on screen", screen.contains(p));
        }
        SLatLngBounds route = map.getRouteLatLngBounds().latLngBounds;
        assertEquals(30.6586, route.southwest.getLatitude(), 1e-9);
        assertEquals(104.1000, route.northeast.getLongitude(), 1e-9);
        // Fitted, not merely inside: the route spans a good part of the screen height.
        double screenSpan = screen.northeast.getLatitude() - screen.southwest.getLatitude();
        assertTrue(screenSpan < 4 * (end.getLatitude() - start.getLatitude()));
    }

    @Test
    public void aLineEmptiedThenDrawnAgainShowsOnlyTheNewPoints() {
        AMapView view = new AMapView(RuntimeEnvironment.getApplication());
        MapBasic map = view;
        map.onMapCreate(null, view.getContext());
        SPolyline line = new SPolyline().setWidth(8).setColor(0xFFFF0000);
        map.drawLine(line, new GeoPoint(30.6586, 104.0648), new GeoPoint(30.6700, 104.0800));
        map.updateLine(line, Collections.emptyList());
        map.drawLine(line, new GeoPoint(30.6900, 104.1000));

        List<LatLng> points = ((Polyline) line.getPolyline()).getPoints();
        assertEquals(1, points.size());
        assertEquals(104.1000, points.get(0).longitude, 1e-9);
    }

    @Test
    public void aGoogleMapWithNoRouteYetHasNoRouteBounds() {
        GMapView view = new GMapView(RuntimeEnvironment.getApplication());
        assertNull(view.getRouteLatLngBounds());
    }

    @Test
    public void boundsAcrossTheDateLineCoverOnlyTheNarrowStrip() {
        SLatLngBounds bounds = SLatLngBounds.builder().include(new GeoPoint(10, 170)).include(new GeoPoint(20, -170)).build();
        assertTrue(bounds.contains(new GeoPoint(15, 180)));
        assertFalse(bounds.contains(new GeoPoint(15, 0)));
    }
}
