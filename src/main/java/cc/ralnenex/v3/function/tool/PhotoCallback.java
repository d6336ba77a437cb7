package cc.ralnenex.v3.function.tool;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Result of a PhotoTool bitmap load.
 */
public interface PhotoCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapFailed(Drawable errorDrawable);

    void onPrepareLoad(Drawable placeHolderDrawable);
}
