package cc.ralnenex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shared base of the plain list adapters: one two-line row (title, detail) per item of the list it
 * was given, the list kept as given so callers add to it and call notifyDataSetChanged. The row
 * at the selected position (-1: none) is highlighted.
 */
abstract class SimpleRowAdapter<T> extends BaseAdapter {
    final Context context;
    List<? extends T> list;
    int selected = -1;

    SimpleRowAdapter(Context context, List<? extends T> list) {
        this.context = context;
        this.list = list;
    }

    /** The first line of the row. */
    abstract CharSequence title(T item);

    /** The second line of the row; null or empty hides it. */
    abstract CharSequence detail(T item);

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        T item = list.get(position);
        TextView text1 = (TextView) row.findViewById(android.R.id.text1);
        TextView text2 = (TextView) row.findViewById(android.R.id.text2);
        CharSequence t = title(item);
        CharSequence d = detail(item);
        text1.setText(t == null ? "" : t);
        text2.setText(d == null ? "" : d);
        text2.setVisibility(d == null || d.length() == 0 ? View.GONE : View.VISIBLE);
        row.setBackgroundColor(position == selected ? Color.LTGRAY : Color.TRANSPARENT);
        return row;
    }
}
