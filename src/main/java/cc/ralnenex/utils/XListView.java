/*
 * Adds pull-down-to-refresh and pull-up-to-load-more to a ListView. onTouchEvent turns vertical
 * finger movement, damped by OFFSET_RADIO, into the header's visible height at the top of the list
 * or the footer's bottom margin at the bottom. On release it starts a refresh or load if a
 * threshold was passed, then has the Scroller animate the header or footer back, with
 * computeScroll applying each step to the view that scrollTarget names. The list is its own scroll
 * listener and forwards events to the one given to setOnScrollListener.
 */
package cc.ralnenex.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

import java.text.DateFormat;
import java.util.Date;

public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * The screens' listener: refresh, load more, and the list coming back to its top.
     */
    public interface IXListViewListener extends XListViewListener {
        void onScrollToTop();
    }

    /**
     * The screens' drag listener: a touch begins, a drag up (the list scrolls down), a swipe to the
     * right.
     */
    public interface OnScrollAnimViewListener extends ScrollAnimListener {
        void onScrollBegin();

        void onScrollDown();

        void onScrollLeftToRight();

        /**
         * These defaults route the generic callbacks to the older names, so an implementer only
         * writes onScrollBegin, onScrollDown and onScrollLeftToRight.
         */
        @Override
        default void onTouchDown() {
            onScrollBegin();
        }

        @Override
        default void onDragUp() {
            onScrollDown();
        }

        @Override
        default void onHorizontalDrag() {
            onScrollLeftToRight();
        }
    }
    
    private static final int SCROLLBACK_HEADER = 0;
    private static final int SCROLLBACK_FOOTER = 1;
    /**
     * A finger move is divided by this before it stretches the header or footer; for example a
     * 36-pixel pull grows the header by 20 pixels.
     */
    private static final float OFFSET_RADIO = 1.8f; // drag resistance
    
    /**
     * -1 means there is no previous touch point; the move handler takes its deltas from these two
     * fields.
     */
    private float lastY = -1f;
    private float lastX = -1f;
    private Context context;
    
    RelativeLayout headerContent;
	
    private AbsListView.OnScrollListener scrollListener;
	
    private PullHeaderView header;
    /**
     * Visible header height that a release must exceed to start a refresh, and the height the
     * header settles at while refreshing.
     */
    int headerHeight;
    private TextView headerTime;
    private boolean pullRefreshEnabled = true;
    private boolean headerRefreshing = false;
	
    private XListViewFooter footer;
    private boolean footerLoading;
    private boolean pullLoadEnabled;
    private boolean footerAdded = false;
    
    private XListViewListener xListViewListener;
    private ScrollAnimListener scrollAnimListener;
    
	
    private Scroller scroller;
    /**
     * Holds SCROLLBACK_HEADER or SCROLLBACK_FOOTER and tells computeScroll which view the running
     * Scroller animation drives.
     */
    private int scrollTarget;
	
    /**
     * Copied from onScroll; the count includes the header and footer views, so position
     * totalItemCount - 1 is the footer.
     */
    private int totalItemCount;
    private int firstVisibleItem;

    /** True while the header shows the refresh. */
    public boolean onHeadReflashing = false;
	
    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context) {
        super(context);
        init(context);
    }
    
    @SuppressLint("NewApi")
	private void init(Context context) {
        this.context = context;
        // The decelerate interpolator makes header and footer snap-backs slow down as they finish.
        scroller = new Scroller(context, new DecelerateInterpolator());
        // Goes to super because this class's setOnScrollListener only stores the listener; the
        // list stays the real listener so onScroll can track positions before forwarding.
        super.setOnScrollListener(this);
		
        header = new PullHeaderView(context);
        headerContent = (RelativeLayout) header.findViewById(R.id.xlistview_header_content);
        headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
        // Added with no data and as non-selectable, so the header cannot be picked like an adapter
        // row.
        addHeaderView(header, null, false);
		
        footer = new XListViewFooter(context);

        header.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
    }
    
    @Override
    public void setAdapter(ListAdapter adapter) {
        // add the footer only once.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footer);
        }
        super.setAdapter(adapter);
    }
	
    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        if (!pullRefreshEnabled) {
            // The header still stretches during a pull; only its content is hidden, and the ready
            // state and the refresh on release are skipped while disabled.
            headerContent.setVisibility(View.INVISIBLE);
        } else {
            headerContent.setVisibility(View.VISIBLE);
        }
    }
	
    public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		if(!pullLoadEnabled){
		    footer.hide();
	            footer.setOnClickListener(null);
		} else {
		    // Clears any earlier loading state so the footer starts in the normal state and a
		    // later pull can load again.
		    footerLoading = false;
		    footer.show();
		    footer.setState(0); // normal
		    footer.setOnClickListener(new FooterClickListener(this));
		}
	}
	
    public void setRefreshing(boolean isNeedReq) {
        // Unlike a release after a pull, this path leaves refreshing false, so touches are still
        // handled during this refresh.
        headerRefreshing = true;
        onHeadReflashing = true;
        // One pixel above headerHeight, so resetHeaderHeight takes its refreshing branch and
        // animates back to exactly headerHeight, leaving the whole header showing.
        header.setVisiableHeight(headerHeight + 1);
        header.setState(2); // refreshing
        longScrollBack = false;
        resetHeaderHeight();
        if (isNeedReq && xListViewListener != null) {
            xListViewListener.onRefresh();
        }
    }
	
	public boolean refreshing = false; // touch input is ignored while refreshing.
	public boolean loadingMore = false; // touch input is ignored while loading more.

	/**
	 * Does nothing unless a refresh is running; otherwise collapses the header, which takes 1200
	 * ms instead of 400 if window focus returned during the refresh, and lifts the touch block.
	 */
	public void stopRefresh2() {
		if (headerRefreshing) {
			headerRefreshing = false;
			onHeadReflashing = false;
			resetHeaderHeight();
			refreshing = false;
			Log.i("Test", "stopRefresh()");
		}
	}

	public void onRefreshComplete() {
		Log.i("Test", "stoprefresh");
		stopRefresh2();
		// Stamps the header with the current date and time in the default locale's medium format.
		setRefreshTime(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(new Date()));
	}

	public void startRefresh(boolean isNeedReq) {
		setRefreshing(isNeedReq);
	}

	public void stopRefresh() {
		stopRefresh2();
	}

	public void stopRefreshAndSetRefreshTimeNow() {
		onRefreshComplete();
	}

	public void stopLoadMore() {
		onLoadComplete();
	}

	public void onLoadComplete() {
		loadingMore = false;
		// loadingMore is cleared on every call, but the footer is reset only if a load was
		// running.
		if (footerLoading) {
			footerLoading = false;
			footer.setState(0); // normal
		}
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	/**
	 * Only a scroll listener that also implements ScrollCallback hears about header drags and
	 * every Scroller step.
	 */
	private void notifyScrollCallback() {
	    if (scrollListener instanceof ScrollCallback) {
	        ((ScrollCallback)scrollListener).onScrollChanged(this);
	    }
	}
	
	private void updateHeaderHeight(float delta) {
		// The delta is already damped; a negative one, from the finger moving up, shrinks the
		// header.
		header.setVisiableHeight((int) delta + header.getVisiableHeight());
		if (pullRefreshEnabled && !headerRefreshing) { // 未处于刷新状态，更新箭头
			if (header.getVisiableHeight() > headerHeight) { // 状态改变决定是否需要刷新
				header.setState(1); // ready
			} else {
				header.setState(0); // normal
			}
		}
		// Keeps the list pinned to its first row while the header changes height.
		setSelection(0); // scroll to top each time
	}
	
	private void resetHeaderHeight() {
	    Log.i("Test","resetHeaderHeight>>");
		int height = header.getVisiableHeight();
		// Nothing to animate when the header is hidden, and a refreshing header at or below
		// headerHeight stays where it is.
		if (height == 0 || (headerRefreshing && height <= headerHeight)) {
			return;
		}
		int finalHeight = 0; // default: scroll back to dismiss header.
		int duration = 400;
		
		// is refreshing, just scroll back to show all the header.
		if (headerRefreshing && height > headerHeight) {
			// Example: refreshing with the header at 150 and headerHeight 100 scrolls from 150 by
			// -50 to 100 over 400 ms; when not refreshing the target is 0.
			finalHeight = headerHeight;
		} else if (longScrollBack){
		    finalHeight = 0;
		    duration = 1200;
		}
		scrollTarget = SCROLLBACK_HEADER;
		// The Scroller's y value stands for the header height, and computeScroll copies it into
		// the header on each frame.
		scroller.startScroll(0, height, 0, finalHeight-height, duration);
		invalidate();
	}
	
	private void updateFooterMargin(float delta) {
		int bottomMargin = footer.getBottomMargin() + (int) delta;
		if (pullLoadEnabled && !footerLoading) {
			// Example: pulling up 90 pixels adds 90 / 1.8 = 50 to the margin, which is not yet
			// enough, since more than 50 is needed.
			if (bottomMargin > 50) { // height enough to invoke load
										// more.
				footer.setState(1); // ready
			} else {
				footer.setState(0); // normal
			}
		}
		footer.setBottomMargin(bottomMargin);
	}

	private void resetFooterHeight() {
		int bottomMargin = footer.getBottomMargin();
		if (bottomMargin > 0) {
		    scrollTarget = SCROLLBACK_FOOTER;
			// Animates the margin back to 0 over 400 ms; a zero margin needs no animation.
			scroller.startScroll(0, bottomMargin, 0,  -bottomMargin, 400);
			invalidate();
		}
	}

	/**
	 * The footer shows loading before the listener runs, so a listener that finishes at once
	 * through onLoadComplete leaves the footer in its normal state.
	 */
	final void startLoadMore() {
		footerLoading = true;
		footer.setState(2); // loading
		if (xListViewListener != null) {
			xListViewListener.onLoadMore();
		}
	}
	private boolean longScrollBack=false;
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Regaining focus during a refresh reshows the full header; longScrollBack, left true,
		// makes the collapse after the refresh ends take 1200 ms until a pull release or
		// setRefreshing clears it.
		if(hasFocus && headerRefreshing){
				header.setVisiableHeight(headerHeight + 1);
				header.setState(2); // refreshing
				longScrollBack=true;
				resetHeaderHeight();
				Log.i("Test", "resetHeaderHeight?");
		}
		super.onWindowFocusChanged(hasFocus);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
	    // While a refresh or load started by a pull runs, every touch is refused, including those
	    // the ListView would scroll with.
	    if(refreshing || loadingMore){
	        return false;
	    } else {
			// Supplies a starting point if no ACTION_DOWN reached this view, so the first move
			// gives a delta of zero.
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			if (lastX == -1) {
				lastX = ev.getRawX();
			}
	
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
			    if (scrollAnimListener != null) {
			        scrollAnimListener.onTouchDown();
			    }
			    
				lastY = ev.getRawY();
				lastX = ev.getRawX();
				break;
			case MotionEvent.ACTION_MOVE:
				final float deltaY = ev.getRawY() - lastY;
				final float deltaX = ev.getRawX() - lastX;
				
				lastY = ev.getRawY();
				lastX = ev.getRawX();
				
				// Only a mostly horizontal drag of more than 20 pixels to the right counts;
				// leftward drags fall through to the vertical branches.
				if (Math.abs(deltaX) > Math.abs(deltaY) && deltaX > 20) {
					Log.i("Alarm", RalnenexApplication.getAppContext().getResources().getString(R.string.Horizontal_scroll));
					if (scrollAnimListener != null) {
					    scrollAnimListener.onHorizontalDrag();
					}
				} else {
					// The header wins when the first row shows and the header is already out or
					// the finger moves down, so an opened header can also be pushed back up;
					// otherwise, with the footer visible and already pulled or the finger moving
					// up, the footer margin grows by the damped upward distance.
					if (getFirstVisiblePosition() == 0 && (header.getVisiableHeight() > 0 || deltaY > 0)) {
					// the first item is showing, header has shown or pull down.
					    if (xListViewListener != null) {
					        xListViewListener.onPullStart();
					    }
					    updateHeaderHeight(deltaY / OFFSET_RADIO);
					    notifyScrollCallback();
					} else if (getLastVisiblePosition() == totalItemCount - 1 && (footer.getBottomMargin() > 0 || deltaY < 0)) {
					// last item, already pulled up or want to pull up.
	
					    updateFooterMargin(-deltaY / OFFSET_RADIO);
					} else if(deltaY < -10) {
						// Reached only when neither end is being stretched: an upward move of more
						// than 10 pixels mid-list reports a drag up.
						if (scrollAnimListener != null) {
			                scrollAnimListener.onDragUp();
				        }
					}
				}
				break;
			default:
				// Any action other than down and move, such as up or cancel, ends the gesture: the
				// sentinels reset and the pull is judged.
				lastX = -1;
				lastY = -1; // reset
				// Example: with headerHeight 100, a release at header height 120 starts a refresh
				// and the header then animates to 100; at 80 it only collapses to 0.
				if (getFirstVisiblePosition() == 0) {
					// invoke refresh
					if (pullRefreshEnabled && header.getVisiableHeight() > headerHeight) {
						Log.i("Test", RalnenexApplication.getAppContext().getResources().getString(R.string.Start_update));
						// Set before onRefresh so touches stay blocked until stopRefresh or
						// onRefreshComplete clears it.
						refreshing = true;
						headerRefreshing = true;
						onHeadReflashing = true;
						longScrollBack = false;
						header.setState(2); // refreshing
						if (xListViewListener != null) {
							xListViewListener.onRefresh();
						}
						Log.i("Test", RalnenexApplication.getAppContext().getResources().getString(R.string.End_Update));
					}
					resetHeaderHeight();
					Log.i("Test", "resetHeaderHeight!!");
				} else if (getLastVisiblePosition() == totalItemCount - 1) {
					// invoke load more.
					if (pullLoadEnabled && footer.getBottomMargin() > 50) {
						// A load starts only when the footer margin was pulled past 50, and
						// loadingMore blocks touches until stopLoadMore or onLoadComplete.
						loadingMore = true;
						startLoadMore();
					}
					resetFooterHeight();
				}
				break;
			}
			return super.onTouchEvent(ev);
	    }
	}

	@Override
	public void computeScroll() {
		// True while an animation from resetHeaderHeight or resetFooterHeight runs; postInvalidate
		// asks for another frame so this runs again until it ends.
		if (scroller.computeScrollOffset()) {
			if (scrollTarget == SCROLLBACK_HEADER) {
				header.setVisiableHeight(scroller.getCurrY());
			} else {
				footer.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			notifyScrollCallback();
		}
		super.computeScroll();
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		// Only stored; the ListView keeps this list as its listener, and onScroll and
		// onScrollStateChanged pass each event on.
		scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.totalItemCount = totalItemCount;
		// Tells an IXListViewListener when the list comes back to its first row.
		if (firstVisibleItem == 0 && this.firstVisibleItem > 0 && xListViewListener instanceof IXListViewListener) {
			((IXListViewListener) xListViewListener).onScrollToTop();
		}
		// Updated after the top check, which needs the previous value to see a change from a later
		// row to row 0.
		this.firstVisibleItem = firstVisibleItem;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * Accepts either listener type, but onScrollToTop is called only when the object is an
	 * IXListViewListener.
	 */
	public void setXListViewListener(XListViewListener l) {
		xListViewListener = l;
	}
	
	public void setOnScrollAnimListener(ScrollAnimListener l) {
		scrollAnimListener = l;
	}
}
