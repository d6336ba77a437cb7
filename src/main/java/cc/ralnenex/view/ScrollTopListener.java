package cc.ralnenex.view;

import android.view.View;
import android.widget.AbsListView;

/**
 * A scroll listener of XListView that is also told while the header is pulled or settles.
 */
public interface ScrollTopListener extends AbsListView.OnScrollListener {
    void onScrollTop(View view);
}
