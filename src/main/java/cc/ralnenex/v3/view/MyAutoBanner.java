/*
 * Banner that turns off auto-play on any touch and records the position from getLastPosition
 * before passing the event on. The stored index can be read back with getIndexCount.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyAutoBanner extends MyBanner {
    private int indexCount = 0;

    public MyAutoBanner(Context context) {
        super(context);
    }

    public MyAutoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyAutoBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手动点选轮播需要停止自动轮播
        super.isAutoPlay(false);
        // 保存当前图片位置
        setIndexCount(super.getLastPosition());
        return super.dispatchTouchEvent(ev);
    }

    public void setIndexCount(int indexCount) {
        this.indexCount = indexCount;
    }

    public int getIndexCount() {
        return indexCount;
    }

}
