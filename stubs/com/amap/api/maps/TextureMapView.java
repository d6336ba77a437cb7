// Stand-in for the AMap 3D map SDK (a map renderer/service, not runnable here): the TextureView flavour of MapView, also a FrameLayout that draws a plain ground, the lines and markers, and takes the touches.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        return map;
    }

    /** The map (ground, lines, markers) under any views put on it. */
    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        map.draw(canvas);
        super.dispatchDraw(canvas);
    }

    /** The map counts as loaded once the main thread has run the queued step after onCreate. */
    public void onCreate(Bundle savedInstanceState) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                map.notifyLoaded();
            }
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        map.dispatchTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    /** The map takes the touches that reach it, as the SDK's map view does: the rest of a drag comes to it. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }
}
