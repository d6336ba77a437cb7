// Stand-in for the RongCloud IMKit SDK (not served): the conversation screen. With no IM server
// there are no messages, so it shows only whom the conversation is with.
package io.rong.imkit.conversation;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class RongConversationActivity extends Activity {

    public static final String EXTRA_TYPE = "ConversationType";
    public static final String EXTRA_TARGET_ID = "targetId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(getIntent().getStringExtra(EXTRA_TARGET_ID));
        setContentView(textView);
    }
}
