/*
 * Binds a list of string-keyed maps to rows that show a name and a distance in kilometres, using
 * the same recycle-and-rebind pattern as the user slide menu. The online badge is hidden in every
 * row. A single selected position, stored by setSelectItem, is painted green when its row is next
 * bound.
 */
package cc.ralnenex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.mobile.R;

import java.util.List;
import java.util.Map;

public class RightSlideMenuBikeAdapter extends BaseAdapter {
	Context mContent = null;
	List<Map<String, Object>> listdataArray = null;
	Boolean isMiniMode = false;
	/**
	 * -1 matches no position, so at first no row is highlighted.
	 */
	private int selectItem = -1;

	public RightSlideMenuBikeAdapter(Context con,
			List<Map<String, Object>> mlist) {
		mContent = con;
		listdataArray = mlist;
	}

	public RightSlideMenuBikeAdapter(Context con,
			List<Map<String, Object>> mlist, Boolean isminiMode) {
		isMiniMode = isminiMode;
		mContent = con;
		listdataArray = mlist;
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
		TextView username;
		TextView distance;
		ImageView onlinestate;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContent).inflate(
					R.layout.rounddetail_listitem_rightslide_bike,
					null);
			holder.username = (TextView) convertView
					.findViewById(R.id.username);
			holder.distance = (TextView) convertView
					.findViewById(R.id.distance);

			holder.onlinestate = (ImageView) convertView
					.findViewById(R.id.onlinestate);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Map<String, Object> map = listdataArray
				.get(position);

		// In mini mode the name view is removed from layout (GONE), not just made invisible.
		if (!isMiniMode) {
			holder.username.setVisibility(View.VISIBLE);
			holder.username.setText(map.get("name").toString());
		} else {
			holder.username.setVisibility(View.GONE);

		}

		// The badge is hidden on every bind, so the layout's badge is never shown by this adapter.
		holder.onlinestate.setVisibility(View.INVISIBLE);

		if (map.containsKey("distance")) {
			// The distance is read as metres and divided by 1000, then formatted with two decimals
			// in the default locale between a fixed prefix and "km". For example, "1520" gives
			// 1.52 km. A value that does not parse as a float throws.
			holder.distance.setText("距离"+String
					.format("%.2f",
							Float.parseFloat(map.get("distance").toString()) / 1000)
					+ "km");
		} else {
			holder.distance.setText("");
		}

		// The background is reset on every bind, so a recycled highlighted row goes back to
		// transparent.
		if (position == selectItem) {
			convertView.setBackgroundColor(mContent.getResources().getColor(
					R.color.appgreen));
		} else {
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}

		return convertView;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

}
