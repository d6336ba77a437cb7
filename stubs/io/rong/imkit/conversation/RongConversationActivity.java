// Stand-in for the RongCloud IMKit SDK (not served): the conversation screen - whom it is with, the
// messages from the IM service (the user's own on the right) and those its socket brings, an input
// and a send button (an empty input sends nothing).
package io.rong.imkit.conversation;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class RongConversationActivity extends Activity {

    public static final String EXTRA_TYPE = "ConversationType";
    public static final String EXTRA_TARGET_ID = "targetId";

    private String targetId;
    private TextView title;
    private LinearLayout messages;
    private EditText input;

    private final RongIMClient.OnReceiveMessageWrapperListener onMessage = new RongIMClient.OnReceiveMessageWrapperListener() {
        @Override
        public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
            if (message.getTargetId().equals(targetId)) {
                show(message);
            }
            return false;
        }
    };
    private final RongUserInfoManager.UserDataObserver onUser = new RongUserInfoManager.UserDataObserver() {
        @Override
        public void onUserUpdate(UserInfo info) {
            showTitle();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(this);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad);
        screen.addView(title);
        ScrollView scroll = new ScrollView(this);
        messages = new LinearLayout(this);
        messages.setOrientation(LinearLayout.VERTICAL);
        messages.setPadding(pad, 0, pad, 0);
        scroll.addView(messages);
        screen.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(this);
        input.setHint("请输入内容");
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        bar.addView(send);
        screen.addView(bar);
        setContentView(screen);
        showTitle();
        RongIMClient.getInstance().getHistoryMessages(targetId, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onResult(List<Message> result) {
                if (result != null) {
                    for (Message m : result) {
                        show(m);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        RongIMClient.getInstance().addOnReceiveMessageListener(onMessage);
        RongUserInfoManager.getInstance().addUserDataObserver(onUser);
    }

    @Override
    protected void onPause() {
        super.onPause();
        RongIMClient.getInstance().removeOnReceiveMessageListener(onMessage);
        RongUserInfoManager.getInstance().removeUserDataObserver(onUser);
    }

    private void showTitle() {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(targetId);
        title.setText(info != null && info.getName() != null ? info.getName() : targetId);
    }

    private void send() {
        String text = input.getText().toString();
        if (text.trim().isEmpty()) {
            return;
        }
        Message sent = RongIMClient.getInstance().sendMessage(targetId, text);
        if (sent != null) {
            show(sent);
            input.setText("");
        }
    }

    private void show(Message m) {
        TextView t = new TextView(this);
        t.setText(m.getContent().getContent());
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        t.setGravity(m.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START);
        t.setPadding(0, 8, 0, 8);
        messages.addView(t, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
