/*
 * A ListView with a pull-down header and a pull-up footer. onTouchEvent turns vertical drags into
 * header visible height or footer bottom margin, damping them by 1.8. On release it compares these
 * against refreshThreshold and 50 px to start a refresh or a load-more through
 * OnXListViewListener. It then starts the Scroller, and computeScroll applies the scroller's
 * position to the header or the footer, as chosen by scrollMode. The view registers itself as its
 * own scroll listener, caches totalItemCount and forwards events to the listener the caller set.
 * The caller ends a cycle with stopRefresh or stopLoadMore.
 */
package cc.ralnenex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.PullHeaderView;

public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * -1 means no gesture is being tracked, so the next event reseeds it instead of producing a
	 * huge jump.
	 */
	private float lastTouchY = -1; // save event y
	/**
	 * Kept between MOVE and the release so that the release branch can report the last step's
	 * direction; cleared after the release.
	 */
	private float deltaY = 0; // get delta y
	private Scroller scroller; // used for scroll back
	/**
	 * Needed because super's scroll listener slot is taken by this view.
	 */
	private AbsListView.OnScrollListener scrollListener; // user's scroll
											// listener
	int refreshThreshold;
	// the interface to trigger refresh and load more.
	private OnXListViewListener xListener;
	// interfaces notified of pull distance and of scrolling at the top or down.
	private ScrollDistanceListener scrollDistanceListener;
	private ScrollTopOrDownListener scrollTopOrDownListener;
	// -- header view
	private PullHeaderView headerView;
	RelativeLayout headerContent;
	private TextView headerTimeView;
	// -- footer view
	private FooterView footerView;
	private boolean pullRefreshEnabled = true; // enable or disable pull-refresh
	private boolean pullLoadEnabled; // enable or disable load more
	private boolean pullOverScrollEnabled=true;
	private boolean refreshing = false; // is refreashing.
	private boolean loadingMore;
	private boolean footerAdded = false;
	/**
	 * Cached from onScroll so that getLastVisiblePosition() == totalItemCount - 1 can detect the
	 * end of the list.
	 */
	private int totalItemCount;
	/**
	 * 0 = the scroller drives the header height, 1 = it drives the footer margin; read by
	 * computeScroll.
	 */
	private int scrollMode;
	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// XListView need the scroll event, and it will dispatch the event to
		// user's listener (as a proxy).
		super.setOnScrollListener(this);
		// init header view
		headerView = new PullHeaderView(context);
		headerContent = (RelativeLayout) headerView
				.findViewById(R.id.xlistview_header_content);
		headerTimeView = (TextView) headerView
				.findViewById(R.id.xlistview_header_time);
		// The header is added unselectable as position 0, which is why setSelection(0) keeps it in
		// view while pulling.
		addHeaderView(headerView,null,false);
		footerView = new FooterView(context);
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
	}


	@Override
	public void setAdapter(ListAdapter adapter) {
		// ListView wraps the adapter with its header and footer when the adapter is set, so the
		// footer goes in first, and only once across repeated calls.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	/**
	 * enable or disable pull down refresh feature.
	 */
	public void setPullRefreshEnable(boolean enabled) {
		pullRefreshEnabled = enabled;
		if (!pullRefreshEnabled) { // disable, hide the content
			headerContent.setVisibility(View.INVISIBLE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}
	public void setPullOverScrollEnable(boolean enable){
		pullOverScrollEnabled=enable;
		if (pullOverScrollEnabled) {
			headerView.setVisibility(View.VISIBLE);
		} else {
			// Disabling strips the header's children and collapses it to 0; the re-enable branch
			// only restores visibility.
			headerView.removeAllViews();
			headerView.setVisiableHeight(0);
			headerView.setVisibility(View.GONE);
		}
	}

	/**
	 * enable or disable pull up load more feature.
	 */
	public void setPullLoadEnable(boolean enabled) {
		pullLoadEnabled = enabled;
		if (!pullLoadEnabled) {
			footerView.hide();
			footerView.setOnClickListener(null);
		} else {
			// Clears a pending load so that updateFooterMargin resumes switching the footer state.
			loadingMore = false;
			footerView.show();
			footerView.setState(0);
			footerView.setOnClickListener(new LoadMoreClickListener(this));
		}
	}


	/**
	 * stop refresh, reset header view.
	 */
	/** Whether the header is refreshing (pulled past the threshold, or triggerRefresh called). */
	public boolean isRefreshing() {
		return refreshing;
	}

	public void stopRefresh() {
		// Guarded so extra calls do not restart the collapse animation.
		if (refreshing == true) {
			refreshing = false;
			resetHeader();
		}
	}

	/**
	 * stop load more, reset footer view.
	 */
	public void stopLoadMore() {
		if (loadingMore == true) {
			loadingMore = false;
			footerView.setState(0);
		}
	}

	/**
	 * set last refresh time
	 */
	public void setRefreshTime(String time) {
		headerTimeView.setText(time);
	}


	private void notifyOnScrollTop() {
		if (scrollListener instanceof ScrollTopListener) {
			((ScrollTopListener) scrollListener).onScrollTop(this);
		}
	}

	private void updateHeaderHeight(float delta) {
		if(pullOverScrollEnabled){
		headerView.setVisiableHeight((int) delta
				+ headerView.getVisiableHeight());}
		else{
			this.headerView.setVisiableHeight(0);
		}
		// The state is left alone while refreshing, so state 2 set on release survives further
		// drags.
		if (pullRefreshEnabled && !refreshing) { // 未处于刷新状态，更新头部状态
			if (headerView.getVisiableHeight() > refreshThreshold) {
				headerView.setState(1);
			} else {
				headerView.setState(0);
			}
		}
		setSelection(0); // scroll to top each time
	}

	private void resetHeader() {
		int height = headerView.getVisiableHeight();
		if (height == 0) // not visible.
			return;
		// Example with threshold 200 while refreshing: height 300 scrolls back by -100 to 200 in
		// 400 ms, and height 150 stays put.
		if (refreshing && height <= refreshThreshold)
			return;
		int finalHeight = 0; // default: scroll back to dismiss header.
		// is refreashing, just scroll back to show all the header.
		if (refreshing && height > refreshThreshold) {
			finalHeight = refreshThreshold;
		}
		scrollMode = 0;
		scroller.startScroll(0, height, 0, finalHeight - height, 400);
		// trigger computeScroll
		invalidate();
	}

	private void updateFooterMargin(float bottom) {
		// The margin grows with an upward pull; 50 px is the same load-more threshold that the
		// release branch checks.
		int newBottomMargin = footerView.getBottomMargin() + (int) bottom;
		if (pullLoadEnabled && !loadingMore) {
			if (newBottomMargin > 50) { // 超过50px
				footerView.setState(1);
			} else {
				footerView.setState(0);
			}
		}
		footerView.setBottomMargin(newBottomMargin);
	}

	private void resetFooter() {
		int bottomMargin = footerView.getBottomMargin();
		if (bottomMargin > 0) {
			scrollMode = 1;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
			invalidate();
		}
	}

	final void startLoadMore() {
		loadingMore = true;
		footerView.setState(2);
		if (xListener != null) {
			xListener.onLoadMore();
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Covers gestures whose ACTION_DOWN never reached this method, so the first MOVE yields a
		// delta of 0.
		if (lastTouchY == -1) {
			lastTouchY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			deltaY = ev.getRawY() - lastTouchY;
			lastTouchY = ev.getRawY();
			// deltaY is negative when the finger moves up; onDown fires only for steps of more
			// than 10 px.
			if (deltaY < -10) {
				if (scrollTopOrDownListener != null) {
					scrollTopOrDownListener.onDown();
				}
			}
			if (deltaY < 0) {
				if (scrollDistanceListener != null) {
					scrollDistanceListener.onPullUp(deltaY, false);
				}
			}
			// The header grows only at the top, and only if it is already open or the finger is
			// moving down; 90 px of finger travel adds 50 px of header.
			if (getFirstVisiblePosition() == 0
					&& (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
				if (scrollTopOrDownListener != null) {
					scrollTopOrDownListener.onTop();
				}
				if (scrollDistanceListener != null) {
					scrollDistanceListener.onPullDown(deltaY, false);
				}

			
				updateHeaderHeight(deltaY / 1.8f);
				notifyOnScrollTop();

			} else if (getLastVisiblePosition() == totalItemCount - 1
					&& (footerView.getBottomMargin() > 0 || deltaY < 0)) {

				// last item, already pulled up or want to pull up.
				updateFooterMargin(-deltaY / 1.8f);

			}
			break;
		// UP, CANCEL and any other action end the gesture: a refresh starts if the header passed
		// the threshold, then the header and footer animate back.
		default:

			lastTouchY = -1; // reset
			if (getFirstVisiblePosition() == 0) {
				if (pullRefreshEnabled
						&& headerView.getVisiableHeight() > refreshThreshold) {
					refreshing = true;
					headerView.setState(2);
					if (xListener != null) {
						xListener.onRefresh();
					}
					
				}
				
				resetHeader();
			}
			if (getLastVisiblePosition() == totalItemCount - 1) {
				// invoke load more.
				if (pullLoadEnabled && footerView.getBottomMargin() > 50) {
					startLoadMore();
				}
				resetFooter();
			}
			// These final callbacks carry only the last MOVE step, not the total pull.
			if (deltaY > 0) {
				if (scrollDistanceListener != null) {
					scrollDistanceListener.onPullDown(deltaY, true);
				}
			}
			if (deltaY < 0) {
				if (scrollDistanceListener != null) {
					scrollDistanceListener.onPullUp(deltaY, true);
				}
			}

			deltaY = 0;
			break;
		}

		// Always delegates, so normal list scrolling still happens alongside the header and footer
		// handling.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// Runs while the scroller is active; postInvalidate requests another frame until the
		// scroll finishes.
		if (scroller.computeScrollOffset()) {
			if (scrollMode == 0) {
				headerView.setVisiableHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			notifyOnScrollTop();
		}
		super.computeScroll();
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Stored before forwarding because the release logic depends on it.
		this.totalItemCount = totalItemCount;

		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	/**
	 * set xlistview listener, to trigger pull down refresh or pull up load more.
	 */
	public void setXListViewListener(OnXListViewListener l) {
		xListener = l;
	}

	public void setScrollDistanceListener(ScrollDistanceListener listener) {
		this.scrollDistanceListener = listener;
	}
	public void setOnScrollTopOrDown(ScrollTopOrDownListener listener){
		this.scrollTopOrDownListener=listener;
	}
	public void triggerRefresh(boolean direct){
		
		float density=RalnenexApplication.getAppContext().getResources().getDisplayMetrics().density;
		scrollMode = 0;
		// Opens the header to 65dp rounded to px (e.g. density 3 gives 195) and disables
		// load-more. updateHeaderHeight also adds 65dp / 1.8 at once. The later resetHeader
		// restarts the scroller from that height toward the threshold.
		scroller.startScroll(0, 0, 0, (int) (65 * density+0.5f), 200);
		// trigger computeScroll
		invalidate();
		setPullLoadEnable(false);
		updateHeaderHeight((int) (65 * density+0.5f)/1.8f);
		refreshing = true;
		headerView.setState(2);
		if (xListener != null) {
			xListener.onRefresh();
		}
		resetHeader();
	}

}
