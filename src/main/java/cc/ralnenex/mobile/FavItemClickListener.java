package cc.ralnenex.mobile;

import android.view.View;
import android.widget.AdapterView;

class FavItemClickListener implements AdapterView.OnItemClickListener {
	final RouteListActivity activity;

	FavItemClickListener(RouteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RouteOpener.open(activity, activity._myfavroutes, position, false);
	}
}
