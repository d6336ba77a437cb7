/*
 * Receives broadcasts with the action "android.intent.action.gps" and copies the distance of the
 * attached RouteInfo, formatted to one decimal place, into the distance view of the
 * ScreenOnActivity it was built with.
 */
package cc.ralnenex.mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cc.ralnenex.entity.RouteInfo;

public class LocReceiver extends BroadcastReceiver {

	final ScreenOnActivity activity;
	
	
	public LocReceiver(ScreenOnActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			if (intent.getAction().equals("android.intent.action.gps")) {
				final String action = "route";
				// Intents without a "route" extra, or with a null RouteInfo in it, are ignored and
				// leave the displayed distance unchanged.
				if (intent.hasExtra(action)) {
					RouteInfo info = (RouteInfo) intent.getSerializableExtra(action);
					if (info != null) {
						
						activity.distanceView.setText(String.format("%.1f", info.getDistance()));
					}
				}
			}
		}

	}

}
