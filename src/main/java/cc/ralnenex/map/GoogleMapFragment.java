package cc.ralnenex.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cc.ralnenex.entity.GeoPoint2;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The map of a Google SupportMapFragment seen as a MapControl. The fragment runs its own map
 * lifecycle, so the lifecycle members have nothing to do here.
 */
public class GoogleMapFragment implements MapControl {

	private GoogleMap map;
	private Context context;
	private Handler handler;
	private RenderType renderType = RenderType.text;
	/** Positions here are the indices onMarkerTap and onInfoWindowShow return. */
	private List<Marker> markers = new ArrayList<Marker>();
	private List<LatLng> points = new ArrayList<LatLng>();
	private LatLngBounds.Builder boundsBuilder;

	@Override
	public void initMap(Bundle savedInstanceState, Context context) {
		this.context = context;
	}

	@Override
	public void saveState(Bundle outState) {
	}

	@Override
	public void pauseMap() {
	}

	@Override
	public void resumeMap() {
	}

	@Override
	public void releaseMap() {
	}

	@Override
	public void clearOverlays() {
		points.clear();
		markers.clear();
		boundsBuilder = null;
		map.clear();
	}

	@Override
	public void setGoogleMap(GoogleMap googleMap) {
		this.map = googleMap;
	}

	public GoogleMap getMap() {
		return map;
	}

	@Override
	public void setRenderType(RenderType renderType) {
		this.renderType = renderType;
	}

	@Override
	public void setHandle(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void setOnMapClickListener(final Handler handler) {
		map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				if (handler != null) {
					Message msg = new Message();
					msg.what = 1112;
					msg.obj = latLng;
					handler.sendMessage(msg);
				}
			}
		});
	}

	@Override
	public void setOnMarkerClickListener(final Handler handler) {
		map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				if (handler != null) {
					Message msg = new Message();
					msg.what = 1111;
					msg.obj = marker;
					msg.arg1 = markers.indexOf(marker);
					handler.sendMessage(msg);
				}
				return false;
			}
		});
	}

	@Override
	public void setZoomControlsEnabled(boolean enabled) {
		map.getUiSettings().setZoomControlsEnabled(enabled);
	}

	@Override
	public void setCenterLatLng(double lat, double lng) {
		LatLng ll = new LatLng(lat, lng);
		points.add(ll);
		if (boundsBuilder == null)
			boundsBuilder = LatLngBounds.builder();
		boundsBuilder.include(ll);
	}

	/**
	 * Fits the camera to the points given so far, then draws them as one line.
	 */
	@Override
	public void onMapStatus(int width, int height, int padding) {
		if (boundsBuilder == null)
			return;
		if (points.size() == 1) {
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(points.get(0), 15));
			return;
		}
		map.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), width, height, padding));
		map.addPolyline(new PolylineOptions().addAll(points).color(Color.RED).width(12));
	}

	/**
	 * Only JSON route books ("lat,lng" entries) are drawn: a red line with start and end markers,
	 * the camera fitted to it. Entries that do not parse are skipped.
	 */
	@Override
	public void drawRoute(Object list, RouteBookConstants dataType) {
		if (!dataType.equals(RouteBookConstants.JSONArray_Routebook))
			return;
		JSONArray array = (JSONArray) list;
		List<LatLng> route = new ArrayList<LatLng>();
		LatLngBounds.Builder builder = LatLngBounds.builder();
		for (int i = 0; i < array.length(); i++) {
			try {
				String[] fields = array.getString(i).split(",");
				LatLng ll = new LatLng(Double.parseDouble(fields[0]), Double.parseDouble(fields[1]));
				route.add(ll);
				builder.include(ll);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		if (route.isEmpty())
			return;
		map.addMarker(new MarkerOptions().position(route.get(0)).anchor(0.5f, 0.5f)
				.icon(BitmapDescriptorFactory.fromResource(cc.ralnenex.mobile.R.drawable.routestart)));
		if (route.size() > 1) {
			map.addPolyline(new PolylineOptions().addAll(route).color(Color.RED).width(7f));
			map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
		} else {
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(route.get(0), 15));
		}
		map.addMarker(new MarkerOptions().position(route.get(route.size() - 1)).anchor(0.5f, 0.5f)
				.icon(BitmapDescriptorFactory.fromResource(cc.ralnenex.mobile.R.drawable.routeend)));
	}

	/**
	 * Entries are "lat,lng,title"; an entry that does not parse is skipped.
	 */
	@Override
	public void addCheckpoints(JSONArray checkpoints, boolean routebook) {
		for (int i = 0; i < checkpoints.length(); i++) {
			try {
				String[] fields = checkpoints.getString(i).split(",");
				map.addMarker(new MarkerOptions()
						.position(new LatLng(Double.parseDouble(fields[0]), Double.parseDouble(fields[1])))
						.title(fields.length > 2 ? fields[2] : "")
						.icon(BitmapDescriptorFactory.fromResource(cc.ralnenex.mobile.R.drawable.routebook_checkpoint)));
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setLayerVisible(int markerIndex, boolean visible) {
		if (markerIndex >= 0 && markerIndex < markers.size())
			markers.get(markerIndex).setVisible(visible);
	}

	@Override
	public int onMarkerTap(GeoPoint2 geoPoint, int drawableId, String title, String snippet) {
		Marker marker = map.addMarker(new MarkerOptions()
				.position(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude()))
				.anchor(0.5f, 0.5f)
				.title(title)
				.snippet(snippet)
				.icon(BitmapDescriptorFactory.fromResource(drawableId)));
		markers.add(marker);
		return markers.size() - 1;
	}

	/**
	 * The view is drawn into the marker's icon; the marker starts hidden.
	 */
	@Override
	public int onInfoWindowShow(GeoPoint2 geoPoint, View view, String title, String snippet) {
		Marker marker = map.addMarker(new MarkerOptions()
				.position(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude()))
				.title(title)
				.snippet(snippet)
				.icon(BitmapDescriptorFactory.fromBitmap(drawView(view)))
				.visible(false));
		markers.add(marker);
		return markers.size() - 1;
	}

	private static Bitmap drawView(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
				Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Override
	public void onMarkerDrag(GeoPoint2 geoPoint, Float zoom) {
		// Recentres but keeps the current zoom level, as the other maps do.
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(
				new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude()), map.getCameraPosition().zoom));
	}

	@Override
	public void setCenter(GeoPoint2 geoPoint, float zoom) {
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude()), zoom));
	}

	@Override
	public void zoomOut() {
		map.moveCamera(CameraUpdateFactory.zoomOut());
	}

	@Override
	public void zoomBack() {
		map.moveCamera(CameraUpdateFactory.zoomIn());
	}
}
