/*
 * Turns a list of maps into menu rows, each showing the map's "title" and a marker image. The
 * marker's visibility follows one stored boolean preference, so it is the same for every row. The
 * holder pattern inflates the layout only when no recycled view is supplied.
 */
package cc.ralnenex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.mobile.R;

import java.util.List;
import java.util.Map;

public class RunMenuAdapter extends BaseAdapter {
	private Context mContext;
	List<Map<String, Object>> listMoreBtn;

	public RunMenuAdapter(Context c) {
		mContext = c;
	}

	public RunMenuAdapter(Context c, List<Map<String, Object>> listMoreBtn) {
		mContext = c;
		this.listMoreBtn = listMoreBtn;
	}

	@Override
	public int getCount() {
		return listMoreBtn.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the map at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class LiveViewHolder {
		TextView tv_name;
		ImageView iv_dync;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LiveViewHolder holder;
		if (convertView == null) {
			holder = new LiveViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.items_run_more, null);

			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.iv_dync = (ImageView) convertView
					.findViewById(R.id.iv_dynamic);
			convertView.setTag(holder);

		} else {
			holder = (LiveViewHolder) convertView.getTag();
		}
		// Each map needs a "title" entry, or toString throws.
		holder.tv_name.setText(listMoreBtn.get(position).get("title")
				.toString());


		// The marker is hidden first and shown only when the "dynamicrunmore" preference is true,
		// so a recycled row never keeps a stale visible marker.
		holder.iv_dync.setVisibility(View.GONE);

		if (SPUtils.getBooleanDefalse("dynamicrunmore")) {
			holder.iv_dync.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
