package cc.ralnenex.event;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the clicked event of the self feed (the row id indexes myEvents).
 */
class MyEventItemClickListener implements AdapterView.OnItemClickListener {
    private final EventListActivity activity;

    MyEventItemClickListener(EventListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (id >= 0 && id < activity.myEvents.size()) {
            AllEventItemClickListener.open(activity, activity.myEvents.get((int) id));
        }
    }
}
