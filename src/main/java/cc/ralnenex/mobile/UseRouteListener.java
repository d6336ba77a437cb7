package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;

import cc.ralnenex.cache.SPUtils;

class UseRouteListener implements View.OnClickListener {
	final RouteBookActivity activity;

	UseRouteListener(RouteBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.routeDetailJson == null) {
			return;
		}
		Intent data = new Intent();
		if (activity.isEventChooseRoute) {
			// Chosen for an event: the route goes back to the event screen.
			data.putExtra("iseventchooseroute", true);
			data.putExtra("route", activity.routeDetailJson.toString());
		} else {
			// Used for riding: remembered, and the riding screen is told.
			try {
				SPUtils.putInt("routebook_selectedRouteBookId", Integer.valueOf(activity.routeId));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			v.setSelected(true);
			data.putExtra("useRouteBook", activity.routeDetailJson.toString());
		}
		activity.setResult(RouteBookActivity.RESULT_OK, data);
		activity.finish();
	}
}
