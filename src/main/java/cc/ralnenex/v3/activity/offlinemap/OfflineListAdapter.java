/*
 * Supplies an ExpandableListView with AMap offline map data: each OfflineMapProvince becomes a
 * group row showing its name with an arrow, and each city becomes a child row drawn by an
 * OfflineChildNew. The adapter also listens for expand and collapse events and records them in
 * isOpen, which getGroupView reads to pick the arrow and bottom line. Group 0 is the
 * current-location group: it shows one child and no arrow, and collapsing it expands it again
 * through the list given to the five-argument constructor.
 */
package cc.ralnenex.v3.activity.offlinemap;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;

import java.util.HashMap;
import java.util.List;

public class OfflineListAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnGroupExpandListener {
	private List<OfflineMapProvince> provinceList = null;// 省份列表
	private OfflineMapManager amapManager;// 离线地图实例
	private Context mContext;// 上下文
	/**
	 * One expansion flag per group, indexed by group position and sized from the province list at
	 * construction, so a list that later grows would index past its end.
	 */
	private boolean[] isOpen;
	/**
	 * Decides whether the single child of group 0 is bound to a city or to an empty row.
	 */
	private boolean hasUserCity = false;// 有无当前位置
	/**
	 * Only the five-argument constructor sets this; onGroupCollapse needs it to re-expand group 0.
	 */
	private ExpandableListView mAllOfflineMapList;

	public OfflineListAdapter(List<OfflineMapProvince> provinceList, OfflineMapManager amapManager,
			Context mContext) {
		this.provinceList = provinceList;
		this.amapManager = amapManager;
		this.mContext = mContext;
		this.isOpen = new boolean[provinceList.size()];
	}

	public OfflineListAdapter(List<OfflineMapProvince> provinceList, OfflineMapManager amapManager,
			Context mContext, boolean hasUserCity) {
		this.provinceList = provinceList;
		this.amapManager = amapManager;
		this.mContext = mContext;
		this.hasUserCity = hasUserCity;
		this.isOpen = new boolean[provinceList.size()];
	}

	public OfflineListAdapter(List<OfflineMapProvince> provinceList, OfflineMapManager amapManager,
			Context mContext, boolean hasUserCity, ExpandableListView allOfflineMapList) {
		this.provinceList = provinceList;
		this.amapManager = amapManager;
		this.mContext = mContext;
		this.hasUserCity = hasUserCity;
		this.isOpen = new boolean[provinceList.size()];
		this.mAllOfflineMapList = allOfflineMapList;
	}

	public OfflineListAdapter(List<OfflineMapProvince> provinceList,
			HashMap<Object, List<OfflineMapCity>> cityMap, OfflineMapManager amapManager, Context mContext) {
		this.provinceList = provinceList;
		this.amapManager = amapManager;
		this.mContext = mContext;
		this.isOpen = new boolean[provinceList.size()];
	}


	@Override
	public int getGroupCount() {
		return provinceList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return provinceList.get(groupPosition).getProvinceName();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions, so hasStableIds holds only while the province order does not
		// change.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Groups from index 3 onward show every city of their province.
		if (isNormalProvinceGroup(groupPosition)) {
			return this.provinceList.get(groupPosition).getCityList().size();
		}

		// The location group always reports one child, whatever the size of its city list, e.g. a
		// list of three cities still yields one row.
		if (groupPosition == 0) {
			return 1;
		}

		// Groups 1 and 2 fall through to the same full city count.
		return this.provinceList.get(groupPosition).getCityList().size();
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        // Reused views keep earlier visibility, so every state-dependent view below is set on each
        // call.
        if (convertView == null) {
        	convertView = RelativeLayout.inflate(this.mContext,
					R.layout.offlinemap_group, null);
        }

        final View bottomLine = convertView.findViewById(R.id.vBottomLine);

        // The arrow is hidden only for group 0. The bottom line set here is set again below from
        // isOpen, so for group 0 only the arrow stays hidden in every state.
        if(groupPosition == 0){
            bottomLine.setVisibility(View.INVISIBLE);
            convertView.findViewById(R.id.group_image).setVisibility(View.INVISIBLE);
        }else{
            convertView.findViewById(R.id.group_image).setVisibility(View.VISIBLE);
        }

		RelativeLayout rl = (RelativeLayout)convertView.findViewById(R.id.rl_group_container);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)rl.getLayoutParams();

        // The group container height is forced to the value DensityUtil.dip2px returns for 40,
        // overriding whatever the layout declares.
        params.height= DensityUtil.dip2px(40.0F);

