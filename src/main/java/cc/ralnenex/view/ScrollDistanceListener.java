package cc.ralnenex.view;

/**
 * Pull distance of XListView; isMax is true when the finger is lifted.
 */
public interface ScrollDistanceListener {
    void onPullUp(float distance, boolean isMax);

    void onPullDown(float distance, boolean isMax);
}
