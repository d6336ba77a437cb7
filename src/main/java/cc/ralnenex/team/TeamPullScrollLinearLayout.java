/*
 * Grows and shrinks a header view, added as this layout's first child, in step with vertical drags
 * seen in onInterceptTouchEvent, with the finger's travel divided by six. On release,
 * handleRelease picks a target height from the header's current height and the drag direction, and
 * a Scroller animates to it. computeScroll copies the scroller's current value into the header on
 * each frame. Heights snap between headerHeight, the collapsed size, and expandedHeight, which
 * this class only reads. The add-new label inside the header is hidden while a touch is down or
 * the header is open, and shown when it ends collapsed.
 */
package cc.ralnenex.team;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.team.TeamHeadView;

public class TeamPullScrollLinearLayout extends LinearLayout{
	/**
	 * Collapsed header height in pixels, read from the dp11 dimension; a release while the header
	 * is shorter than this changes nothing.
	 */
	private int headerHeight;
	private boolean headViewShowed = false;
	public TeamHeadView headView;
	/**
	 * Fully open header height; handleRelease and settle snap to it, but no method here assigns
	 * it.
	 */
	int expandedHeight;
	private float downY;
	/**
	 * Raw vertical distance from the last ACTION_DOWN, positive downward; reset to zero on each
	 * down and after each release.
	 */
	private float pullOffset;
	private final int scrollDuration = 300;
	/**
	 * Drag divisor: the header changes by one pixel for every six pixels the finger moves.
	 */
	private final float dragRatio = 6.0f;
	private Scroller scroller;
	LinearLayout addNewLayout;
	private Context context;
	public TeamPullScrollLinearLayout(Context context) {
		super(context);
		scroller = new Scroller(context, new DecelerateInterpolator());
		this.context = context;
		init();
	}
	
