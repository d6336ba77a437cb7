package cc.ralnenex.find;

import android.widget.AbsListView;
import android.widget.ListView;
import cc.ralnenex.adapter.LiveAdapter;
import java.util.List;
import org.json.JSONObject;

class LiveScrollListener implements AbsListView.OnScrollListener {
    final ListView listView;
    final List<JSONObject> data;
    final LiveAdapter adapter;

    LiveScrollListener(ListView listView, List<JSONObject> data, LiveAdapter adapter) {
        this.listView = listView;
        this.data = data;
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Rows are redrawn once a fling settles, so images skipped while scrolling get loaded.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !data.isEmpty()) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
