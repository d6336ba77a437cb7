/*
 * Callback that receives a Bitmap once a map snapshot is ready.
 */
package cc.ralnenex.mapmodule.listener;

import android.graphics.Bitmap;

public interface OnSnapshotReadyListener {

    void onSnapshotReady(Bitmap bitmap);
}