	public TeamPullScrollLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context, new DecelerateInterpolator());
		this.context = context;
		init();
	}
	
	/**
	 *  初始化
	 */
	private void init() {
		headerHeight = (int) context.getResources().getDimension(R.dimen.dp11);
		// 创建header view
		headView = new TeamHeadView(context);
		addNewLayout = (LinearLayout)headView.findViewById(R.id.rl_addnew);
		// Added before any other child, so the header is the first child of this layout.
		addView(headView);
		headView.getViewTreeObserver().addOnGlobalLayoutListener(new HeadLayoutListener(this));
		headerHeight = (int)context.getResources().getDimension(R.dimen.dp11);
		// Animates the header from zero to headerHeight over 200 ms; computeScroll applies each
		// step once drawing starts.
		scroller.startScroll(0, 0, 0, headerHeight, 200);
		postInvalidate();
		// One sixth of headerHeight, the same scaling a drag gets, is applied at once; settle only
		// animates when the header ends up above headerHeight.
		float drag = headerHeight/dragRatio;
		pullBy(drag);
		settle();	
		View addnewLable = addNewLayout.findViewById(R.id.rl_addnewlable);
		addnewLable.setVisibility(View.VISIBLE);
	}
    /**
     * While the scroller is still running, each frame writes its current Y as the header height
     * and asks for another frame; once it finishes, the header keeps the last value.
     */
    @Override
    public void computeScroll() {
    	if (scroller.computeScrollOffset()) {
        headView.setVisiableHeight(scroller.getCurrY());
        postInvalidate();
    	}
        super.computeScroll();
    }
    
    /**
     * Only observes touches: it resizes the header and toggles the label, then returns the base
     * class's answer, so these steps do not decide interception.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downY = event.getRawY();
            pullOffset = 0.0f;
            // A new touch hides the add-new label; handleRelease shows it again when the header
            // ends collapsed.
            View addnewLable = addNewLayout.findViewById(R.id.rl_addnewlable);
			addnewLable.setVisibility(View.INVISIBLE);
            break;

        case MotionEvent.ACTION_MOVE:
        	// Raw screen coordinates are used, so the offset is not affected by this layout
        	// resizing its own header. The value is the total distance since ACTION_DOWN, not the
        	// last step, and each move adds only the change in a sixth of it.
        	float total = event.getRawY() - downY;
        	// Whole scaled pixels are compared so fractions never pile up: with pullOffset 20 and
        	// total 40, (int)(40/6) - (int)(20/6) = 6 - 3 = 3, so the header grows by 3.
        	float step = (int)(total/dragRatio) - (int)(pullOffset/dragRatio);
        	pullOffset = total;
            // A zero step leaves the header untouched; a negative one shrinks it.
            if (step < 0) pullBy(step);
            if (step > 0) pullBy(step);
            break;

        case MotionEvent.ACTION_UP:
        	downY = 0;
        	// Movements within 5 raw pixels either way count as a tap and are passed as offset 0;
        	// longer drags pass their signed distance.
        	if(pullOffset < -5.0f){
        		 handleRelease(pullOffset);
        	}
        	if(pullOffset > 5.0f){
       		 	handleRelease(pullOffset);
        	}
        	if(pullOffset <= 5.0f&& pullOffset >= -5.0f){
        		handleRelease(0.0f);
        	}
        	pullOffset = 0.0f;
            break;

        default:
            break;
    }
    	return super.onInterceptTouchEvent(event);
    }

    /**
     * Adds the offset, cut to an int, to the header's current visible height; no bounds are
     * applied here.
     */
    public void pullBy(float pullOffset) {
        headView.setVisiableHeight((int)pullOffset + headView.getVisiableHeight());
    }

    /**
     * Chooses the end state from the header height and the release offset, where 0 means a tap, a
     * negative value an upward drag and a positive value a downward one. At headerHeight a tap
     * opens the header to expandedHeight. At expandedHeight a tap closes it to headerHeight.
     * Between the two heights the drag direction picks the end, and above expandedHeight a drag
     * returns to it. Combinations not listed, such as a tap between the two heights, start no
     * animation.
     */
    public void handleRelease(float offset) {
        int visiableHeight = headView.getVisiableHeight();
        if(visiableHeight < headerHeight){
    		
    	}else{
    		if(visiableHeight == headerHeight && offset != 0){
    			View addnewLable = headView.findViewById(R.id.rl_addnewlable);
				addnewLable.setVisibility(View.VISIBLE);
    		}else if(visiableHeight == headerHeight && offset == 0){
    			// startScroll takes a start and a delta, so the scroller ends at expandedHeight;
    			// headViewShowed records the open state for getHeadViewShowed.
    			scroller.startScroll(0, visiableHeight, 0, (expandedHeight - visiableHeight), scrollDuration);
    			View addnewLable = addNewLayout.findViewById(R.id.rl_addnewlable);
				addnewLable.setVisibility(View.INVISIBLE);
    			headViewShowed = true;
    		}else if(visiableHeight > headerHeight && visiableHeight < expandedHeight && offset < 0){
    			scroller.startScroll(0, visiableHeight, 0, (headerHeight - visiableHeight), scrollDuration);
    			View addnewLable = headView.findViewById(R.id.rl_addnewlable);
				addnewLable.setVisibility(View.VISIBLE);
    			headViewShowed = false;
    		}else if(visiableHeight == expandedHeight && offset == 0){
    			scroller.startScroll(0, visiableHeight, 0, (headerHeight - visiableHeight), scrollDuration);
    			View addnewLable = headView.findViewById(R.id.rl_addnewlable);
				addnewLable.setVisibility(View.VISIBLE);
    			headViewShowed = false;
    		}else if(visiableHeight == expandedHeight && offset != 0){
    			View addnewLable = addNewLayout.findViewById(R.id.rl_addnewlable);
				addnewLable.setVisibility(View.INVISIBLE);
    		}
    		else if(visiableHeight > headerHeight && visiableHeight < expandedHeight && offset > 0){
    			scroller.startScroll(0, visiableHeight, 0, (expandedHeight - visiableHeight), scrollDuration);
    			View addnewLable = addNewLayout.findViewById(R.id.rl_addnewlable);
				addnewLable.setVisibility(View.INVISIBLE);
    			headViewShowed = true;
    		}else if(visiableHeight > expandedHeight && offset != 0){
    			scroller.startScroll(0, visiableHeight, 0, (expandedHeight - visiableHeight), scrollDuration);
    			View addnewLable = addNewLayout.findViewById(R.id.rl_addnewlable);
				addnewLable.setVisibility(View.INVISIBLE);
    			headViewShowed = true;
    		}
    		invalidate();
    	}
        
    }
    public boolean getHeadViewShowed(){
    	return headViewShowed;
    }
    
    /**
     * Snaps a header above its collapsed size to the nearer end, with half of expandedHeight as
     * the divide. With expandedHeight 300, a height of 140 returns to headerHeight and 160 opens
     * to 300. At or below headerHeight nothing happens.
     */
    public void settle() {
    	int visiableHeight = headView.getVisiableHeight();
    	if(visiableHeight > headerHeight){
    		if(visiableHeight > headerHeight && visiableHeight <= (expandedHeight/2)){
    			scroller.startScroll(0, visiableHeight, 0, (headerHeight - visiableHeight), scrollDuration);
    		}else if(visiableHeight > expandedHeight/2 && visiableHeight <= expandedHeight){
    			scroller.startScroll(0, visiableHeight, 0, (expandedHeight - visiableHeight), scrollDuration);
    		}else if(visiableHeight > expandedHeight){
        		scroller.startScroll(0, visiableHeight, 0, (expandedHeight - visiableHeight), scrollDuration);
    		}
    		invalidate();
    	}
    }
}
