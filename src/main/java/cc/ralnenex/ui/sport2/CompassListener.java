package cc.ralnenex.ui.sport2;

/**
 * Compass mode of the riding map: turns the map to the phone's heading, centred on the rider, once
 * the rider's position is known.
 */
class CompassListener implements com.b.a.a.a.a_2.Listener {
	final SportActivity activity;

	CompassListener(SportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeadingChanged(float heading) {
		if (activity.currentRouteOverlay != null
				&& activity.currentRouteOverlay.getPosition() != null) {
			activity.map.moveTo(activity.markerHelper.cameraFor(
					activity.currentRouteOverlay.getPosition()).setRotation(heading));
		}
	}
}
