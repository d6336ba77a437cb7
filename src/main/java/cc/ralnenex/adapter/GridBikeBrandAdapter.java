/*
 * Shows each map of the list as a grid cell with a selected or unselected marker and a brand image
 * loaded from a URL. getView inflates a new cell on every call and does not reuse convertView. The
 * "sel" entry picks the marker drawable, and the optional "path" entry gives the image URL.
 */
package cc.ralnenex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;

import java.util.List;
import java.util.Map;

public class GridBikeBrandAdapter extends BaseAdapter {
	private ImageView imageview;
	private int clickTemp = -1;
	private Context context;
	private LayoutInflater inflater;
	private List<Map<String, Object>> EquipmentListArrayData;

	public GridBikeBrandAdapter(Context context,
			List<Map<String, Object>> EquipmentListArrayData) {
		this.context = context;
		this.EquipmentListArrayData = EquipmentListArrayData;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return EquipmentListArrayData.size();
	}
	
	/**
	 * Returns the position itself rather than the row's map, so callers must index the list
	 * themselves.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public void setSeclection(int position) {
		clickTemp = position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.items_addmybike_radiobutton, null);
		// Every map must hold a "sel" entry because toString is called on it directly. Only the
		// exact string "1" counts as selected.
		String seltemp= EquipmentListArrayData.get(position).get("sel").toString();
		boolean issel=false;
		if(seltemp.equals("1")){
			issel=true;
		}
		imageview = (ImageView) view.findViewById(R.id.ImageView);
		if (issel) {
			imageview.setImageResource(R.drawable.right);
		} else {
			imageview.setImageResource(R.drawable.kong);
		}
		
		AsynImageView bikeimg=(AsynImageView) view.findViewById(R.id.imgbikegrand);
		
		// With no "path" key the layout's own image stays, and because the cell is freshly
		// inflated no earlier row's image can remain.
		if(EquipmentListArrayData.get(position).containsKey("path")){
			String path = EquipmentListArrayData.get(position).get("path").toString();
			bikeimg.loadFromUrl(path);
		}	
		
		return view;
	}

}
