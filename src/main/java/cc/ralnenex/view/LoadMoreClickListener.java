package cc.ralnenex.view;

import android.view.View;

/**
 * Footer tap of XListView: starts loading the next page.
 */
class LoadMoreClickListener implements View.OnClickListener {
    private final XListView listView;

    LoadMoreClickListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.startLoadMore();
    }
}
