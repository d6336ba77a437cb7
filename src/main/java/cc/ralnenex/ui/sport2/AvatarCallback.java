package cc.ralnenex.ui.sport2;

import android.graphics.Bitmap;
import android.view.View;

import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.utils.AsynImageView;

/**
 * Puts a team member's marker on the map once the member's avatar has loaded into its view.
 */
class AvatarCallback implements AsynImageView.ICallback {
	final SportActivity activity;
	final MapMarker marker;
	final GpsPoint position;
	final View markerView;

	AvatarCallback(SportActivity activity, MapMarker marker, GpsPoint position, View markerView) {
		this.activity = activity;
		this.marker = marker;
		this.position = position;
		this.markerView = markerView;
	}

	@Override
	public void done(AsynImageView view, Bitmap bitmap) {
		view.setImageBitmap(bitmap);
		activity.map.addMarker(marker.setPosition(position).setView(markerView));
	}

	@Override
	public void loading(AsynImageView view, long current, long total) {
	}
}
