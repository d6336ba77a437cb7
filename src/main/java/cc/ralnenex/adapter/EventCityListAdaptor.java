/*
 * Lists cities from maps, grouped under headers taken from each row's "pycode" value. The
 * constructor fills the caller's index map and section array with the row where each group starts.
 * getView shows a header only on a group's first row, with fixed labels on the first two rows.
 */
package cc.ralnenex.adapter;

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

public class EventCityListAdaptor extends BaseAdapter {

	List<Map<String, Object>> listdataArray = null;
	private String[] sections;
	private HashMap<String, Integer> alphaIndexer;
	private Context context;

	public EventCityListAdaptor(Context cxt, List<Map<String, Object>> listdataArray,
			HashMap<String, Integer> alphaIndexer, String[] sections) {
		context = cxt;
		this.listdataArray = listdataArray;
		this.sections = sections;
		this.alphaIndexer = alphaIndexer;

		// Equal codes must be adjacent, or a code that reappears later overwrites its start index.
		// Codes A, A, B give {A=0, B=2}, sections[0]="A" and sections[2]="B"; sections is indexed
		// by row, so it needs a slot per row.
		for (int i = 0; i < listdataArray.size(); i++) {
			String currentStr = listdataArray.get(i).get("pycode").toString();
			String previewStr = (i - 1) >= 0 ? listdataArray.get(i - 1).get("pycode").toString() : " ";
			if (!previewStr.equals(currentStr)) {
				String name = listdataArray.get(i).get("pycode").toString();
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

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder vh = null;
		if (view == null) {
			vh = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.adapter_items_city, null);
			vh.alpha = (TextView) view.findViewById(R.id.alpha);
			vh.txtName = (TextView) view.findViewById(R.id.tv_city);
			view.setTag(vh);
		} else {
			vh = (ViewHolder) view.getTag();
		}
		Map<String, Object> map = listdataArray.get(position);
		vh.txtName.setText(map.get("name").toString());
		vh.alpha.setText(map.get("pycode").toString());
		// Rows 0 and 1 always show "所有城市" ("all cities") and "定位城市" ("located city") as headers
		// instead of their codes.
		if (position == 0) {
			vh.alpha.setVisibility(View.VISIBLE);
			vh.alpha.setText("所有城市");
		} else if (position == 1) {
			vh.alpha.setVisibility(View.VISIBLE);
			vh.alpha.setText("定位城市");
		} else {
			String currentStr = listdataArray.get(position).get("pycode").toString();
			String previewStr = (position - 1) >= 0 ? listdataArray.get(position - 1).get("pycode")
					.toString() : " ";
			// Later rows show a header only where the code differs from the previous row; GONE
			// removes the header's space otherwise.
			if (!previewStr.equals(currentStr)) {
				vh.alpha.setVisibility(View.VISIBLE);
				vh.alpha.setText(currentStr);
			} else {
				vh.alpha.setVisibility(View.GONE);
			}
		}
		return view;
	}

	class ViewHolder {
		TextView alpha;
		TextView txtName;
	}

}
