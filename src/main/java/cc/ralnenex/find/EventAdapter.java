package cc.ralnenex.find;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import cc.ralnenex.event.EventDetailActivity;
import cc.ralnenex.mobile.R;
import java.util.List;
import org.json.JSONObject;

class EventAdapter extends BaseAdapter {
    final EventFragment fragment;
    final Context context;
    final List<JSONObject> events;

    EventAdapter(EventFragment fragment, Context context, List<JSONObject> events) {
        this.fragment = fragment;
        this.context = context;
        this.events = events;
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.eventlistitem, null);
        }
        final JSONObject event = events.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(event.optString("title"));
        ((TextView) convertView.findViewById(R.id.tv_city)).setText(event.optString("city"));
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(event.optString("start_time"));
        ((TextView) convertView.findViewById(R.id.tv_username)).setText(event.optString("publisher_name"));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EventDetailActivity.class);
                intent.putExtra("id", event.optString("id"));
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
