/*
 * Supplies photo-grid cells from a list of IrPhoto. Each cell shows the photo's Uri through Glide,
 * or a fixed "add" image when the Uri is null. Two static helpers sit alongside it: one decodes a
 * local file at reduced size, and one resolves a content Uri to the file path in its "_data"
 * column.
 */
package cc.ralnenex.v3.activity.bug.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.model.IrPhoto;

import com.bumptech.glide.Glide;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class PhotoAdapter extends BaseAdapter {
	/**
	 * getCount, getItem and getView read mPhotoist, which only the two-argument constructor sets.
	 */
	private Context mContext;
	private List<IrPhoto> mPhotoist;

	public PhotoAdapter(Context context) {
		mContext = context;
	}

	public PhotoAdapter(Context context, List<IrPhoto> photoList) {
		mContext = context;
		mPhotoist = photoList;
	}

	@Override
	public int getCount() {
		Log.i("LZH", "获取图片的个数 === " + mPhotoist.size());
		return mPhotoist.size();
	}

	@Override
	public IrPhoto getItem(int position) {
		return mPhotoist.get(position);
	}

	@Override
	public View getView(int position, View view, ViewGroup root) {
		LiveViewHolder holder;
		// A recycled view keeps its ImageView in the tag, so the lookup runs only once per
		// inflated cell.
		if (view == null) {
			holder = new LiveViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.items_photoadd, null);
			holder.iv_avator = view.findViewById(R.id.imgitems);
			view.setTag(holder);
		} else {
			holder = (LiveViewHolder) view.getTag();
		}

		IrPhoto iriPhoto = mPhotoist.get(position);

		// A null Uri marks the entry drawn as the add placeholder rather than a photo.
		if (iriPhoto.getUri() != null) {
			// 本地图片
			Log.i("TAG", "getView 图片地址：" + iriPhoto.getUri() + "----------------------");
			Glide.with(mContext).load(iriPhoto.getUri()).into(holder.iv_avator);
		} else {
			Glide.with(mContext).load(R.drawable.photo_add).into(holder.iv_avator);
		}
		return view;
	}

	public static Bitmap getLoacalBitmap(String url) {
		try {
			FileInputStream fis = new FileInputStream(url);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			// The decoder rounds the sample size down to a power of two, so 5 acts as 4: a
			// 4000×3000 file decodes to 1000×750.
			options.inSampleSize = 5;
			Bitmap bitmap = BitmapFactory.decodeStream(fis, null, options);  ///把流转化为Bitmap图片
			try {
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return bitmap;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// A missing file gives null rather than an exception.
			return null;
		}
	}

	public static String getRealPathFromUri(Context context, Uri contentUri) {
		Cursor cursor = null;
		try {
			String[] proj = {"_data"};
			// Reads the first row's "_data" column; the finally block closes the cursor on every
			// path, including when a lookup throws.
			cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow("_data");
			cursor.moveToFirst();
			return cursor.getString(column_index);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids are not stable across list changes.
		return position;
	}

	private class LiveViewHolder {
		ImageView iv_avator;
	}
}
