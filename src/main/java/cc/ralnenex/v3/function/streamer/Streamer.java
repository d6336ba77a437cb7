/*
 * Drives the confetti animation on its own thread. start builds 30 particles launched from just
 * left of the screen and 30 from just right of it, hands the list to the DrawView and starts the
 * run loop if no thread is held. The loop waits the given delay, then advances every particle and
 * asks the view to redraw about every 8 ms, until a pass finds no live particle. move, start and
 * finished share this object's lock, while DrawView reads the same list on the UI thread.
 */
package cc.ralnenex.v3.function.streamer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class Streamer implements Runnable{
    private DrawView drawView;
    private Context context;
    /**
     * Shared with DrawView by reference; init appends without clearing, so each start adds another
     * 60 particles to those already present.
     */
    public List<Particle> particles;
    private final int MAX_NUM_LEFT = 30;
    private final int MAX_NUM_RIGHT = 30;
    /**
     * Set by move when a pass finds no live particle and cleared by start; the run loop reads it
     * only through finished.
     */
    public boolean isDead = false;

    /**
     * Milliseconds run waits before the first frame; zero or negative skips the wait.
     */
    private int delayTime = 1000;

    private Thread thread;

    /**
     * Ten bitmaps: indices 0–4 and 5–9 come from two resource sets with matching colour names.
     */
    public List<Bitmap> bmpList = new ArrayList<>();

    public Streamer(DrawView drawView){
        particles = new ArrayList<>();
        this.drawView = drawView;
        this.context = drawView.getContext();
        Resources res = context.getResources();
        bmpList.add(BitmapFactory.decodeResource(res,R.drawable.streamer_purple_square));
        bmpList.add(BitmapFactory.decodeResource(res,R.drawable.streamer_green_square));
        bmpList.add(BitmapFactory.decodeResource(res,R.drawable.streamer_yellow_square));
        bmpList.add(BitmapFactory.decodeResource(res,R.drawable.streamer_pink_square));
        bmpList.add(BitmapFactory.decodeResource(res,R.drawable.streamer_blue_square));

        bmpList.add(BitmapFactory.decodeResource(res,R.drawable.streamer_purple_square30));
        bmpList.add(BitmapFactory.decodeResource(res,R.drawable.streamer_green_square30));
        bmpList.add(BitmapFactory.decodeResource(res,R.drawable.streamer_yellow_square30));
        bmpList.add(BitmapFactory.decodeResource(res,R.drawable.streamer_pink_square30));
        bmpList.add(BitmapFactory.decodeResource(res,R.drawable.streamer_blue_square30));
    }

    public List<Particle> getParticles(){
        return particles;
    }

    private void init(){
        for(int i = 0; i<MAX_NUM_LEFT; i++) {
            Particle p=null;
            // rr is 0–14: values 0–9 map in pairs to bitmaps 0–4 and 10–14 map singly to bitmaps
            // 5–9, so each of the first five has a 2/15 chance and each of the last five 1/15.
            int rr = (int)(Math.random()*15);
            switch (rr){
                case 0:
                case 1:
                    // Left-side particles start 20 dp off the left edge, 300 dp down, and are
                    // launched rightward.
                    p = new Particle(context, false, -DensityUtil.dip2px(20.0f), DensityUtil.dip2px(300.0f),bmpList.get(0));
                    break;
                case 2:
                case 3:
                    p = new Particle(context, false, -DensityUtil.dip2px(20.0f), DensityUtil.dip2px(300.0f),bmpList.get(1));
                    break;
                case 4:
                case 5:
                    p = new Particle(context, false, -DensityUtil.dip2px(20.0f), DensityUtil.dip2px(300.0f),bmpList.get(2));
                    break;
                case 6:
                case 7:
                    p = new Particle(context, false, -DensityUtil.dip2px(20.0f), DensityUtil.dip2px(300.0f),bmpList.get(3));
                    break;
                case 8:
                case 9:
                    p = new Particle(context, false, -DensityUtil.dip2px(20.0f), DensityUtil.dip2px(300.0f),bmpList.get(4));
                    break;

                case 10:
                    p = new Particle(context, false, -DensityUtil.dip2px(20.0f), DensityUtil.dip2px(300.0f),bmpList.get(5));
                    break;
                case 11:
                    p = new Particle(context, false, -DensityUtil.dip2px(20.0f), DensityUtil.dip2px(300.0f),bmpList.get(6));
                    break;
                case 12:
                    p = new Particle(context, false, -DensityUtil.dip2px(20.0f), DensityUtil.dip2px(300.0f),bmpList.get(7));
                    break;
                case 13:
                    p = new Particle(context, false, -DensityUtil.dip2px(20.0f), DensityUtil.dip2px(300.0f),bmpList.get(8));
                    break;
                case 14:
                    p = new Particle(context, false, -DensityUtil.dip2px(20.0f), DensityUtil.dip2px(300.0f),bmpList.get(9));
                    break;
                default:
                    p = new Particle(context, false, -DensityUtil.dip2px(20.0f), DensityUtil.dip2px(300.0f),bmpList.get(0));
                    break;
            }
            particles.add(p);
        }
        for(int i = 0; i<MAX_NUM_RIGHT; i++){
            Particle p=null;
            int rr = (int)(Math.random()*15);
            switch (rr){
                case 0:
                case 1:
                    // Right-side particles start 10 px past the screen width at the same height
                    // and are launched leftward.
                    p = new Particle(context, true, DensityUtil.getScreenW()+10, DensityUtil.dip2px(300.0f),bmpList.get(0));
                    break;
                case 2:
                case 3:
                    p = new Particle(context, true, DensityUtil.getScreenW()+10, DensityUtil.dip2px(300.0f),bmpList.get(1));
                    break;
                case 4:
                case 5:
                    p = new Particle(context, true, DensityUtil.getScreenW()+10, DensityUtil.dip2px(300.0f),bmpList.get(2));
                    break;
                case 6:
                case 7:
                    p = new Particle(context, true, DensityUtil.getScreenW()+10, DensityUtil.dip2px(300.0f),bmpList.get(3));
                    break;
                case 8:
                case 9:
                    p = new Particle(context, true, DensityUtil.getScreenW()+10, DensityUtil.dip2px(300.0f),bmpList.get(4));
                    break;

                case 10:
                    p = new Particle(context, true, DensityUtil.getScreenW()+10, DensityUtil.dip2px(300.0f),bmpList.get(5));
                    break;
                case 11:
                    p = new Particle(context, true, DensityUtil.getScreenW()+10, DensityUtil.dip2px(300.0f),bmpList.get(6));
                    break;
                case 12:
                    p = new Particle(context, true, DensityUtil.getScreenW()+10, DensityUtil.dip2px(300.0f),bmpList.get(7));
                    break;
                case 13:
                    p = new Particle(context, true, DensityUtil.getScreenW()+10, DensityUtil.dip2px(300.0f),bmpList.get(8));
                    break;
                case 14:
                    p = new Particle(context, true, DensityUtil.getScreenW()+10, DensityUtil.dip2px(300.0f),bmpList.get(9));
                    break;
                default:
                    p = new Particle(context, true, DensityUtil.getScreenW()+10, DensityUtil.dip2px(300.0f),bmpList.get(0));
                    break;
            }
            particles.add(p);
        }
        drawView.setParticles(particles);
    }

    /**
     * init runs before the thread check, so calling start while the loop runs adds particles to
     * the running animation instead of starting a second thread, and the new delay has no effect
     * on that loop.
     */
    public synchronized void start(int delay){
        init();
        this.delayTime = delay;
        this.isDead = false;
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }
    }

    /**
     * Clearing thread once isDead is seen lets a later start create a new thread; holding the lock
     * keeps this from interleaving with start.
     */
    private synchronized boolean finished(){
        if (isDead) {
            thread = null;
        }
        return isDead;
    }

    /**
     * Liveness is judged from each particle's state before this pass's move, so the loop ends one
     * pass after the last particle dies; an empty list counts as all dead.
     */
    public synchronized void move(){
        boolean oneIsLive = false;
        for(Particle p : particles){
            if(!p.isDead){
                oneIsLive = true;
            }
            p.move();
        }
        if (!oneIsLive)
        {
            isDead = true;
        }
    }

    @Override
    public void run() {
        if(delayTime>0){
            try {
                Thread.sleep(delayTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Log.i("CZJ","streamer start");
        while(!finished()){
            move();
           // postInvalidate queues onDraw on the UI thread, so drawing runs independently of the
           // next move.
           drawView.postInvalidate();
            try {
                // An interrupt is only logged; the loop continues until every particle is dead.
                Thread.sleep(8);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        Log.i("CZJ","streamer close");
    }
}
