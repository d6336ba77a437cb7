package cc.ralnenex.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.ralnenex.entity.TagEntity;

import java.util.List;

/**
 * The tag filter list: for each group its title row (bold, not clickable) and then one row per tag.
 * getItem gives the TagEntity of the row, header or tag.
 */
public class FilterListAdapter extends BaseAdapter {
    private final Context context;
    private final List<TagGroupAdapter> groups;

    public FilterListAdapter(Context context, List<TagGroupAdapter> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (TagGroupAdapter group : groups) {
            count += 1 + group.items.size();
        }
        return count;
    }

    /** True when the row is a group title. */
    private boolean isHeader(int position) {
        for (TagGroupAdapter group : groups) {
            if (position == 0) {
                return true;
            }
            position -= 1 + group.items.size();
            if (position < 0) {
                return false;
            }
        }
        return false;
    }

    @Override
    public Object getItem(int position) {
        for (TagGroupAdapter group : groups) {
            if (position == 0) {
                return group.header;
            }
            if (position <= group.items.size()) {
                return group.items.get(position - 1);
            }
            position -= 1 + group.items.size();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isHeader(position);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(android.R.id.text1);
        text.setText(((TagEntity) getItem(position)).getName());
        text.setTypeface(null, isHeader(position) ? Typeface.BOLD : Typeface.NORMAL);
        return convertView;
    }
}
