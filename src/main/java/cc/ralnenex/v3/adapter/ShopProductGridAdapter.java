/*
 * Backs a product grid whose rows are maps with optional name, brand, thumbnail_path and
 * image_path keys. getView reuses views through a ViewHolder tag and requests the next page from
 * the delegate when the last row is bound. It fills or clears each field so recycled views show
 * nothing stale, and makes the image open PhotoActivity with that row's full-size path.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.v3.activity.photo.PhotoActivity;

import java.util.List;
import java.util.Map;

public class ShopProductGridAdapter extends BaseAdapter {
	class ViewHolder {
		TextView txtName, txtBrand;
		AsynImageView imgPhoto;
	}

	private Context context;
	private IPageDelegate pageDelegate;
	private List<Map<String, Object>> _list;

	public ShopProductGridAdapter(Context context,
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
			convertView = inflater.inflate(R.layout.items_shopproduct, null);
			vh.imgPhoto = ((AsynImageView) convertView
					.findViewById(R.id.aiv_photo));
			vh.txtBrand = ((TextView) convertView.findViewById(R.id.tv_brand));
			vh.txtName = ((TextView) convertView.findViewById(R.id.tv_name));
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// 加载下一页
		if (pageDelegate != null && position == (_list.size() - 1)) {
			// Fires on each bind of the final row, so the delegate may receive repeated requests
			// for the same page.
			pageDelegate.nextPage();
		}

		Map<String, Object> item = this._list.get(position);
		// Each field is set from its key in the row map and cleared when the key is missing.
		if (item.containsKey("name"))
			vh.txtName.setText(item.get("name").toString());
		else
			vh.txtName.setText("");
		if (item.containsKey("brand"))
			vh.txtBrand.setText(item.get("brand").toString());
		else
			vh.txtBrand.setText("");
		// The listener is cleared before the image_path check, so a recycled view from a row that
		// had an image cannot open that older image.
		vh.imgPhoto.setOnClickListener(null);
		// Without a thumbnail the image is cleared rather than left over from the reused view's
		// previous row.
		if (item.containsKey("thumbnail_path"))
			vh.imgPhoto.loadFromUrl(item.get("thumbnail_path").toString());
		else
			vh.imgPhoto.setImageDrawable(null);
		if (item.containsKey("image_path")) {
			final String imageString = item.get("image_path").toString();
			vh.imgPhoto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent = new Intent(context, PhotoActivity.class);
					Bundle bundle = new Bundle();
					// Only the single url is passed, unlike the photo grid, which also sends the
					// list of all urls.
					bundle.putString("url", imageString);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			});

		}

		return convertView;
	}
}
