// Stand-in for PullToRefreshLayout (jwenfeng, not served): a FrameLayout around one scrolling child; pulling down past the top asks for a refresh, pulling up past the bottom for more.
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullToRefreshLayout extends FrameLayout {
    private BaseRefreshListener mListener;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mRefreshing;
    private boolean mLoadingMore;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        mListener = listener;
    }

    public void finishRefresh() {
        mRefreshing = false;
    }

    public void finishLoadMore() {
        mLoadingMore = false;
    }

    private View target() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = target();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (target != null && dy > mTouchSlop && !target.canScrollVertically(-1)) {
                    return true;
                }
                if (target != null && dy < -mTouchSlop && !target.canScrollVertically(1)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && mListener != null) {
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop && !mRefreshing) {
                mRefreshing = true;
                mListener.refresh();
            } else if (dy < -mTouchSlop && !mLoadingMore) {
                mLoadingMore = true;
                mListener.loadMore();
            }
        }
        return true;
    }
}
