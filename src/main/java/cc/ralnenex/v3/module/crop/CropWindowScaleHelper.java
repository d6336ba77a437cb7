package cc.ralnenex.v3.module.crop;

import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.Log;

/**
 * A helper class for resizing the crop window by moving the given edges to the user's finger.
 */
class CropWindowScaleHelper {

    // Member Variables ////////////////////////////////////////////////////////////////////////////

    private Edge mHorizontalEdge;
    private Edge mVerticalEdge;

    // Constructor /////////////////////////////////////////////////////////////////////////////////

    /**
     * Builds a helper for the given edges; either may be null.
     */
    CropWindowScaleHelper(Edge horizontalEdge, Edge verticalEdge) {
        mHorizontalEdge = horizontalEdge;
        mVerticalEdge = verticalEdge;
    }

    // Methods /////////////////////////////////////////////////////////////////////////////////////

    /**
     * Update the crop window by the given drag coordinates.
     */
    void updateCropWindow(float x, float y, @NonNull RectF imageRect) {
Log.i("cropdbg","x="+x+",y="+y);

        // Both non-null edges follow the same drag point. A null edge is left where it is, so a
        // helper given one edge resizes along one side only.
        if (mHorizontalEdge != null) {

            mHorizontalEdge.updateCoordinate(x, y, imageRect);
        }

        if (mVerticalEdge != null) {

            mVerticalEdge.updateCoordinate(x, y, imageRect);
        }
    }
}
