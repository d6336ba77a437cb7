package cc.ralnenex.find;

/**
 * Pull distance of XListView; isMax is true when the finger is lifted.
 */
interface ScrollDistanceListener {
    void onScrollUp(float distance, boolean isMax);

    void onScrollDown(float distance, boolean isMax);
}
