package cc.ralnenex.ui.sport2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cc.ralnenex.entity.GpsPoint;
import cc.ralnenex.entity.RouteInfo;

/**
 * Applies GPS service broadcasts to the sport screen. While paused, it only queues locations for
 * onResume.
 */
public class SportActivity$GetLocationReceiver extends BroadcastReceiver {
	final SportActivity sportActivity;
	public SportActivity$GetLocationReceiver(SportActivity activity) {
		sportActivity = activity;
	}

	@Override
	public void onReceive(Context paramContext, Intent paramIntent) {

		GpsPoint lastLatLng = null;
		RouteInfo info = null;
		// The first fix is drawn even while paused, but only if no current marker exists yet.
		// routeChanged then lets the next point move the start marker.
		if (paramIntent.hasExtra("first_location")) {
			lastLatLng = (GpsPoint) paramIntent.getSerializableExtra("first_location");
			if (sportActivity.currentRouteOverlay == null) {
				sportActivity.updateLocation(lastLatLng);
				sportActivity.routeChanged = true;
			}
		}

		// Route info is stored even while paused, so it is current when onResume uses it.
		if (paramIntent.hasExtra("route")) {
			info = (RouteInfo) paramIntent.getSerializableExtra("route");
			RidingStatus.routeInfo = info;
		}

		if (sportActivity.paused == false) {
			if (paramIntent.hasExtra("location")) {
				lastLatLng = (GpsPoint) paramIntent.getSerializableExtra("location");
				sportActivity.updateLocation(lastLatLng);
				if (sportActivity.mapLoaded) {
					sportActivity.map.drawPolyline(sportActivity.routeLineStyle,
							new GpsPoint[]{lastLatLng});
				} else {
					sportActivity.logger.info("isMapLoaded =false ");
				}

			}

			// Runs even when the intent carried no route or location, so info and lastLatLng can
			// be null here.
			sportActivity.getSportFragment().updateData(info, lastLatLng);

			if (paramIntent.hasExtra("cadence")) {
				double cadenceSpeed = paramIntent.getDoubleExtra("cadence", 0);
				sportActivity.getSportFragment()
						.setCadence((float) cadenceSpeed);
			}
			if (paramIntent.hasExtra("bluetoothspeed")) {
				double bluetoothSpeed = paramIntent.getDoubleExtra(
						"bluetoothspeed", 0);
				sportActivity.getSportFragment().setSpeed((float) bluetoothSpeed);

			}

			if (paramIntent.hasExtra("hr_data")) {
				int heartRate_data = paramIntent.getIntExtra("hr_data", 0);
				sportActivity.getSportFragment().setHeartRate(heartRate_data);
			}

		} else {
			if (paramIntent.hasExtra("location")) {
				lastLatLng = (GpsPoint) paramIntent.getSerializableExtra("location");
				sportActivity.pendingLocations.add(lastLatLng);
			}
			// While paused, a speed update only refreshes the fragment's last-update time.
			if (paramIntent.hasExtra("bluetoothspeed")) {
				sportActivity.getSportFragment().touchLastTime();
			}
		}
	}
}
