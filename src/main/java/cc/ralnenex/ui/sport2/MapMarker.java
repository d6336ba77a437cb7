package cc.ralnenex.ui.sport2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.mapmodule.MarkerOptions2;
import cc.ralnenex.mobile.RalnenexApplication;

/**
 * A marker of the riding screen's map, set from a GpsPoint and a drawable or a view.
 */
public class MapMarker extends MarkerOptions2 {

	public MapMarker setPosition(GpsPoint position) {
		setPosition(MapView2.toLatLon(position));
		return this;
	}

	public MapMarker position(GpsPoint position) {
		return setPosition(position);
	}

	public MapMarker setIcon(int drawableId) {
		setIcon(BitmapFactory.decodeResource(
				RalnenexApplication.getAppContext().getResources(), drawableId));
		return this;
	}

	public MapMarker icon(int drawableId) {
		return setIcon(drawableId);
	}

	/** The view is drawn once into the marker's icon. */
	public MapMarker setView(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
				Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		setIcon(bitmap);
		return this;
	}

	public MapMarker view(View view) {
		return setView(view);
	}

	public MapMarker title(String title) {
		setTitle(title);
		return this;
	}

	public MapMarker snippet(String snippet) {
		setSnippet(snippet);
		return this;
	}

	public MapMarker visible(boolean visible) {
		setVisible(visible);
		return this;
	}
}
