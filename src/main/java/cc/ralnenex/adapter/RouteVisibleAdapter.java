package cc.ralnenex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.entity.ChoiceItem;
import cc.ralnenex.mobile.R;

import java.util.List;

/**
 * Rows of a single-choice list: the option's title and explanation, with a check on the chosen one.
 */
public class RouteVisibleAdapter extends BaseAdapter {
    private final Context context;
    private final List<ChoiceItem> items;

    public RouteVisibleAdapter(Context context, List<ChoiceItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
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
        ChoiceItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getTitle() + "\n" + item.getDescription());
        ImageView state = (ImageView) convertView.findViewById(R.id.iv_state);
        state.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
        state.setImageResource(R.drawable.btn_choose);
        return convertView;
    }
}
