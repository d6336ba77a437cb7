package cc.ralnenex.mapmodule.impl;

import android.graphics.Bitmap;

/**
 * Gets the captured map image.
 */
public interface OnMapScreenShotListener {
    void onMapScreenShotListener(Bitmap bitmap);
}
