package cc.ralnenex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The hold-to-end ring of the sport screen; the same view as cc.ralnenex.v3.view.CircleProgressBarView.
 */
public class CircleProgressBarView extends cc.ralnenex.v3.view.CircleProgressBarView {

    public CircleProgressBarView(Context context) {
        super(context);
    }

    public CircleProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleProgressBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
