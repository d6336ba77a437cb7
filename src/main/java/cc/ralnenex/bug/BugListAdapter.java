package cc.ralnenex.bug;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import cc.ralnenex.mobile.R;
import java.util.List;
import org.json.JSONObject;

class BugListAdapter extends BaseAdapter {
    final Context context;
    final BugListActivity activity;
    final List<JSONObject> bugs;

    BugListAdapter(Context context, BugListActivity activity, List<JSONObject> bugs) {
        this.context = context;
        this.activity = activity;
        this.bugs = bugs;
    }

    @Override
    public int getCount() {
        return bugs.size();
    }

    @Override
    public Object getItem(int position) {
        return bugs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_buglist, null);
        }
        final JSONObject bug = bugs.get(position);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(bug.optString("title"));
        ((TextView) convertView.findViewById(R.id.tv_status)).setText(bug.optString("status"));
        ((TextView) convertView.findViewById(R.id.tv_commentcount)).setText("" + bug.optInt("reply_count"));
        ((TextView) convertView.findViewById(R.id.tv_lastcomment)).setText(bug.optString("last_reply"));
        // A tap opens the bug with its replies.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, BugDetailActivity.class);
                intent.putExtra("id", bug.optString("id"));
                intent.putExtra("currentClickedItem", "" + position);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }
}
