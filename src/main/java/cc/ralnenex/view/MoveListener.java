package cc.ralnenex.view;

/**
 * Told while a panel is dragged: how far (factor, 0 to 1), how fast, and whether the drag ended in
 * a slide up or down.
 */
public interface MoveListener {

    void onMove(float factor, float velocity, boolean slideUpOrDown);
}
