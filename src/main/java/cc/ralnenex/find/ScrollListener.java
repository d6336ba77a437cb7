package cc.ralnenex.find;

import android.view.View;
import android.widget.AbsListView;

/**
 * A scroll listener that XListView also tells while its header or footer is being moved.
 */
interface ScrollListener extends AbsListView.OnScrollListener {
    void onXScrolling(View view);
}
