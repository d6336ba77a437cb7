package cc.ralnenex.mobile2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import cc.ralnenex.mobile.R;
import java.util.List;

class ReasonAdapter extends BaseAdapter {
    final Context context;
    final ReportActivity activity;
    final List<String> reasons;

    ReasonAdapter(Context context, ReportActivity activity, List<String> reasons) {
        this.context = context;
        this.activity = activity;
        this.reasons = reasons;
    }

    @Override
    public int getCount() {
        return reasons.size();
    }

    @Override
    public Object getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_tag, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(reasons.get(position));
        ImageView state = (ImageView) convertView.findViewById(R.id.iv_state);
        // One reason is chosen at a time; tapping a row chooses it.
        state.setVisibility(position == activity.selectedReason ? View.VISIBLE : View.INVISIBLE);
        state.setImageResource(R.drawable.btn_choose);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.selectedReason = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
