package cc.ralnenex.view;

/**
 * Told where a TouchMoveRelativeLayout was dragged: ratio of the slide range and translation.
 */
public interface OnMoveListener {
    void onMove(float ratio, float y);
}
