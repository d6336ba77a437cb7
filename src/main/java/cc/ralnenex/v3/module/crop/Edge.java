package cc.ralnenex.v3.module.crop;

import android.graphics.RectF;

/**
 * The four edges of the crop window, each holding its coordinate in view pixels (x for LEFT and
 * RIGHT, y for TOP and BOTTOM). The window is shared by the whole process, one at a time.
 */
enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    /**
     * The window never gets narrower or lower than this.
     */
    static final float MIN_CROP_LENGTH_PX = 40;

    private float mCoordinate;

    float getCoordinate() {
        return mCoordinate;
    }

    void initCoordinate(float coordinate) {
        mCoordinate = coordinate;
    }

    void offset(float distance) {
        mCoordinate += distance;
    }

    static float getWidth() {
        return RIGHT.mCoordinate - LEFT.mCoordinate;
    }

    static float getHeight() {
        return BOTTOM.mCoordinate - TOP.mCoordinate;
    }

    /**
     * True when the edge lies beyond the same side of rect.
     */
    boolean isOutsideMargin(RectF rect) {
        switch (this) {
            case LEFT:
                return mCoordinate < rect.left;
            case TOP:
                return mCoordinate < rect.top;
            case RIGHT:
                return mCoordinate > rect.right;
            default:
                return mCoordinate > rect.bottom;
        }
    }

    /**
     * Moves the edge to the finger at (x, y), kept inside imageRect and at least
     * MIN_CROP_LENGTH_PX from the opposite edge.
     */
    void updateCoordinate(float x, float y, RectF imageRect) {
        switch (this) {
            case LEFT:
                mCoordinate = Math.max(imageRect.left, Math.min(x, RIGHT.mCoordinate - MIN_CROP_LENGTH_PX));
                break;
            case TOP:
                mCoordinate = Math.max(imageRect.top, Math.min(y, BOTTOM.mCoordinate - MIN_CROP_LENGTH_PX));
                break;
            case RIGHT:
                mCoordinate = Math.min(imageRect.right, Math.max(x, LEFT.mCoordinate + MIN_CROP_LENGTH_PX));
                break;
            default:
                mCoordinate = Math.min(imageRect.bottom, Math.max(y, TOP.mCoordinate + MIN_CROP_LENGTH_PX));
                break;
        }
    }
}
