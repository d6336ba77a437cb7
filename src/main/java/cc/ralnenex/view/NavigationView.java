package cc.ralnenex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The title bar with a right button; the same view as cc.ralnenex.v3.view.NavigationView.
 */
public class NavigationView extends cc.ralnenex.v3.view.NavigationView {

    public NavigationView(Context context) {
        super(context);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
