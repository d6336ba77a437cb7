/*
 * Pull-to-refresh container: a header inflated in init sits as child 0 above the content child at
 * index 1, and the header's top margin is the state that moves. onInterceptTouchEvent takes over a
 * downward drag once the content is at its top, onTouchEvent then shifts the margin through
 * doMovement, and on release fling either runs refresh or scrolls back. Scroll animations run
 * through the shared Scroller and are applied frame by frame in computeScroll. The listener fires
 * once per refresh, and the caller must call finishRefresh to hide the header and allow the next
 * one.
 */
package cc.ralnenex.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.RalnenexApplication;

import java.util.Date;
import java.util.TimeZone;

public class RefreshableView extends LinearLayout {

	private Context mContext;
	private View refreshView;
	private ImageView bar;
	private AnimationDrawable barAnim;
	private TextView downTextView;
	private TextView timeTextView;
	/**
	 * Resting top margin of the header; the -80 is replaced in init by the dimension resource, and
	 * computeScroll never lets the margin go below it.
	 */
	private int refreshTargetTop = -80;
	private Scroller scroller;
	private String downTextString;
	private String releaseTextString;
	private RefreshListener refreshListener;
	private final static String TAG = "LILITH";
	/**
	 * Last raw Y, written by both onInterceptTouchEvent and onTouchEvent, so each move delta is
	 * measured from the previous event.
	 */
	private int lastY;
	private String refreshTime = null;
	private int lastX;
	private boolean isDragging = false;
	private boolean isRefreshEnabled = true;
	/**
	 * Set once the listener has been told to refresh and cleared only by finishRefresh, so
	 * repeated releases during a refresh do not call onRefresh again.
	 */
	private boolean isRefreshing = false;

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public RefreshableView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	private void init() {
		refreshTargetTop = (int) mContext.getResources().getDimension(
				R.dimen.dp_15);
		scroller = new Scroller(mContext);
		refreshView = LayoutInflater.from(mContext).inflate(
				R.layout.refresh_top_item, null);

		bar = (ImageView) refreshView.findViewById(R.id.progress);
		bar.setBackgroundResource(R.anim.loading);
		barAnim = (AnimationDrawable) bar.getBackground();
		downTextView = (TextView) refreshView.findViewById(R.id.refresh_hint);
		timeTextView = (TextView) refreshView.findViewById(R.id.refresh_time);

		// Height is the negated resting margin and topMargin is the margin itself, so the header
		// starts offset by refreshTargetTop from the container's top.
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				-refreshTargetTop);

