package cc.ralnenex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A sectioned friend list: section headers (not clickable) followed by the rows each section
 * brings. Each element draws itself (DoubleListElement).
 */
public class DoubleCustomerListAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final List<DoubleListElement> resultList = new ArrayList<DoubleListElement>();

    public DoubleCustomerListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public List<DoubleListElement> getResultList() {
        return resultList;
    }

    public void clear() {
        resultList.clear();
    }

    public void addSectionHeaderItem(String title) {
        resultList.add(new SectionHeader(title));
    }

    public void addList(List<DoubleListElement> elements) {
        resultList.addAll(elements);
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public Object getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return resultList.get(position).isClickable();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return resultList.get(position).getViewForListElement(inflater, context, convertView);
    }

    /** A section title row. */
    static class SectionHeader implements DoubleListElement {
        private final String title;

        SectionHeader(String title) {
            this.title = title;
        }

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public boolean isClickable() {
            return false;
        }

        @Override
        public View getViewForListElement(LayoutInflater layoutInflater, Context context, View view) {
            View row = layoutInflater.inflate(getLayoutId(), null);
            ((TextView) row.findViewById(android.R.id.text1)).setText(title);
            return row;
        }
    }
}
