package cc.ralnenex.mobile;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class UseLocationClickListener implements View.OnClickListener {
	final RoundAddLocation activity;

	UseLocationClickListener(RoundAddLocation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// "Use my position" or "use the picked point": the shop details are asked for next.
		GeoSearchTask task = v == activity.useMyLocationBtn ? activity.myLocationSearchTask
				: activity.pickedLocationSearchTask;
		if (task.point == null || task.address == null) {
			Toast.makeText(activity, R.string.RoundAddLocation_3, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(activity, RoundAddLocationInfo.class);
		intent.putExtra("address", task.address);
		intent.putExtra("city", task.city);
		intent.putExtra("province", task.province);
		intent.putExtra("latitude", task.point.getLatitude());
		intent.putExtra("longitude", task.point.getLongitude());
		activity.startActivityForResult(intent, activity.requestCode);
	}
}
