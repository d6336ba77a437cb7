/*
 * Hosts a header block, a list panel and a background image, and lets the user drag the header or
 * the list vertically with a ViewDragHelper while the other two follow. init derives all geometry
 * once from the screen size and fixed dp sizes, and onFinishInflate binds the three children by
 * id. The drag callback updates the shared fields headViewBottom, scrollViewTop and bgTop, and
 * onLayout places the children from those same fields. On release, a threshold of moveChangeValue
 * decides the open or closed state and notifies OnChangeListener, then computeScroll drives the
 * settle frame by frame; startChangeAnim toggles the same two states from code.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;

public class MyDragView extends FrameLayout {

    private OnChangeListener changeListener;

    private RelativeLayout headView;
    private LinearLayout scrollListView;
    private ImageView ivHeadBg;

    /**
     * When open, the header rests at top 0 and the list at contentVisibleHeight; when closed, the
     * header rests at -scrollViewVisibleHeight and the list at headVisibleHeight.
     */
    private boolean isOpen = false;

    private ViewDragHelper mDragger;
    /**
     * 中间松开释放时的目标坐标位置
     */
    private Point moveFinalPos = new Point();
    /**
     * 中间view的初始坐标位置
     */
    private Point mAutoBackOriginPos = new Point();

    /**
     * The full list height is 696dp; the list can rise above its closed top by scrollViewHeight -
     * scrollViewVisibleHeight before it is clamped.
     */
    public int scrollViewHeight;

    private int statusBarHeight;
    private int screenWidth;
    private int headViewHeight;
    private int screenHeight;
    private int relationViewHeight;
    private int tabHeight;
    /**
     * Subtracting dy*moveFactor from the proposed top halves the finger movement: if dy is 20, the
     * view moves 10 instead of 20.
     */
    private float moveFactor = 0.5f;
    /**
     * The 60dp distance past a rest position that a drag must cover to flip isOpen on release.
     */
    private int moveChangeValue;
    private int bgVisibleHeight;
    private int contentVisibleHeight;
    private int headVisibleHeight;
    private int scrollViewVisibleHeight;
    private int headViewBottom;
    private int scrollViewTop;
    private int qrBgHeight;
    private int bgTop;

    /**
     * Set on release so that the next onViewPositionChanged call only clears the flag and skips
     * repositioning the other children.
     */
    private boolean isReleasing = false;

    public MyDragView(Context context) {
        super(context);
        init();
    }

    public MyDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every pixel value is computed here, before any layout, because onLayout and the drag
     * callback read these fields. For example, at density 3 on a 1920px-high screen with a tab
     * height of about 140, bgVisibleHeight is 630 and scrollViewVisibleHeight is 1150.
     */
    private void init() {
        screenWidth =  DensityUtil.getScreenW();
        screenHeight =  DensityUtil.getScreenH();
        statusBarHeight = DensityUtil.statusBarHeight();
        relationViewHeight = DensityUtil.dip2px(66);
        moveChangeValue = DensityUtil.dip2px(60);
        tabHeight = DensityUtil.dip2px(46.67f);
        bgVisibleHeight = relationViewHeight+ DensityUtil.dip2px(144);
        scrollViewHeight = DensityUtil.dip2px(696);

        // From KitKat onward, the status bar height is not subtracted from the visible heights; on
        // older versions it is removed from each of them.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            contentVisibleHeight = screenHeight-tabHeight;
            headVisibleHeight = bgVisibleHeight;
            qrBgHeight = screenHeight-tabHeight;
            scrollViewVisibleHeight = screenHeight-headVisibleHeight-tabHeight;
        }else{
            contentVisibleHeight = screenHeight-tabHeight-statusBarHeight;
            headVisibleHeight = bgVisibleHeight - statusBarHeight;
            qrBgHeight = screenHeight-tabHeight-statusBarHeight;
            scrollViewVisibleHeight = screenHeight-headVisibleHeight-tabHeight-statusBarHeight;
        }
        // The header is as tall as qrBgHeight and starts with its bottom at headVisibleHeight,
        // where the list starts too. The image starts screenWidth pixels tall, ending at
        // qrBgHeight.
        headViewHeight = qrBgHeight;
        headViewBottom = headVisibleHeight;
        scrollViewTop = headVisibleHeight;
        bgTop = qrBgHeight-screenWidth;

        mDragger = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Any child can be captured. A child that is neither the header nor the list keeps
                // the proposed top unchanged in clampViewPositionVertical.
                return true;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Below its resting top, the list moves at half speed. Above it, the list is
                // stopped where its bottom meets headVisibleHeight + scrollViewVisibleHeight. With
                // the numbers above and a scrollViewHeight of 2088, that floor is 630 - (2088 -
                // 1150) = -308.
                if(child == scrollListView){
                    if(top > headVisibleHeight){
                        top = (int) (top-dy*moveFactor);
                    }else if(top <=headVisibleHeight-(scrollViewHeight-scrollViewVisibleHeight)){
                        top = headVisibleHeight-(scrollViewHeight-scrollViewVisibleHeight);
                    }
                }else if(child == headView){
                    // The header is damped the same way, then held between
                    // -scrollViewVisibleHeight (closed) and 0 (open).
                    top = (int) (top-dy*moveFactor);
                    if(top <= -scrollViewVisibleHeight){
                        top = -scrollViewVisibleHeight;
                    }
                    if(top >= 0){
                        top = 0;
                    }

                }
                // 记录松开时的目标位置
                postInvalidate();
                // The last clamped top is stored so that onViewReleased can judge the drag
                // distance.
                moveFinalPos.y = top;
                return top;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // Returns a positive range so that the helper treats vertical motion on a child as
                // a drag.
                return getMeasuredHeight() + scrollViewVisibleHeight - child.getMeasuredHeight();
            }

            /**
             * 松开时回弹回初始位置, 靠settleCapturedViewAt和invalidate实现
             */
            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                isReleasing = true;
                if(releasedChild == headView){
                    // With scrollViewVisibleHeight 1150 and moveChangeValue 180, a closed header
                    // opens once released below -970. An open header closes once released above
                    // -180.
                    if(moveFinalPos.y > -scrollViewVisibleHeight+moveChangeValue && !isOpen){
                        isOpen = true;
                        if(changeListener != null){
                            changeListener.onChange(isOpen);
                        }
                    }else if(moveFinalPos.y < -moveChangeValue && isOpen){
                        isOpen = false;
                        if(changeListener != null){
                            changeListener.onChange(isOpen);
                        }
                    }
                    // The closed target is mAutoBackOriginPos.y, which is
                    // -scrollViewVisibleHeight; the open target adds scrollViewVisibleHeight,
                    // which gives 0.
                    if(!isOpen){
                        mDragger.settleCapturedViewAt(mAutoBackOriginPos.x, mAutoBackOriginPos.y);
                    }else{
                        mDragger.settleCapturedViewAt(mAutoBackOriginPos.x, mAutoBackOriginPos.y + scrollViewVisibleHeight);
                    }
                }
                if(releasedChild == scrollListView){
                    // A list drag can only open the panel here; no branch closes it from the list.
                    if(moveFinalPos.y > headVisibleHeight+moveChangeValue && !isOpen){
                        isOpen = true;
                        if(changeListener != null){
                            changeListener.onChange(isOpen);
                        }
                    }
                    // At or below its resting top, the list snaps back to headVisibleHeight, or
                    // drops to contentVisibleHeight when open.
                    if(moveFinalPos.y >= headVisibleHeight){
                        if(!isOpen){
                            mDragger.settleCapturedViewAt(mAutoBackOriginPos.x, headVisibleHeight);
                        }else{
                            mDragger.settleCapturedViewAt(mAutoBackOriginPos.x, contentVisibleHeight );
                        }
                    }else{
                        // Above its resting top, the list flings by half the velocity and is
                        // clamped to the same range as during the drag. For example, top 200 with
                        // yvel -1000 gives -300, which is kept because it lies above the floor of
                        // -308.
                        int top = (int) (moveFinalPos.y+0.5*yvel);
                        if(top > headVisibleHeight){
                            top = headVisibleHeight;
                        }else if(top < headVisibleHeight-(scrollViewHeight-scrollViewVisibleHeight)){
                            top = headVisibleHeight-(scrollViewHeight-scrollViewVisibleHeight);
                        }
                        mDragger.settleCapturedViewAt(mAutoBackOriginPos.x, top);
                    }
                }
                // Starts a redraw so that computeScroll begins stepping the settle started above.
                invalidate();
            }

            /**
             * 拖动时让头部、列表和背景图跟随移动
             */
            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if(isReleasing){
                    isReleasing = false;
                    return;
                }
                if(changedView == headView){
                    // Moving the header pulls the list along with it, so the list top always
                    // equals the header bottom.
                    headViewBottom = headView.getHeight()+top;
                    scrollViewTop = headView.getHeight()+top;
                    scrollListView.layout(left, headView.getHeight()+top,left+scrollListView.getWidth(),top+headView.getHeight()+scrollViewHeight);
                    // The image height grows linearly from screenWidth when the header is at
                    // -scrollViewVisibleHeight to qrBgHeight when it is at 0. Halfway down, it is
                    // screenWidth + (qrBgHeight - screenWidth)/2.
                    int height = (int) ((qrBgHeight-screenWidth)*(1-top*1.0f/(-scrollViewVisibleHeight)) + screenWidth);
                    bgTop = qrBgHeight - height ;
                    ivHeadBg.layout(left, bgTop, left+headView.getWidth(), qrBgHeight);
                    Log.i("MineFragment","left:"+left+"   -----top:"+bgTop+"   ---headView.getWidth():"+headView.getWidth()+"    ---qrBgHeight:"+qrBgHeight);
                }else if(changedView == scrollListView){
                    // The header and image follow only while the list is at or below
                    // headVisibleHeight; above that, the list slides over a fixed header.
                    scrollViewTop = top ;
                    if(top >= headVisibleHeight){
                        headViewBottom = top;
                        headView.layout(left, top - headView.getHeight(), left+headView.getWidth(), top);
                        // The header top is top - header height, which is fed into the same
                        // interpolation used for header drags.
                        int height = (int) ((qrBgHeight-screenWidth)*(1-(top-headView.getHeight())*1.0f/(-scrollViewVisibleHeight)) + screenWidth);
                        bgTop = qrBgHeight - height ;
                        ivHeadBg.layout(left, bgTop, left+headView.getWidth(), qrBgHeight);
                    }

                }
            }
        });
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle one step; a true result means more frames are needed, so
        // another frame is posted.
        if (mDragger.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The children are placed from the stored drag positions rather than from FrameLayout's
        // gravity, so a relayout in the middle of a drag keeps their positions. This needs
        // onFinishInflate to have bound all three children.
        headView.layout(0, headViewBottom-headViewHeight, r - l, headViewBottom);
        scrollListView.layout(0, scrollViewTop, r - l, scrollViewTop+scrollViewHeight);
        ivHeadBg.layout(0, bgTop, r - l, qrBgHeight);

        // The closed header position used by the release and toggle code is only set here, so
        // startChangeAnim is meant to run after the first layout.
        mAutoBackOriginPos.x = headView.getLeft();
        mAutoBackOriginPos.y = -scrollViewVisibleHeight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onFinishInflate() {
        // The layout must contain these ids with these exact view types, otherwise the casts fail.
        headView = (RelativeLayout) findViewById(R.id.rlQrCodeBg);
        scrollListView = (LinearLayout) findViewById(R.id.llScrollList);
        ivHeadBg = (ImageView) findViewById(R.id.ivHeadBg);

        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragger.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragger.processTouchEvent(event);
        // Returning true keeps this view receiving the rest of the gesture for the helper.
        return true;
    }


    public  void setChangeListener(OnChangeListener changeListener){
        this.changeListener = changeListener;
    }

    /**
     * Slides the header between its closed and open positions. isOpen flips only when
     * smoothSlideViewTo reports that movement is needed, and no listener is called.
     */
    public void startChangeAnim(){
        if(!isOpen){
            if(mDragger.smoothSlideViewTo(headView, mAutoBackOriginPos.x, mAutoBackOriginPos.y + scrollViewVisibleHeight)){
                ViewCompat.postInvalidateOnAnimation(MyDragView.this);
                isOpen = true;
            }
        }else{
            if(mDragger.smoothSlideViewTo(headView, mAutoBackOriginPos.x, mAutoBackOriginPos.y)){
                ViewCompat.postInvalidateOnAnimation(MyDragView.this);
                isOpen = false;
            }
        }
    }

    /**
     * Receives the new isOpen value after a release changes it.
     */
    public interface OnChangeListener{
        void onChange(boolean isShow);
    }
}
