package cc.ralnenex.event;

import android.os.Bundle;

/**
 * The list of an event's participants opened from the event details, which pass the id as "id";
 * EventUserActivity reads it as "eventId".
 */
public class EventUserJoinActivity extends EventUserActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!getIntent().hasExtra("eventId")) {
            getIntent().putExtra("eventId", getIntent().getStringExtra("id"));
        }
        super.onCreate(savedInstanceState);
    }
}
