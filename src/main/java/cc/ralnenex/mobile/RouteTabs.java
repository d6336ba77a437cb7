package cc.ralnenex.mobile;

import android.view.View;

import cc.ralnenex.adapter.RouteListAdapter;

/**
 * Tab switching of RouteListActivity: one list visible, its button selected.
 */
class RouteTabs {

	static void select(RouteListActivity activity, int tab) {
		activity.btn_samecity.setSelected(tab == 1);
		activity.btn_myfavroute.setSelected(tab == 2);
		activity.btn_myroutebook.setSelected(tab == 3);
		activity.xlv_samecity.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
		activity.xlv_myfav.setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
		activity.xlv_mybook.setVisibility(tab == 3 ? View.VISIBLE : View.GONE);
		// Only the route book tab shows the "create" header.
		activity.rl_headview.setVisibility(tab == 3 ? View.VISIBLE : View.GONE);
		activity.headViewLine.setVisibility(tab == 3 ? View.VISIBLE : View.GONE);
		if (tab == 2 && activity.xlv_myfav.getAdapter() == null) {
			activity.xlv_myfav.setAdapter(new RouteListAdapter(activity, activity.iseventchooseroute,
					activity._myfavroutes, activity.handler));
		} else if (tab == 3 && activity.xlv_mybook.getAdapter() == null) {
			activity.xlv_mybook.setAdapter(new RouteListAdapter(activity.iseventchooseroute, activity,
					activity._myroutebook, activity.handler, true));
		}
	}
}
