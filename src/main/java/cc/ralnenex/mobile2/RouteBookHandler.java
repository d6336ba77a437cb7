package cc.ralnenex.mobile2;

import android.os.Handler;
import android.os.Message;

class RouteBookHandler extends Handler {
    final RoutebooklistActivity activity;

    RouteBookHandler(RoutebooklistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // The adapter reports a change to a route book; the rows are redrawn.
        if (activity.routeBookAdapter != null) {
            activity.routeBookAdapter.notifyDataSetChanged();
        }
    }
}
