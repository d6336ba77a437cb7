package cc.ralnenex.mobile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class SaveRouteClickListener implements View.OnClickListener {
	final RouteBookGenerateActivity activity;

	SaveRouteClickListener(RouteBookGenerateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.routePoints.size() < 2) {
			return;
		}
		// The route book is named before it is uploaded.
		final EditText input = new EditText(activity);
		input.setText(activity.routeBookName);
		new AlertDialog.Builder(activity).setView(input)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String name = input.getText().toString().trim();
						if (name.length() == 0) {
							Toast.makeText(activity, R.string.RouteBookGenerateActivity_1, Toast.LENGTH_SHORT).show();
							return;
						}
						activity.routeBookName = name;
						activity.saveRoute(name);
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}
}
