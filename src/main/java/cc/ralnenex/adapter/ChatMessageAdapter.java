package cc.ralnenex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.ralnenex.entity.ChatMessage;
import cc.ralnenex.mobile.R;

import java.util.List;

/**
 * A private chat: received messages on the left, the user's own on the right, each with the
 * sender's name and, when the message asks for it, the send time above.
 */
public class ChatMessageAdapter extends BaseAdapter {
    private static final int INCOMING = 0;
    private static final int OUTGOING = 1;

    private final Context context;
    private final List<ChatMessage> messages;

    public ChatMessageAdapter(Context context, List<ChatMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return messages.get(position).isIncoming() ? INCOMING : OUTGOING;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessage message = messages.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(message.isIncoming()
                    ? R.layout.chatting_item_msg_text_left : R.layout.chatting_item_msg_text_right, null);
        }
        TextView time = (TextView) convertView.findViewById(R.id.tv_sendtime);
        time.setText(message.getTime());
        time.setVisibility(message.isShowTime() ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.tv_username)).setText(message.isIncoming()
                ? message.getSendusername() : message.getUserName());
        ((TextView) convertView.findViewById(R.id.tv_chatcontent)).setText(message.getContent());
        return convertView;
    }
}
