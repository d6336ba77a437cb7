package cc.ralnenex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * The offline map list: provinces as groups, cities as children. Child values go to the views
 * named by childTo: a checkable view is checked when its value is 1, a text view shows the value.
 * Each child view carries its checkable view as tag.
 */
public class MyExpandableListViewAdapter extends SimpleExpandableListAdapter {
    private final List<? extends List<? extends Map<String, ?>>> childData;
    private final String[] childFrom;
    private final int[] childTo;
    /** The column drawn into a checkable view (-1 until a child was drawn). */
    private int checkColumn = -1;

    public MyExpandableListViewAdapter(Context context, List<? extends Map<String, ?>> groupData, int groupLayout,
            String[] groupFrom, int[] groupTo, List<? extends List<? extends Map<String, ?>>> childData,
            int childLayout, String[] childFrom, int[] childTo) {
        super(context, groupData, groupLayout, groupFrom, groupTo, childData, childLayout, childFrom, childTo);
        this.childData = childData;
        this.childFrom = childFrom;
        this.childTo = childTo;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        View v = convertView != null ? convertView : newChildView(isLastChild, parent);
        Map<String, ?> data = childData.get(groupPosition).get(childPosition);
        for (int i = 0; i < childTo.length; i++) {
            View target = v.findViewById(childTo[i]);
            Object value = data.get(childFrom[i]);
            if (target instanceof Checkable) {
                ((Checkable) target).setChecked("1".equals(String.valueOf(value)));
                v.setTag(target);
                checkColumn = i;
            } else if (target instanceof TextView) {
                ((TextView) target).setText(value == null ? "" : value.toString());
            }
        }
        return v;
    }

    /** Flips the child's check value (the column shown in the checkable view) and redraws. */
    @SuppressWarnings("unchecked")
    public void updateChildData(int groupPosition, int childPosition) {
        if (checkColumn >= 0) {
            Map<String, Object> data = (Map<String, Object>) childData.get(groupPosition).get(childPosition);
            boolean checked = "1".equals(String.valueOf(data.get(childFrom[checkColumn])));
            data.put(childFrom[checkColumn], checked ? 0 : 1);
        }
        notifyDataSetChanged();
    }
}
