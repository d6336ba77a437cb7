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

class MemberAdapter extends BaseAdapter {
    final Context context;
    final TeamListActivity activity;
    final List<JSONObject> members;

    MemberAdapter(Context context, TeamListActivity activity, List<JSONObject> members) {
        this.context = context;
        this.activity = activity;
        this.members = members;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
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
        JSONObject member = members.get(position);
        convertView.findViewById(R.id.iv_blankavator).setVisibility(View.GONE);
        convertView.findViewById(R.id.tv_jointype).setVisibility(View.GONE);
        ((TextView) convertView.findViewById(R.id.txtName)).setText(member.optString("name"));
        PhotoTool.loadAvator((ImageView) convertView.findViewById(R.id.imgHead), member.optString("avatar_path"));
        return convertView;
    }
}
