package cc.ralnenex.utils;

/**
 * Callbacks of XListView: pull-down refresh, load-more at the bottom, and the start of a pull.
 * The remaining scroll hooks are no-ops unless a screen overrides them.
 */
public interface XListViewListener {

    void onRefresh();

    void onLoadMore();

    default void onPullStart() {
    }

    default void onScrollChanged() {
    }

    default void onListIdle() {
    }

    default void onReachEnd() {
    }

    default void onScroll() {
    }

    default void onScrollEnd() {
    }

    default void onScrollIdle() {
    }

    default void onPullCancel() {
    }

    default void onLoadComplete() {
    }

    default void onLoadNothing() {
    }
}
