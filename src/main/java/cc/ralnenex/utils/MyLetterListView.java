package cc.ralnenex.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The letter index bar of the city lists; the same view as cc.ralnenex.v3.view.SideBar.
 */
public class MyLetterListView extends cc.ralnenex.v3.view.SideBar {

    public interface OnTouchingLetterChangedListener extends cc.ralnenex.v3.view.SideBar.OnTouchingLetterChangedListener {
    }

    public MyLetterListView(Context context) {
        super(context);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
