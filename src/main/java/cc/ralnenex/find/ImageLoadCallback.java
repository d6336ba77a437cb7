package cc.ralnenex.find;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import cc.ralnenex.utils.AsynImageView;

class ImageLoadCallback implements AsynImageView.ICallback {
    final ImagePagerAdapter adapter;
    final DisplayMetrics metrics;

    ImageLoadCallback(ImagePagerAdapter adapter, DisplayMetrics metrics) {
        this.adapter = adapter;
        this.metrics = metrics;
    }

    @Override
    public void done(AsynImageView view, Bitmap bitmap) {
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    @Override
    public void loading(AsynImageView view, long current, long total) {
    }
}
