package cc.ralnenex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;

import org.json.JSONArray;

/**
 * Old-screen name of the paging list view. The listener setters the old screens call all hand a
 * CallBackListener to startLoadData, which starts a refresh of page 1.
 */
public class MyXListView extends cc.ralnenex.v3.view.MyXListView {

    /**
     * Told after each page arrives, and after page 1 (a refresh) in particular.
     */
    public interface OnLoadListener {
        void onLoadCompleted(JSONArray array);

        void onRefreshCompleted();
    }

    public MyXListView(Context context) {
        super(context);
    }

    public MyXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyXListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(CallBackListener listener) {
        startLoadData(listener);
    }

    public void setRefreshListener(CallBackListener listener) {
        startLoadData(listener);
    }

    public void setOnLoadDataListener(CallBackListener listener) {
        startLoadData(listener);
    }

    public void setLoadListener(CallBackListener listener) {
        startLoadData(listener);
    }

    public void setListViewListener(CallBackListener listener) {
        startLoadData(listener);
    }

    public void loadData(CallBackListener listener) {
        startLoadData(listener);
    }

    public void setOnLoadListener(final OnLoadListener listener) {
        startLoadData(new CallBackListener() {
            @Override
            public void onCallBack(JSONArray json, boolean append) {
                listener.onLoadCompleted(json);
                if (!append) {
                    listener.onRefreshCompleted();
                }
            }

            @Override
            public void onCallBack(boolean onLoading) {
            }
        });
    }

    /** Own refresh and load-more handling; replaces the view's page loading. */
    public void setListViewListener(IXListViewListener listener) {
        setXListViewListener(listener);
    }

    /** Reloads from page 1. */
    public void initUser() {
        onRefresh();
    }

    /** Reloads from page 1, showing the refreshing header when showHeader is set. */
    public void reload(boolean showHeader) {
        if (showHeader) {
            startRefresh(true);
        } else {
            onRefresh();
        }
    }

    public void setItemListener(AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    /** Asked for the next page instead of the view loading it; the page number is advanced first. */
    public interface IXListViewLoadMore {
        void onLoadMore(int page);
    }

    private IXListViewLoadMore loadMoreListener;

    public void setLoadMoreListener(IXListViewLoadMore listener) {
        this.loadMoreListener = listener;
    }

    @Override
    public void onLoadMore() {
        if (loadMoreListener == null) {
            super.onLoadMore();
            return;
        }
        set_page(get_page() + 1);
        loadMoreListener.onLoadMore(get_page());
    }
}
