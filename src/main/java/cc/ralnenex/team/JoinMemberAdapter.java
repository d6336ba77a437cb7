package cc.ralnenex.team;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.function.tool.PhotoTool;
import java.util.List;
import org.json.JSONObject;

class JoinMemberAdapter extends BaseAdapter {
    final Context context;
    final TeamJoinActivity activity;
    final List<JSONObject> users;
    final int showCount;

    JoinMemberAdapter(Context context, TeamJoinActivity activity, List<JSONObject> users, int showCount) {
        this.context = context;
        this.activity = activity;
        this.users = users;
        this.showCount = showCount;
    }

    @Override
    public int getCount() {
        // As many rows as fit on the screen, plus the placeholder.
        return Math.min(users.size(), showCount + 1);
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_team_userlist, null);
        }
        JSONObject user = users.get(position);
        convertView.findViewById(R.id.tv_jointype).setVisibility(View.GONE);
        // The trailing "blank" entry is the pulsing placeholder for the next member.
        boolean blank = "blank".equals(user.optString("blank_user"));
        convertView.findViewById(R.id.iv_blankavator).setVisibility(blank ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.lo_content).setVisibility(blank ? View.INVISIBLE : View.VISIBLE);
        if (blank) {
            activity.startAnim(convertView.findViewById(R.id.iv_blankavator));
        } else {
            ((TextView) convertView.findViewById(R.id.txtName)).setText(user.optString("name"));
            PhotoTool.loadAvator((ImageView) convertView.findViewById(R.id.imgHead), user.optString("avatar_path"));
        }
        return convertView;
    }
}
