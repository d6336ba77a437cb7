/*
 * Empty spacer that measures to the full screen width and the status bar height on KitKat and
 * later (0 below), so non-immersive layouts leave room under the status bar; the layout's measure
 * specs are ignored, and the layout editor gets 100 by 0.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.selrerix.helper.DensityUtil;

/**
 * Content: 用于给不是沉浸式的布局填充顶部状态栏高度的控件
 */

public class StatusBarView extends View {
    public StatusBarView(Context context) {
        super(context);
        init();
    }
    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isInEditMode()) {
            int statusBarHeight = DensityUtil.statusBarHeight();
            int screenW = DensityUtil.getScreenW();//屏幕宽度
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setMeasuredDimension(screenW, statusBarHeight);
            } else {
                setMeasuredDimension(screenW, 0);
            }
        } else {
            setMeasuredDimension(100, 0);
        }
    }
}
