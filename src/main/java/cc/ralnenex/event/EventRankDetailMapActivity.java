package cc.ralnenex.event;

import android.os.Bundle;

/**
 * The full ranking of a blue-sky event, opened with the id as "eventId"; EventdetailRank reads
 * it as "event_id".
 */
public class EventRankDetailMapActivity extends EventdetailRank {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!getIntent().hasExtra("event_id")) {
            getIntent().putExtra("event_id", getIntent().getStringExtra("eventId"));
        }
        super.onCreate(savedInstanceState);
    }
}
