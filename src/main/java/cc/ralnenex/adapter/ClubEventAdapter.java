package cc.ralnenex.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * A club's events; the rows are those of the event list (EventListAdapter).
 */
public class ClubEventAdapter extends EventListAdapter {

    public ClubEventAdapter(Context context, List<Map<String, Object>> events) {
        super(context, events);
    }
}