		rl.setLayoutParams(params);

        TextView textGroup = (TextView) convertView
                .findViewById(R.id.group_text);
        final ImageView imageGroup = (ImageView) convertView.findViewById(R.id.group_image);
        textGroup.setText(provinceList.get(groupPosition).getProvinceName());

        // Expanded groups show an up arrow and drop the divider; collapsed ones show a down arrow
        // and the divider.
        if(isOpen[groupPosition]){
            bottomLine.setVisibility(View.INVISIBLE);
            imageGroup.setImageDrawable(mContext.getResources().getDrawable(R.drawable.uparrow_offlinemap));
        }else{
            bottomLine.setVisibility(View.VISIBLE);
            imageGroup.setImageDrawable(mContext.getResources().getDrawable(R.drawable.downarrow_offlinemap));
        }

        return convertView;
    }

	@Override
    public void onGroupCollapse(int groupPosition) {
        // The flag is cleared first, so getGroupView would draw the arrow in its collapsed state
        // until the expand callback sets it back.
        isOpen[groupPosition] = false;
        // 第一组（当前位置）始终保持展开
        if(groupPosition == 0){
			mAllOfflineMapList.expandGroup(0);
        }
    }

	@Override
	public void onGroupExpand(int groupPosition) {
        // Keeps isOpen in step with the list so the next getGroupView draws the up arrow.
        isOpen[groupPosition] = true;
	}
	
	
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row brings back its holder; every branch below resets the user-city flags so
		// the old row's state does not carry over.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			OfflineChildNew mOfflineChild = new OfflineChildNew(
					this.mContext, this.amapManager);
			convertView = mOfflineChild.getOffLineChildView();
			holder.mOfflineChild = mOfflineChild;
			convertView.setTag(holder);
		}

		// The location group binds its only child, at position 0, to the first city of province 0,
		// or to null when there is no user city.
		if (groupPosition == 0) {
			holder.mOfflineChild.setIsUserCity(true);

			if (!this.hasUserCity) {
				holder.mOfflineChild.setHasUserCity(false);
				holder.mOfflineChild.setOffLineCity(null);
			} else {
				holder.mOfflineChild.setHasUserCity(true);
				holder.mOfflineChild.setProvince(false);

				OfflineMapCity mapCityUser = null;

				if (isNormalProvinceGroup(groupPosition)) {
					mapCityUser = this.provinceList.get(groupPosition).getCityList().get(childPosition);
				} else {
					mapCityUser = provinceList.get(groupPosition).getCityList().get(childPosition);
				}

				holder.mOfflineChild.setOffLineCity(mapCityUser);
			}
		} else {
			// Ordinary groups clear both user-city flags and bind the city at childPosition of
			// that group's province.
			holder.mOfflineChild.setIsUserCity(false);
			holder.mOfflineChild.setHasUserCity(false);
			holder.mOfflineChild.setProvince(false);

			OfflineMapCity mapCity = null;
			if (isNormalProvinceGroup(groupPosition)) {
				mapCity = this.provinceList.get(groupPosition).getCityList().get(childPosition);
			} else {
				mapCity = provinceList.get(groupPosition).getCityList().get(childPosition);
			}

			holder.mOfflineChild.setOffLineCity(mapCity);
		}
		
		return convertView;
	}
	
	private boolean isProvinceItem(int groupPosition, int childPosition) {
		return isNormalProvinceGroup(groupPosition) && childPosition == 0;
	}

	private boolean isNormalProvinceGroup(int groupPosition) {
		return groupPosition > 2;
	}

	/**
	 * 用省份的数据构造一个城市条目
	 */
	public OfflineMapCity getCicy(OfflineMapProvince offlinemapProvince) {
		OfflineMapCity offlinemapCity = new OfflineMapCity();
		offlinemapCity.setCity(offlinemapProvince.getProvinceName());
		offlinemapCity.setSize(offlinemapProvince.getSize());
		offlinemapCity.setCompleteCode(offlinemapProvince.getcompleteCode());
		offlinemapCity.setState(offlinemapProvince.getState());
		offlinemapCity.setUrl(offlinemapProvince.getUrl());
		return offlinemapCity;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * The new value is only read when child rows are next bound; this method does not refresh the
	 * list itself.
	 */
	public void setHasUserCity(boolean hasUserCity) {
		this.hasUserCity = hasUserCity;
	}

	/**
	 * Stored as the row view's tag so a recycled row can find its OfflineChildNew without building
	 * a new one.
	 */
	public final class ViewHolder {
		public OfflineChildNew mOfflineChild;
	}
}
