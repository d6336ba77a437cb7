package cc.ralnenex.ui.sport2;

import cc.ralnenex.mapmodule.MapReadyListener;

/**
 * Marks the riding screen's map as loaded, so location broadcasts start drawing the track.
 */
class MapChangeListener extends MapReadyListener {
	final SportActivity activity;

	MapChangeListener(SportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapLoaded() {
		activity.mapLoaded = true;
	}
}
