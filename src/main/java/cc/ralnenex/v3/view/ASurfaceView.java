/*
 * Base surface view that redraws itself on a background thread while its surface exists. Creating
 * the surface sets the volatile flag and starts a thread running run(), which repeatedly calls
 * myDraw() to lock the canvas, pass it to the subclass's drawView and post it. Destroying the
 * surface clears the flag and blocks until that thread ends.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public abstract class ASurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    // 声明SurfaceHolder对象
    private SurfaceHolder sfh;
    // 声明Canvas对象
    private Canvas canvas;
    // 声明Thread对象
    private Thread th;
    // 声明是否进行绘制的标识位
    private volatile boolean flag;

    public ASurfaceView(Context context) {
        super(context);
        sfh = this.getHolder();
        sfh.addCallback(this);
        setFocusable(true);
    }

    /**
     * 业务逻辑，主要在该方法中定义
     */
    public void myDraw() {
        try {

            // lockCanvas can return null when no surface is ready, and drawView is then skipped
            // for this frame.
            canvas = sfh.lockCanvas();
            if (canvas != null) {
                drawView(canvas);
            }

        } catch (Exception e) {


        } finally {

            // Posts only a canvas that was locked, even when drawView throws.
            if (canvas != null) {
                sfh.unlockCanvasAndPost(canvas);
            }


        }
    }

    protected abstract void drawView(Canvas canvas);

    /**
     *
     *刷新界面 fps
     */
    @Override
    public void run() {


        while (flag) {
            long start = System.currentTimeMillis();
            myDraw();


            long end = System.currentTimeMillis();
            try {
                // Pads each frame to 50 ms, about 20 per second; a 20 ms frame sleeps 30 ms, and a
                // 60 ms frame starts the next at once.
                if (end - start < 50) {
                    Thread.sleep(50 - (end - start));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        flag = true;
        th = new Thread(this);
        th.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        flag = false;
        boolean retry = true;
        while (retry) {
            try {
                th.join();
                retry = false;
            } catch (InterruptedException e) {
                // keep waiting until the render thread has finished
            }
        }
    }

}
