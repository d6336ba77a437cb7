package cc.ralnenex.mobile2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import cc.ralnenex.entity.gson.Club;
import cc.ralnenex.mobile.R;
import java.util.List;

class ClubSelectAdapter extends BaseAdapter {
    final Context context;
    final ClubSelectActivity activity;
    final List<Club> clubs;

    ClubSelectAdapter(Context context, ClubSelectActivity activity, List<Club> clubs) {
        this.context = context;
        this.activity = activity;
        this.clubs = clubs;
    }

    @Override
    public int getCount() {
        return clubs.size();
    }

    @Override
    public Object getItem(int position) {
        return clubs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_tag, null);
        }
        Club club = clubs.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(club.getName());
        ImageView state = (ImageView) convertView.findViewById(R.id.iv_state);
        // A recycled row may still show another row's check.
        state.setVisibility(club.isSelect() ? View.VISIBLE : View.INVISIBLE);
        if (club.isSelect()) {
            state.setImageResource(R.drawable.btn_choose);
        }
        return convertView;
    }
}
