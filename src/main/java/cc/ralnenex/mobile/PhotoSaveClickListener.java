package cc.ralnenex.mobile;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

class PhotoSaveClickListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoSaveClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PhotoItem item = activity.photoItems[activity.pager.getCurrentItem()];
		final Bitmap bitmap = item == null ? null : item.getBitmap();
		if (bitmap == null) {
			return;
		}
		activity.setLoading(true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The picture goes into the system gallery.
				final String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
						"ralnenex_" + System.currentTimeMillis(), null);
				activity.setLoading(false);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (uri != null) {
							Toast.makeText(activity, R.string.Save, Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}).start();
	}
}
