/*
 * Binds a list of string-keyed maps to rows that show a name and a remotely loaded avatar, using
 * the recycle-and-rebind holder pattern. The online badge is always hidden. The avatar is hidden
 * when a map has no "avatar_path". setSelectItem stores one position whose row is painted green
 * the next time it is bound.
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
import cc.ralnenex.utils.AsynImageView;

import java.util.List;
import java.util.Map;

public class RightSlideMenuShopAdapter extends BaseAdapter {
	Context mContent = null;
	List<Map<String, Object>> listdataArray = null;
	Boolean isMiniMode = false;
	/**
	 * -1 matches no position, so at first no row is highlighted.
	 */
	private int selectItem = -1;

	public RightSlideMenuShopAdapter(Context con,
			List<Map<String, Object>> mlist) {
		mContent = con;
		listdataArray = mlist;
	}

	public RightSlideMenuShopAdapter(Context con,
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
		AsynImageView useravator;
		ImageView onlinestate;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContent).inflate(
					R.layout.rounddetail_listitem_rightslide_shop,
					null);
			holder.username = (TextView) convertView
					.findViewById(R.id.username);

			holder.useravator = (AsynImageView) convertView
					.findViewById(R.id.useravator);

			holder.onlinestate = (ImageView) convertView
					.findViewById(R.id.onlinestate);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Map<String, Object> map = listdataArray
				.get(position);

		if (!isMiniMode) {
			holder.username.setVisibility(View.VISIBLE);
			// Outside mini mode each map needs a "name" entry, or toString throws.
			holder.username.setText(map.get("name").toString());
		} else {
			holder.username.setVisibility(View.GONE);

		}

		// The badge is hidden on every bind, so this adapter never shows it.
		holder.onlinestate.setVisibility(View.INVISIBLE);

		// The placeholder and VISIBLE are restored first, because the no-avatar branch sets GONE
		// and a recycled row would otherwise stay hidden.
		holder.useravator
				.setImageResource(R.drawable.avator);
		holder.useravator.setVisibility(View.VISIBLE);
		if (map.get("avatar_path") != null) {
			String imageString = map.get("avatar_path").toString();
			holder.useravator.loadFromUrl(imageString);
			// FIT_XY stretches the image to the view's bounds and ignores its aspect ratio.
			holder.useravator.setScaleType(ImageView.ScaleType.FIT_XY);

		} else {
			// GONE removes the avatar's space from the row rather than leaving a blank gap.
			holder.useravator.setVisibility(View.GONE);

		}

		// The highlight is reset on every bind, so recycled rows lose a stale green background.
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
