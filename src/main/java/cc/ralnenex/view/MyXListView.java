package cc.ralnenex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Old-screen name of the paging list view. The listener setters the old screens call all hand a
 * CallBackListener to startLoadData, which starts a refresh of page 1.
 */
public class MyXListView extends cc.ralnenex.v3.view.MyXListView {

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
}
