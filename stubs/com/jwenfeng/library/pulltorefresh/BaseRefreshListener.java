// Stand-in for PullToRefreshLayout (jwenfeng, not served): the refresh and load-more callbacks.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
