package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.ralnenex.entity.Tag;
import cc.ralnenex.mobile.R;

import java.util.List;

/**
 * One row per tag showing its name; each row carries its Tag under R.id.tag_i so a click handler
 * can move it between lists.
 */
public class TagAdaptor extends BaseAdapter {
    private final Context context;
    private final List<Tag> list;

    public TagAdaptor(Context context, List<Tag> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(context);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
        }
        Tag tag = list.get(position);
        row.setText(tag.getName());
        row.setTag(R.id.tag_i, tag);
        return row;
    }
}
