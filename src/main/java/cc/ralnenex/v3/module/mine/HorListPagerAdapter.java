/*
 * Supplies pages of weekly charts: each page is a list of LineDotData arrays handed to the
 * LineDotView inflated from view_weekchart_my. The constructor copies the entries into its own
 * list, so a null list gives zero pages. getView reuses a recycled page through its ViewHolder tag
 * but always resets the data and calls updateView, because a recycled view may still show another
 * page.
 */
package cc.ralnenex.v3.module.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.autoscrollview.RecyclingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HorListPagerAdapter extends RecyclingPagerAdapter {

	private Context context;
	private List<List<LineDotData[]>> dataList;

	public HorListPagerAdapter(Context context, List<List<LineDotData[]>> dataList) {
		this.context = context;
		// Copying into a new list keeps later changes to the caller's list from altering getCount.
		this.dataList = new ArrayList<List<LineDotData[]>>();
		if (dataList != null) {
			this.dataList.addAll(dataList);
		}
	}

	@Override
	public int getCount() {
		return dataList.size();
	}


	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.view_weekchart_my, container, false);
			holder.view = (LineDotView) convertView.findViewById(R.id.cvWeekChart);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		List<LineDotData[]> list = dataList.get(position);
		holder.view.setLineDotDatas(list);

		// Redraw is explicit: setting data alone does not refresh a reused view.
		holder.view.updateView();
		return convertView;
	}

	public int getPosition(int position) {
		return position;
	}

	private static class ViewHolder {
		LineDotView view;
	}

}