		lp.topMargin = refreshTargetTop;
		lp.gravity = Gravity.CENTER;
		addView(refreshView, lp);
		downTextString = mContext.getResources().getString(
				R.string.refresh_down_text);
		releaseTextString = mContext.getResources().getString(
				R.string.refresh_release_text);
		refreshTime = getCurrentTime();
		setRefreshText(refreshTime);
	}

	private String getCurrentTime() {

		// Formats the present moment in the device's default time zone, using the pattern held in
		// resource RefreshableView_1.
		String cuurentTime = StringHelper.getFormatString(ResUtils.getString(R.string.RefreshableView_1),
				TimeZone.getDefault(), new Date());
		return cuurentTime;
	}

	public void setRefreshText(String text) {
		// Prefixes the given time with the label from resource RefreshableView_2, read through the
		// application context.
		timeTextView.setText(RalnenexApplication
				.getAppContext()
				.getResources()
				.getString(R.string.RefreshableView_2)
				+ text);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int curY = (int) ev.getRawY();
		int moveY;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = curY;
			break;
		case MotionEvent.ACTION_MOVE:
			Log.i(TAG, "ACTION_MOVE");
			moveY = curY - lastY;

			// Lets small downward steps of 0 to 5 px through, and any step while isDragging is
			// false.
			if ((moveY < 6 && moveY > -1) || !isDragging) {
				doMovement(moveY);
			}
			lastY = curY;
			break;
		case MotionEvent.ACTION_UP:
			Log.i(TAG, "ACTION_UP");
			fling();
			break;
		}
		// Returning true keeps the rest of the gesture coming here once onInterceptTouchEvent has
		// taken it.
		return true;
	}

	private void fling() {
		LayoutParams lp = (LayoutParams) refreshView.getLayoutParams();
		Log.i(TAG, "fling()" + lp.topMargin);
		// Same threshold doMovement uses for the release hint: a margin above 0 means refresh.
		if (lp.topMargin > 0) {
			refresh();
		} else {

			returnInitState();
		}
	}

	// 不刷新，回到初始
	private void returnInitState() {
		int topMargin = ((LayoutParams) refreshView.getLayoutParams()).topMargin;
		// Moves the margin by refreshTargetTop from where it is, and computeScroll's clamp stops
		// it at refreshTargetTop.
		scroller.startScroll(0, topMargin, 0, refreshTargetTop);
		invalidate();
	}

	// 刷新数据
	private void refresh() {
		int topMargin = ((LayoutParams) refreshView.getLayoutParams()).topMargin;
		bar.setVisibility(View.VISIBLE);
		barAnim.start();
		refreshTime = getCurrentTime();
		setRefreshText(refreshTime);
		timeTextView.setVisibility(View.VISIBLE);

		downTextView.setVisibility(View.GONE);

		// Animates the margin to exactly 0, leaving the header fully shown while data loads.
		scroller.startScroll(0, topMargin, 0, 0 - topMargin);
		invalidate();

		if (refreshListener != null && !isRefreshing) {
			refreshListener.onRefresh(this);
			isRefreshing = true;
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int movedto = scroller.getCurrY();
			LayoutParams lp = (LayoutParams) refreshView.getLayoutParams();
			// The clamp keeps the header from rising above its resting margin, whatever the
			// scroll's end point.
			lp.topMargin = Math.max(movedto, refreshTargetTop);
			refreshView.setLayoutParams(lp);
			refreshView.invalidate();
			// Invalidating the container schedules another draw, and so another computeScroll,
			// until the Scroller finishes.
			invalidate();
		}
	}

	private void doMovement(int moveY) {
		LayoutParams lp = (LayoutParams) refreshView.getLayoutParams();
		// Only downward moves change the margin; the compound assignment casts the float sum back
		// to int, truncating toward zero, so from -80 a 5 px step gives -78.5 and then -78.
		if (moveY > 0) {
			// Damp the pull so the header moves slower than the finger
			lp.topMargin += moveY * 0.3f;
			refreshView.setLayoutParams(lp);
			refreshView.invalidate();
			invalidate();
		}

		// Labels and spinner are reset on every call, including upward moves that leave the margin
		// unchanged.
		timeTextView.setVisibility(View.VISIBLE);
		downTextView.setVisibility(View.VISIBLE);
		bar.setVisibility(View.GONE);
		barAnim.stop();

		if (lp.topMargin > 0) {
			downTextView.setText(R.string.refresh_release_text);
		} else {
			downTextView.setText(R.string.refresh_down_text);
		}
	}

	public void setRefreshEnabled(boolean refreshEnabled) {
		isRefreshEnabled = refreshEnabled;
	}

	public void setRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public interface RefreshListener {
		public void onRefresh(RefreshableView refreshableView);
	}

	public void finishRefresh() {
		Log.i(TAG, RalnenexApplication.getAppContext().getResources()
				.getString(R.string.Performed__finishRefresh));
		int topMargin = ((LayoutParams) refreshView.getLayoutParams()).topMargin;
		timeTextView.setVisibility(View.VISIBLE);

		// Same return animation as returnInitState; clearing isRefreshing lets the next release
		// call onRefresh again.
		scroller.startScroll(0, topMargin, 0, refreshTargetTop);
		invalidate();
		isRefreshing = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int y = (int) ev.getRawY();
		int x = (int) ev.getRawX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// ACTION_DOWN goes to the child rather than to onTouchEvent, so the starting point
			// must be recorded here.
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			int moveY = y - lastY;
			int moveX = Math.abs(x - lastX);
			lastY = y;
			// Taking over needs a downward step over 6 px within one event and content at its top;
			// after that the moves reach onTouchEvent.
			if (moveY > 6 && canScroll()) {
				return true;
			}
		}

		return false;
	}

	// True when the content child below the header is scrolled to its top
	private boolean canScroll() {
		View childView;
		if (getChildCount() > 1) {
			// Index 1, because init added the header as child 0.
			childView = getChildAt(1);
			if (childView instanceof ListView) {
				// An empty list counts as at its top; otherwise the first row must lie within 3 px
				// of the top padding (padding 8 with row top 10 passes, 11 fails), and the first
				// visible position must be 0.
				int top = ((ListView) childView).getChildCount() == 0 ? ((ListView) childView).getListPaddingTop() : ((ListView) childView).getChildAt(0).getTop();
				int pad = ((ListView) childView).getListPaddingTop();
				if ((Math.abs(top - pad) < 3 && ((ListView) childView)
						.getFirstVisiblePosition() == 0)) {
					return true;
				} else {
					return false;
				}
			} else if (childView instanceof ScrollView) {
				if (((ScrollView) childView).getScrollY() == 0) {
					return true;
				} else {
					return false;
				}
			}
		}
		// Any other content type, or no content child, never starts a pull.
		return false;
	}

	private void setRefreshTime(Long refreshTime) {

	}
}
