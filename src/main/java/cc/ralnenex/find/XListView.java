/*
 * Extends ListView with a pull-down header that can start a refresh and a pull-up footer that can
 * start a page load. onTouchEvent turns finger movement into header height or footer bottom margin
 * and on release decides whether to call the RefreshListener; resetHeader or resetFooter then
 * starts a Scroller that computeScroll replays frame by frame, with scrollMode choosing which view
 * it drives. The view registers itself as its own scroll listener so onScroll can record
 * totalItemCount, then forwards both callbacks to the client's listener. A refresh or load stays
 * in progress until finishRefresh, stopRefresh or finishLoadMore is called.
 */
package cc.ralnenex.find;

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
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.PullHeaderView;
import cc.ralnenex.view.FooterView;

import java.text.DateFormat;
import java.util.Date;

public class XListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * -1 means no gesture is being tracked; onTouchEvent resets it to -1 on release.
	 */
	private float lastY = -1;
	private Scroller scroller;
    private AbsListView.OnScrollListener scrollListener;
    private RefreshListener refreshListener;
    /**
     * Raw pixel movement of the latest move event, kept until release so the distance listener
     * learns the last direction, then zeroed.
     */
    private float deltaY = 0;
    private PullHeaderView headerView;
    private boolean pullLoadEnable;
    private boolean pullRefreshEnable = true;
    private boolean pullOverScrollEnable = true;
    private boolean loadingMore;
    RelativeLayout headerContent;
    private TextView headerTime;
    private int totalItemCount;
    private boolean refreshing = false;
    private FooterView footerView;
    /**
     * Makes setAdapter add the footer once, however many adapters are set.
     */
    private boolean footerAdded = false;
    private int scrollMode; // 0: header, 1: footer
    /**
     * Header height in pixels past which a release triggers a refresh; this class never assigns
     * it, and while it is 0 any visible header height counts as past it.
     */
    int pullThreshold;
    
    private MoveListener moveListener;
	private ScrollTopOrDownListener topOrDownListener;
	private ScrollDistanceListener scrollDistanceListener;

	
	public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public XListView(Context context) {
        super(context);
        this.init(context);
    }
    
	private void init(Context context) {
        this.scroller = new Scroller(context, new DecelerateInterpolator());
        // The super call is required because setOnScrollListener is overridden below to store the
        // client's listener instead of registering it.
        super.setOnScrollListener(this);
        this.headerView = new PullHeaderView(context);
        this.headerContent = (RelativeLayout)this.headerView.findViewById(R.id.xlistview_header_content);
        this.headerTime = (TextView)this.headerView.findViewById(R.id.xlistview_header_time);
        // No data object and not selectable, so the header row never acts as a list item.
        this.addHeaderView((android.view.View)this.headerView, (Object)null, false);
        this.footerView = new FooterView(context);
        this.headerView.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
    }
	
	public void setAdapter(ListAdapter adapter) {
        if(!this.footerAdded) {
            this.footerAdded = true;
            // Adding the footer before the adapter is set matches what ListView on older platform
            // versions needs for footers to show.
            this.addFooterView((android.view.View)this.footerView);
        }

        super.setAdapter(adapter);
    }
	
	public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnable = enable;
        if(!this.pullRefreshEnable) {
            // INVISIBLE keeps the header's space.
            this.headerContent.setVisibility(View.INVISIBLE);
        } else {
            this.headerContent.setVisibility(View.VISIBLE);
        }
    }
	
	public void setPullOverScrollEnable(boolean enable) {
        this.pullOverScrollEnable = enable;
        if(enable) {
            this.headerView.setVisibility(View.VISIBLE);
        } else {
            this.headerView.removeAllViews();
            this.headerView.setVisiableHeight(0);
            this.headerView.setVisibility(View.GONE);
        }
    }
	
	public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
        if(!this.pullLoadEnable) {
            this.footerView.hide();
            this.footerView.setOnClickListener((android.view.View.OnClickListener)null);
        } else {
            // Clears any load in progress; footer state 1 marks a pull past 50 px of margin and
            // state 2 a running load.
            this.loadingMore = false;
            this.footerView.show();
            this.footerView.setState(0);
            this.footerView.setOnClickListener(new FooterClickListener(this));
        }
    }
	
	public void finishRefresh() {
        // Does nothing unless a refresh is in progress, so extra calls have no effect.
        if(this.refreshing) {
            this.refreshing = false;
            this.headerContent.setVisibility(View.INVISIBLE);
            this.resetHeader();
        }
    }

    public void finishLoadMore() {
        if(this.loadingMore) {
            this.loadingMore = false;
            this.footerView.setState(0);
        }
    }
    
    public void setRefreshTime(String time) {
        this.headerTime.setText(time);
    }
	
	private void notifyMove() {
        // Only client listeners of type ScrollListener hear about header and footer movement;
        // plain OnScrollListener instances are skipped.
        if(this.scrollListener instanceof ScrollListener) {
            ((ScrollListener)this.scrollListener).onXScrolling(this);
        }

    }
	
	private void moveHeader(float delta) {
        
		// Adds the delta, which may be negative, to the visible height; with over-scroll disabled
		// the height is held at 0.
		if (this.pullOverScrollEnable) {
			this.headerView.setVisiableHeight((int) delta + this.headerView.getVisiableHeight());
        } else {
            this.headerView.setVisiableHeight(0);
        }

        if(this.pullRefreshEnable && !this.refreshing) {
            if(this.headerView.getVisiableHeight() > this.pullThreshold) {
            	this.headerView.setState(1);
            } else {
            	this.headerView.setState(0);
            }
        }

        // Keeps the list pinned to its first row so the growing header stays in view.
        this.setSelection(0);
    }
	
	private void resetHeader() {
        // The header rests at 37 dp; heights at or below that are left as they are, with no
        // animation.
        int height = headerView.getVisiableHeight();
        
        if (height > AppUtils.dpToPx(RalnenexApplication.getAppContext(), 37.0F) && (!this.refreshing || height > this.pullThreshold)) {

        	// Example: not refreshing at 200 px, the header animates down to 37 dp over 400 ms;
        	// refreshing with pullThreshold 150, it animates from 200 to 150 and stays open.
        	int target = AppUtils.dpToPx(RalnenexApplication.getAppContext(), 37.0F);
            if (this.refreshing && height > this.pullThreshold) {
                target = this.pullThreshold;
            }

            this.scrollMode = 0;
            this.scroller.startScroll(0, height, 0, target - height, 400);
            this.invalidate();
        }

    }
	
	private void moveFooter(float delta) {
        // Example: margin 40 and the finger moves up 18 px, so onTouchEvent passes 10 and the
        // margin becomes 50, still state 0; one more such move gives 60 and state 1.
        int margin = this.footerView.getBottomMargin() + (int)delta;
        if(this.pullLoadEnable && !this.loadingMore) {
            if(margin > 50) {
            	this.footerView.setState(1);
            } else {
            	this.footerView.setState(0);
            }
        }

        this.footerView.setBottomMargin(margin);
    }

    private void resetFooter() {
        // A margin of 0 or less starts no animation; otherwise it slides back to 0 over 400 ms.
        int margin = this.footerView.getBottomMargin();
        if(margin > 0) {
            this.scrollMode = 1;
            this.scroller.startScroll(0, margin, 0, -margin, 400);
            this.invalidate();
        }

    }

    // Lets the footer's click listener start a load.
    void footerClicked() {
        startLoadMore();
    }

    private void startLoadMore() {
        // Set before onLoadMore runs, so a finishLoadMore called from inside that callback still
        // resets the footer.
        this.loadingMore = true;
        this.footerView.setState(2);
        if(this.refreshListener != null) {
            this.refreshListener.onLoadMore();
        }

    }
	
    public boolean onTouchEvent(MotionEvent event) {
        // Covers a move that arrives with no down event first, so the first delta is 0 rather than
        // measured from -1.
        if(this.lastY == -1.0f) {
            this.lastY = event.getRawY();
        }

        switch(event.getAction()) {
        // 0 is ACTION_DOWN and 2 is ACTION_MOVE; every other action, including up and cancel,
        // takes the release branch.
        case 0:
            this.lastY = event.getRawY();
            break;
        case 2:
			this.deltaY = (event.getRawY() - this.lastY);
			this.lastY = event.getRawY();
			if ((this.deltaY < -10.0F) && (this.topOrDownListener != null))
				this.topOrDownListener.onScrollUp();  //向上
			if ((this.deltaY < 0.0F) && (this.scrollDistanceListener != null))
				this.scrollDistanceListener.onScrollUp(this.deltaY, false); // 视图调控显示头部和底部
            // The header takes the gesture when the list is at its top and the header is open or
            // the finger moves down; the break skips the footer check.
            if(this.getFirstVisiblePosition() == 0 && (this.headerView.getVisiableHeight() > 0 || this.deltaY > 0.0F)) { //顶部下拉
				if (this.topOrDownListener != null) {
					this.topOrDownListener.onScrollDown();  //向下
				}
				if (this.scrollDistanceListener != null)
					this.scrollDistanceListener.onScrollDown(this.deltaY, false); // 视图调控显示头部和底部
                this.headerContent.setVisibility(View.VISIBLE);
                // Past 37 dp the pull meets resistance: an 18 px finger move adds 10 px.
                if(this.headerView.getVisiableHeight() > AppUtils.dpToPx(RalnenexApplication.getAppContext(), 37.0F)) {
                	this.moveHeader(this.deltaY / 1.8F);
                } else {
                	this.moveHeader(this.deltaY);
                }

                this.notifyMove();
                break;
            }
            // totalItemCount comes from onScroll and counts header and footer rows, so this
            // matches when the footer row is visible.
            if(this.getLastVisiblePosition() == this.totalItemCount - 1 && (this.footerView.getBottomMargin() > 0 || this.deltaY < 0.0F)) { // 底部上拉
            	this.moveFooter(-this.deltaY / 1.8F);
            }
            break;
        default:
            this.lastY = -1.0f;
            // A refresh starts only if the header was pulled beyond pullThreshold; either way
            // resetHeader then settles it.
            if (this.getFirstVisiblePosition() == 0) {
                if(this.pullRefreshEnable && this.headerView.getVisiableHeight() > this.pullThreshold) {
                    this.refreshing = true;
                    this.headerView.setState(2);
                    if(this.refreshListener != null) {
                        this.refreshListener.onRefresh();
                    }
                }
                this.resetHeader();
            }
            if(getLastVisiblePosition() == this.totalItemCount - 1) {
                // A footer margin over 50 px starts a load, then resetFooter slides the footer
                // back.
                if(this.pullLoadEnable && this.footerView.getBottomMargin() > 50) {
                    this.startLoadMore();
                }

                this.resetFooter();
            }
            // The last move's delta is sent again, with true marking the end of the gesture.
            if (this.deltaY > 0.0F && this.scrollDistanceListener != null)
				  this.scrollDistanceListener.onScrollDown(this.deltaY, true); // 视图调控显示头部和底部
			if (this.deltaY < 0.0F && this.scrollDistanceListener != null)
				 this.scrollDistanceListener.onScrollUp(this.deltaY, true); 
			 deltaY = 0;
            break;
        }
        return super.onTouchEvent(event);
    }
	
	public void computeScroll() {
        // Each frame applies the scroller's current value to the header or footer, and
        // postInvalidate schedules the next frame until the animation ends.
        if(this.scroller.computeScrollOffset()) {
            if(this.scrollMode == 0) {
                this.headerView.setVisiableHeight(this.scroller.getCurrY());
            } else {
                this.footerView.setBottomMargin(this.scroller.getCurrY());
            }

            this.postInvalidate();
            this.notifyMove();
        }

        super.computeScroll();
    }

    public void setOnScrollListener(android.widget.AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(this.scrollListener != null) {
            this.scrollListener.onScrollStateChanged(view, scrollState);
        }

    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;
        if(this.scrollListener != null) {
            this.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

    }
    
    public void setXListViewListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void stopRefresh() {
    		Log.i("Test", "stoprefresh");
            this.finishRefresh();
            // Style 2 is DateFormat.MEDIUM for both date and time, in the default locale.
            this.setRefreshTime(DateFormat.getDateTimeInstance(2, 2).format(new Date()));
    }
    
    public void setScrollDistanceListener(ScrollDistanceListener listener) {
		this.scrollDistanceListener = listener;
	}
	
	public void setOnScrollTopOrDown(ScrollTopOrDownListener listener) {
		this.topOrDownListener = listener;
	}
	
	public void setOnMoveListener(MoveListener listener) {
		this.moveListener = listener;
	}

   public void startRefresh(boolean animate) {
	   // Example: at density 2.0 the open height is (int)(204 + 0.5) = 204 px, and moveHeader
	   // grows the header by 204 / 1.8, truncated to 113 px. Pull-to-load is turned off here and
	   // stays off.
	   float density = RalnenexApplication.getAppContext().getResources().getDisplayMetrics().density;

	   this.scrollMode = 0;
	   this.scroller.startScroll(0, 0, 0, (int)(102f * density + 0.5f), 200);
       this.invalidate();
       this.setPullLoadEnable(false);
       this.moveHeader((int)(102f * density + 0.5f) / 1.8F); 
       this.refreshing = true;
       this.headerView.setState(2);
       if(this.refreshListener != null) {
           this.refreshListener.onRefresh();
       }
       // startScroll replaces a running animation, so if the header now exceeds both 37 dp and
       // pullThreshold, the 0-to-102 dp scroll above gives way to one toward pullThreshold.
       this.resetHeader();
    }
    
	public void setHeadBackgroundColor(int color) {
		this.headerView.setBackgroundColor(color);
	}
	
	public void setFootBackgroundColor(int color) {
		this.footerView.setBackgroundColor(color);
	}
}
