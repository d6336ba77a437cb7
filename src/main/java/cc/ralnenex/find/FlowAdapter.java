package cc.ralnenex.find;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import cc.ralnenex.mobile.R;
import cc.ralnenex.topic.TopicDetailActivity;
import java.util.List;
import org.json.JSONObject;

class FlowAdapter extends BaseAdapter {
    final Context context;
    final List<JSONObject> topics;

    FlowAdapter(Context context, List<JSONObject> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ir3_item_findtopic, null);
        }
        final JSONObject topic = topics.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(topic.optString("title"));
        ((TextView) convertView.findViewById(R.id.tv_read)).setText("" + topic.optInt("reply_count"));
        // A tap opens the topic; its position comes back with praise and reply updates.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TopicDetailActivity.class);
                intent.putExtra("id", topic.optString("id"));
                intent.putExtra("currentClickedItem", "" + position);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
