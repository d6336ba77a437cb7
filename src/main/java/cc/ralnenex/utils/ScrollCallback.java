package cc.ralnenex.utils;

/**
 * A scroll listener of XListView that also hears when the pull-down header moves.
 */
public interface ScrollCallback {
    void onScrollChanged(XListView listView);
}
