package cc.ralnenex.mobile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

class RouteMenuListener implements DialogInterface.OnClickListener {
	final RouteBookActivity activity;

	RouteMenuListener(RouteBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == 0) {
			// Delete, after a confirmation.
			new AlertDialog.Builder(activity).setMessage(R.string.Delete)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface d, int w) {
							activity.deleteRouteBook();
						}
					}).setNegativeButton(R.string.cancel, null).show();
		} else if (which == 1 && activity.routeDetailJson != null) {
			// Edit: the planner opens with this route book's points.
			Intent intent = new Intent(activity, RouteBookGenerateActivity.class);
			intent.putExtra("routebook_id", activity.routeId);
			intent.putExtra("waypoints", activity.routeDetailJson.optString("waypoints"));
			intent.putExtra("type", activity.routeDetailJson.optInt("type"));
			intent.putExtra("content", activity.routeDetailJson.optString("content"));
			activity.startActivityForResult(intent, 1);
		}
	}
}
