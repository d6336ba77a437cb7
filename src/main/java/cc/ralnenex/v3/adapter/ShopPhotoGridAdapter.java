/*
 * Backs a grid of shop photos in which each row is a map that may hold thumbnail_path and
 * image_path keys. getView reuses row views through a ViewHolder tag and asks the page delegate
 * for more data when the last row is bound. It then loads the thumbnail and wires a tap that opens
 * PhotoActivity with the tapped image and the full-size paths of every row.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.v3.activity.photo.PhotoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopPhotoGridAdapter extends BaseAdapter {
	class ViewHolder {
		AsynImageView imgPhoto;
	}

	private Context context;
	private IPageDelegate pageDelegate;

	private List<Map<String, Object>> _list;

	public ShopPhotoGridAdapter(Context context,
								List<Map<String, Object>> lists, IPageDelegate pageDelegate) {
		this.context = context;
		this._list = lists;
		this.pageDelegate = pageDelegate;
	}

	@Override
	public int getCount() {
		return this._list.size();
	}

	@Override
	public Object getItem(int position) {
		return this._list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.items_shopphoto, null);
			vh.imgPhoto = ((AsynImageView) convertView
					.findViewById(R.id.aiv_photo));
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// 加载下一页
		if (pageDelegate != null && position == (_list.size() - 1)) {
			// Runs on every bind of the last row, including rebinds while scrolling back, so
			// nextPage can be called more than once for the same page.
			pageDelegate.nextPage();
		}

		Map<String, Object> item = this._list.get(position);

		if (item.containsKey("thumbnail_path"))
			vh.imgPhoto.loadFromUrl(item.get("thumbnail_path").toString());

		if (item.containsKey("image_path")) {
			final String imageString = item.get("image_path").toString();
			vh.imgPhoto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Built at click time from the current list, so rows added by later pages are
					// included. Rows without image_path are skipped, so an index into urls need
					// not match the grid position.
					ArrayList<String> list=new ArrayList<String>(ShopPhotoGridAdapter.this._list.size());
					for (Map<String, Object> item : ShopPhotoGridAdapter.this._list) {
						if(item.containsKey("image_path")){
							list.add(item.get("image_path").toString());
						}
					}
					Intent intent = new Intent(context, PhotoActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("url", imageString);
					bundle.putStringArrayList("urls",list);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			});
		} else {
			// Clears any listener left on a recycled view by an earlier row that had an image
			// path.
			vh.imgPhoto.setOnClickListener(null);
		}

		return convertView;
	}
}
