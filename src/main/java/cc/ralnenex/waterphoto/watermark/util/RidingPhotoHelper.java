/*
 * Converts a route's latitude and longitude points into pixel positions inside a square of a given
 * size, using the Mercator projection on 256-pixel tiles. transRouteLocToPixel finds the bounding
 * box of the points. It then picks the largest whole zoom at which that box fits on both axes,
 * capped at 18. It projects each point at that zoom and shifts it so the box centre lands at the
 * square's centre. The results overwrite each point's own latitude and longitude fields, so
 * afterwards the list holds pixels, not coordinates.
 */
package cc.ralnenex.waterphoto.watermark.util;

import cc.ralnenex.entity.RoutePoint;

import java.util.List;

public class RidingPhotoHelper {

	public static void transRouteLocToPixel(List<RoutePoint> points, int size) {
		double[] latrange = new double[2];
		double[] longrange = new double[2];
		// Starting values lie outside any real coordinate, so the first point sets every bound.
		double maxlat = -180, maxlong = -180, minlat = 180, minlong = 180;
		for (RoutePoint point : points) {
			if (point.getLatitude() > maxlat) {
				maxlat = point.getLatitude();
			}
			if (point.getLatitude() < minlat) {
				minlat = point.getLatitude();
			}

			if (point.getLongitude() > maxlong) {
				maxlong = point.getLongitude();
			}
			if (point.getLongitude() < minlong) {
				minlong = point.getLongitude();
			}
		}
		latrange[0] = minlat;
		latrange[1] = maxlat;
		longrange[0] = minlong;
		longrange[1] = maxlong;

		double maxzoom = xyrange_latlongrange_to_zoom(size, latrange, longrange);

		// The zoom helpers already return whole numbers, so the int cast loses nothing.
		double minpixel_x = lngToPixel(longrange[0], (int) maxzoom);
		double maxpixel_x = lngToPixel(longrange[1], (int) maxzoom);
		double minpixel_y = latToPixel(latrange[0], (int) maxzoom);
		double maxpixel_y = latToPixel(latrange[1], (int) maxzoom);

		// Offset that moves the box centre to size/2; size/2 is integer division, so a size of 301
		// centres on 150.
		double xspace = (minpixel_x + maxpixel_x) / 2 - size / 2;
		double yspace = (minpixel_y + maxpixel_y) / 2 - size / 2;

		for (int i = 0; i < points.size(); i++) {
			points.get(i).setLatitude(latToPixel(points.get(i).getLatitude(), (int) maxzoom) - yspace);
			points.get(i).setLongitude(lngToPixel(points.get(i).getLongitude(), (int) maxzoom) - xspace);
		}
	}

	/**
	 * At zoom z the world is 256·2^z pixels wide; for example, longitude 0 at zoom 1 gives
	 * 180·512/360 = 256.
	 */
	public static double lngToPixel(double lng, int zoom) {
		return (lng + 180) * (256 << zoom) / 360;
	}

	public static double latToPixel(double lat, int zoom) {
		double siny = Math.sin(lat * Math.PI / 180);

		// Mercator y grows southward from the top edge; latitude 0 gives sin 0 = 0, log 1 = 0, so
		// y = 128·2^zoom, the vertical middle.
		return 128 * (1 << zoom) * (1 - (Math.log((1 + siny) / (1 - siny)) / (2 * Math.PI)));
	}

	/**
	 * Takes the smaller of the two axis zooms so the box fits both ways, then caps the result at
	 * 18.
	 */
	public static double xyrange_latlongrange_to_zoom(int xy, double[] yrange, double[] xrange) {
		double defaultZoom = 18;

		double maxlatzoom = yheight_latheight_to_zoom(xy, yrange[0], yrange[1]);

		double maxlongzoom = xwidth_longwidth_to_zoom(xy, xrange[0], xrange[1]);

		double maxzoom;

		if (maxlongzoom < maxlatzoom) {
			maxzoom = maxlongzoom;
		} else {
			maxzoom = maxlatzoom;
		}

		if (maxzoom > defaultZoom) {
			maxzoom = defaultZoom;
		}

		return maxzoom;
	}

	public static double xwidth_longwidth_to_zoom(int x_width, double min_long, double max_long) {
		double defaultZoom = 18;
		// Equal bounds would divide by zero, so a single-longitude route gets the cap of 18.
		if (min_long == max_long) {
			return defaultZoom;
		}
		double offsetwidth = 22;
		// 22 and then 1 more pixel are taken off the width before fitting.
		double spanwidth = x_width - offsetwidth - 1;
		double longitudefullworldwidth = 360;
		double x1 = (int) (spanwidth * longitudefullworldwidth) / (max_long - min_long);
		// Floor gives the largest zoom whose world width covers x1. For example, with width 300,
		// span = 277 and a 0.01° span give x1 = 9,972,000, x1/256 ≈ 38,953, and log2 ≈ 15.2, so
		// the zoom is 15.
		return (int) Math.floor(Math.log((x1 + 0.5) / 256) / Math.log(2));
	}

	public static double yheight_latheight_to_zoom(int y_height, double min_lat, double max_lat) {
		double defaultZoom = 18;
		if (min_lat == max_lat) {
			return defaultZoom;
		}
		// Normalised Mercator y in 0..1 for each bound; y2 (the southern bound) exceeds y1, so y2
		// - y1 is the box height as a fraction of the world.
		double y1 = 0.5 - (Math.log((1 + Math.sin((max_lat * Math.PI) / 180)) / (1 - Math.sin((max_lat * Math.PI) / 180))) / (4 * Math.PI));
		double y2 = 0.5 - (Math.log((1 + Math.sin((min_lat * Math.PI) / 180)) / (1 - Math.sin((min_lat * Math.PI) / 180))) / (4 * Math.PI));
		// 43 and then 1 more pixel are taken off the height before fitting.
		double offsetheight = 43;
		double spanheight = y_height - offsetheight - 1;
		return (int) Math.floor(Math.log(((spanheight / (y2 - y1)) + 0.5) / 256) / Math.log(2));
	}
}
