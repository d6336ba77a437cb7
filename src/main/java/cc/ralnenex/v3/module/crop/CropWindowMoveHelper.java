package cc.ralnenex.v3.module.crop;

import android.graphics.RectF;
import android.support.annotation.NonNull;

/**
 * A helper class to move the entire crop window.
 */
class CropWindowMoveHelper extends CropWindowScaleHelper {

    /**
     * Passes no edges, because the override below moves all four edges itself and never uses the
     * base class's edge fields.
     */
    CropWindowMoveHelper() {
        super(null, null);
    }

    @Override
    void updateCropWindow(float x, float y, @NonNull RectF bounds) {

        // Current edges of the crop window.
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();

        // Move the Crop Window so that its center is at the given point.
        float currentCenterX = (left + right) / 2;
        float currentCenterY = (top + bottom) / 2;
        // Offsets that put the centre on the touch point. Example: left 100, right 300 gives
        // centre 200, and x = 250 gives offsetX 50, so the window spans 150 to 350 with the same
        // width.
        float offsetX = x - currentCenterX;
        float offsetY = y - currentCenterY;

        Edge.LEFT.offset(offsetX);
        Edge.TOP.offset(offsetY);
        Edge.RIGHT.offset(offsetX);
        Edge.BOTTOM.offset(offsetY);

        // If the Crop Window is out of bounds, move it to be in bounds.
        if (Edge.LEFT.isOutsideMargin(bounds)) {

            // Remember the position before snapping.
            float offset = Edge.LEFT.getCoordinate();
            // Set the Crop Window to be at the bound.
            Edge.LEFT.initCoordinate(bounds.left);
            // How far the snap moved the left edge. Shifting the right edge by the same amount
            // keeps the width unchanged.
            offset = Edge.LEFT.getCoordinate() - offset;
            Edge.RIGHT.offset(offset);
        } else if (Edge.RIGHT.isOutsideMargin(bounds)) {

            // Remember the position before snapping.
            float offset = Edge.RIGHT.getCoordinate();
            // Set the Crop Window to be at the bound.
            Edge.RIGHT.initCoordinate(bounds.right);
            offset = Edge.RIGHT.getCoordinate() - offset;
            Edge.LEFT.offset(offset);
        }

        // This is a separate if rather than an else, so the vertical axis is corrected
        // independently of the horizontal one.
        if (Edge.TOP.isOutsideMargin(bounds)) {

            // Remember the position before snapping.
            float offset = Edge.TOP.getCoordinate();
            // Set the Crop Window to be at the bound.
            Edge.TOP.initCoordinate(bounds.top);
            offset = Edge.TOP.getCoordinate() - offset;
            Edge.BOTTOM.offset(offset);
        } else if (Edge.BOTTOM.isOutsideMargin(bounds)) {

            // Remember the position before snapping.
            float offset = Edge.BOTTOM.getCoordinate();
            // Set the Crop Window to be at the bound.
            Edge.BOTTOM.initCoordinate(bounds.bottom);
            offset = Edge.BOTTOM.getCoordinate() - offset;
            Edge.TOP.offset(offset);
        }
    }
}
