package cc.ralnenex.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import java.text.DateFormat;
import java.util.Date;

/**
 * cc.ralnenex.view.XListView for the list screens that also want to know when the list is back
 * at its top (IXListViewListener.onScrollToTop).
 */
public class XListView extends cc.ralnenex.view.XListView {
    private IXListViewListener listener;

    public XListView(Context context) {
        super(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setXListViewListener(IXListViewListener l) {
        listener = l;
        super.setXListViewListener(l);
    }

    /** Shows the refreshing header and calls the listener's onRefresh. */
    public void startRefresh(boolean animate) {
        triggerRefresh(animate);
    }

    public void stopRefreshAndSetRefreshTimeNow() {
        stopRefresh();
        setRefreshTime(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(new Date()));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (firstVisibleItem == 0 && listener != null && getChildCount() > 0 && getChildAt(0).getTop() >= 0) {
            listener.onScrollToTop();
        }
    }

    public interface IXListViewListener extends cc.ralnenex.view.OnXListViewListener {
        void onScrollToTop();
    }
}
