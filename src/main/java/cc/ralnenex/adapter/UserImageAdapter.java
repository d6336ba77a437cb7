/*
 * Shows praise avatars in a grid padded to whole rows of seven. getCount rounds the list size up,
 * and getView fills cells inside the list with an avatar and a visible type icon and blanks the
 * rest. With the context-only constructor, the list must be set through the setter before use,
 * since getCount reads its size.
 */
package cc.ralnenex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;

import java.util.List;
import java.util.Map;

public class UserImageAdapter extends BaseAdapter {
	private Context mContext;
	private List<Map<String, Object>> praiseListArrayData;
	

	public List<Map<String, Object>> getPraiseListArrayData() {
		return praiseListArrayData;
	}
	public void setPraiseListArrayData(List<Map<String, Object>> praiseListArrayData) {
		this.praiseListArrayData = praiseListArrayData;
	}
	public UserImageAdapter(Context context)
	{
		this.mContext = context;
	}
	public UserImageAdapter(Context context,List<Map<String, Object>> praiseListArrayData)
	{
		this.mContext = context;
		this.praiseListArrayData=praiseListArrayData;
	}
	
	/**
	 * For example, sizes 0 to 6 give 7, 10 gives 14 and 14 gives 21, so an exact multiple of seven
	 * still gets an extra blank row.
	 */
	public int getCount() {
			// rounds up to whole rows of 7, always at least one row
			return praiseListArrayData.size()/7>0?(praiseListArrayData.size()/7+1)*7:7;
	}
	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the map.
		return position;
	}
	public long getItemId(int position) {
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent)
	{
		
		LiveViewHolder holder = null;
		if (convertView == null)
		{
			holder = new LiveViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.items_praiselist, null);
			holder.iv_avator=(AsynImageView) convertView.findViewById(R.id.imgitems);
			holder.iv_type=(ImageView)convertView.findViewById(R.id.iv_praisetype);
			convertView.setTag(holder);
		}
		else
		{
			holder = (LiveViewHolder) convertView.getTag();
		}
		// Cells at or past the list size are padding and are cleared.
		if (position<praiseListArrayData.size()) {
			holder.iv_type.setVisibility(View.VISIBLE);
			Map<String, Object>item=praiseListArrayData.get(position);
			Log.i("Alarm", item.toString() + "");
			// The default avatar goes in as the background while the URL load sets the image,
			// which is why padding cells below clear both.
			holder.iv_avator.setBackgroundResource(R.drawable.avator);
			 if (item.get("avatar_path")!=null) 
			 {
				 String imageString=item.get("avatar_path").toString();
				 holder.iv_avator.loadFromUrl(imageString);
				 holder.iv_avator.setScaleType(ImageView.ScaleType.FIT_XY);
			 }	
		} else {
			// INVISIBLE keeps the icon's space, so padding cells line up with filled ones.
			holder.iv_type.setVisibility(View.INVISIBLE);
			holder.iv_avator.setImageDrawable(null);
			holder.iv_avator.setBackgroundResource(0);
		}
		
		return convertView;
	}

	
	class LiveViewHolder
	{
		AsynImageView iv_avator;
		ImageView iv_type;
	}
}
