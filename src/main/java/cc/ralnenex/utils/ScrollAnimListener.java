package cc.ralnenex.utils;

/**
 * XListView's drag events: a touch begins, a drag upwards, a swipe to the right.
 */
public interface ScrollAnimListener {
    void onTouchDown();

    void onDragUp();

    void onHorizontalDrag();
}
