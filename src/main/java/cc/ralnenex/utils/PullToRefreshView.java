package cc.ralnenex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout whose content can be pulled: pulled down while at its top it asks the header
 * listener to refresh, pulled up while at its end it asks the footer listener to load more (when
 * enabled). The content follows the finger at half speed and springs back on release. Each
 * request stays open until the matching ...RefreshComplete call.
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    private boolean pullLoadEnable = true;
    private boolean headerRefreshing;
    private boolean footerRefreshing;
    private float downY;
    private float pulled;
    private final int slop;
    private final int trigger;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        this.headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        this.footerListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
    }

    public void onHeaderRefreshComplete() {
        headerRefreshing = false;
    }

    public void onFooterRefreshComplete() {
        footerRefreshing = false;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean atTop() {
        View c = content();
        return c == null || !c.canScrollVertically(-1);
    }

    private boolean atEnd() {
        View c = content();
        return c == null || !c.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downY = ev.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            float dy = ev.getY() - downY;
            if (dy > slop && atTop()) {
                return true;
            }
            if (dy < -slop && pullLoadEnable && atEnd()) {
                return true;
            }
            break;
        default:
            break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downY = ev.getY();
            return true;
        case MotionEvent.ACTION_MOVE:
            pulled = (ev.getY() - downY) / 2;
            if (!pullLoadEnable && pulled < 0) {
                pulled = 0;
            }
            moveContent(pulled);
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (pulled >= trigger && headerListener != null && !headerRefreshing) {
                headerRefreshing = true;
                headerListener.onHeaderRefresh(this);
            } else if (pulled <= -trigger && pullLoadEnable && footerListener != null && !footerRefreshing) {
                footerRefreshing = true;
                footerListener.onFooterRefresh(this);
            }
            pulled = 0;
            moveContent(0);
            return true;
        default:
            return super.onTouchEvent(ev);
        }
    }

    private void moveContent(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }
}
