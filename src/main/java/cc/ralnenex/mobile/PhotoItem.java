package cc.ralnenex.mobile;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import cc.ralnenex.utils.AsynImageView;

/**
 * One page of PhotoActivity: a picture given as a bitmap or as an address to load.
 */
class PhotoItem {
	final PhotoActivity activity;
	final String url;
	Bitmap bitmap;
	AsynImageView view;

	PhotoItem(PhotoActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
		this.url = null;
	}

	PhotoItem(PhotoActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	View getView() {
		if (view == null) {
			view = new AsynImageView(activity);
			if (bitmap != null) {
				view.setImageBitmap(bitmap);
			} else if (url != null) {
				view.loadFromFullUrl(url);
			}
		}
		return view;
	}

	/**
	 * The picture as shown, or null while it is still loading.
	 */
	Bitmap getBitmap() {
		if (bitmap != null) {
			return bitmap;
		}
		Drawable drawable = view == null ? null : view.getDrawable();
		return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
	}
}
