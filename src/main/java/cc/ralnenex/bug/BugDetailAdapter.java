package cc.ralnenex.bug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import cc.ralnenex.mobile.R;
import org.json.JSONObject;

class BugDetailAdapter extends BaseAdapter {
    final Context context;
    final BugDetailActivity activity;

    BugDetailAdapter(Context context, BugDetailActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.bugReplies.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.bugReplies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bugreply_line, null);
        }
        final JSONObject reply = activity.bugReplies.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(reply.optString("nickname"));
        ((TextView) convertView.findViewById(R.id.tv_reply_first)).setText(reply.optString("content"));
        ((TextView) convertView.findViewById(R.id.tv_reply_time)).setText(reply.optString("intime"));
        // A tap answers this reply.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openReplyActivity(activity.bugId, reply.optString("id"), reply.optString("nickname"),
                        reply.optString("content"));
            }
        });
        return convertView;
    }
}
