/*
 * Once an avatar image finishes loading, redraws one map marker's icon from a prepared layout
 * view. The marker is looked up by its index in the activity's marker list, so that index must
 * still be valid when the load completes.
 */
package cc.ralnenex.ui.sport;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.ImageLoadCallback;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;

class AvatarMarkerImageCallback implements ImageLoadCallback
{

    AvatarMarkerImageCallback(SurroundingActivity surroundingactivity, int i, RelativeLayout relativelayout)
    {
        activity = surroundingactivity;
        position = i;
        avatarView = relativelayout;
    }

    /**
     * The loaded bitmap is not used directly; the icon is a snapshot of avatarView taken when this
     * runs.
     */
    @Override
    public void done(AsynImageView asynimageview, Bitmap bitmap)
    {
        ((Marker)activity.listMarker.get(position)).setIcon(BitmapDescriptorFactory.fromView(avatarView));
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void loading(AsynImageView asynimageview, long l, long l1)
    {
    }

    final SurroundingActivity activity;
    final RelativeLayout avatarView;
    final int position;
}
