// Stand-in for SlidingMenu (not served): puts a menu layout behind the activity's window content and slides the content aside to show it.
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int SLIDING_WINDOW = 0;
    public static final int TOUCHMODE_MARGIN = 0;

    private View mMenu;
    private View mContent;
    private int mBehindOffset;
    private int mMode = LEFT;
    private boolean mMenuShowing;

    public SlidingMenu(Context context) {
        super(context);
    }

    public void setMenu(int res) {
        setMenu(LayoutInflater.from(getContext()).inflate(res, this, false));
    }

    private void setMenu(View menu) {
        if (mMenu != null) {
            removeView(mMenu);
        }
        mMenu = menu;
        addView(mMenu, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMenu.setVisibility(mMenuShowing ? VISIBLE : INVISIBLE);
    }

    public void setBehindOffset(int behindOffset) {
        mBehindOffset = behindOffset;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setTouchModeAbove(int mode) {
    }

    /** Moves the window's content into this view, above the menu, and puts this view in the window. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        mContent = content;
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isMenuShowing() {
        return mMenuShowing;
    }

    public void showMenu() {
        mMenuShowing = true;
        if (mMenu != null) {
            mMenu.setVisibility(VISIBLE);
        }
        if (mContent != null) {
            int distance = Math.max(getWidth() - mBehindOffset, 0);
            mContent.animate().translationX(mMode == LEFT ? distance : -distance).setDuration(250).start();
        }
    }

    public void showContent() {
        mMenuShowing = false;
        if (mContent != null) {
            mContent.animate().translationX(0).setDuration(250).withEndAction(new Runnable() {
                @Override
                public void run() {
                    if (!mMenuShowing && mMenu != null) {
                        mMenu.setVisibility(INVISIBLE);
                    }
                }
            }).start();
        } else if (mMenu != null) {
            mMenu.setVisibility(INVISIBLE);
        }
    }
}
