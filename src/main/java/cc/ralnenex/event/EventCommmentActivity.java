package cc.ralnenex.event;

import android.os.Bundle;

/**
 * The event comment screen opened from the event details, which pass the id as "eventId";
 * EventCommentActivity reads it as "id".
 */
public class EventCommmentActivity extends EventCommentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!getIntent().hasExtra("id")) {
            getIntent().putExtra("id", getIntent().getStringExtra("eventId"));
        }
        super.onCreate(savedInstanceState);
    }
}
