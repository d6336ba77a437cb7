/*
 * Lists cities from maps holding "name" and "pycode", with a section label above the first city of
 * each pycode run. The constructor also fills the caller's alphaIndexer and sections with the
 * start position of each run, for a caller that jumps to a letter. Rows 0 and 1 always show fixed
 * header strings instead of a letter.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.ralnenex.mobile.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description：城市列表
 */
public class EventCityListAdaptor extends BaseAdapter {
    private Context context;
    List<Map<String, Object>> listdataArray = null;
    private String[] sections;

    private HashMap<String, Integer> alphaIndexer;

    public EventCityListAdaptor(Context ctext, List<Map<String, Object>> listdata, HashMap<String, Integer> alphaIndexer, String[] sections) {
        this.context = ctext;
        this.listdataArray = listdata;
        this.sections = sections;
        this.alphaIndexer = alphaIndexer;
        // Every map needs a non-null "pycode", or toString throws. sections is written at the list
        // position, so it must be at least as long as the list. Positions that don't start a run
        // keep their old value.
        for (int i = 0; i < listdataArray.size(); i++) {
            String currentStr = listdata.get(i).get("pycode").toString();
            String previewstr = null;
            // The first item is compared with a single space, so it starts a run unless its pycode
            // is exactly " ".
            if (i - 1 >= 0)
                previewstr = listdata.get(i - 1).get("pycode").toString();
            else
                previewstr = " ";
            if (!previewstr.equals(currentStr)) {
                String name = listdata.get(i).get("pycode").toString();
                // For example, pycodes A, A, B put A→0 and B→2 and set sections[0]="A" and
                // sections[2]="B". If a pycode appears in two separate runs, the later start
                // overwrites the earlier one.
                alphaIndexer.put(name, i);
                sections[i] = name;
            }

        }
    }

    @Override
    public int getCount() {
        return listdataArray.size();
    }

    @Override
    public Object getItem(int position) {
        return listdataArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView txtName;
        TextView alpha;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_items_city, null);
            holder.alpha = (TextView) view.findViewById(R.id.alpha);
            holder.txtName = (TextView) view.findViewById(R.id.tv_city);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        Map<String, Object> data = listdataArray.get(position);
        holder.txtName.setText(data.get("name").toString());
        holder.alpha.setText(data.get("pycode").toString());
        // The header rows override the pycode text set just above. Other rows show their letter
        // only when it differs from the previous row's, and use GONE otherwise so a recycled row
        // drops a stale label.
        if (position == 0) {
            holder.alpha.setVisibility(View.VISIBLE);
            holder.alpha.setText(R.string.EventCityListAdaptor_1);
        } else if (position == 1) {
            holder.alpha.setVisibility(View.VISIBLE);
            holder.alpha.setText(R.string.EventCityListAdaptor_2);
        } else {
            String currentStr = listdataArray.get(position).get("pycode").toString();
            String previewstr = null;
            if (position - 1 >= 0)
                previewstr = listdataArray.get(position - 1).get("pycode").toString();
            else
                previewstr = " ";
            if (!previewstr.equals(currentStr)) {
                holder.alpha.setVisibility(View.VISIBLE);
                holder.alpha.setText(currentStr);
            } else
                holder.alpha.setVisibility(View.GONE);
        }

        return view;

    }
}
