package cc.ralnenex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A layout that flows its children into rows; the same view as cc.ralnenex.v3.view.AutoTableLayout.
 */
public class AutoTableLayout extends cc.ralnenex.v3.view.AutoTableLayout {

    public AutoTableLayout(Context context) {
        super(context);
    }

    public AutoTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoTableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
