package cc.ralnenex.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The loading spinner of the older screens; the same view as cc.ralnenex.v3.view.MyProgressView
 * under the old method names (show/start/startProgress run it, stopProgress stops it).
 */
public class MyProgressView extends cc.ralnenex.v3.view.MyProgressView {

    public MyProgressView(Context context) {
        super(context);
    }

    public MyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show() {
        run();
    }

    public void start() {
        run();
    }

    public void startProgress() {
        run();
    }

    public void stopProgress() {
        stop();
    }
}
