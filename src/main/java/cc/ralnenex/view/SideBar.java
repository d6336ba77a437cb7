package cc.ralnenex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The letter index of the older list screens; the same view as cc.ralnenex.v3.view.SideBar.
 */
public class SideBar extends cc.ralnenex.v3.view.SideBar {

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
