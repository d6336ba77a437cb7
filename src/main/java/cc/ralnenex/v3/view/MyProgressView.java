/*
 * Shows a frame animation, loaded from R.drawable.progress as the background, while it counts the
 * callers that still want it shown. Each run makes the view visible, increments the count and
 * starts the animation on the first call only. pause decrements the count and hides the view once
 * none remain, and stop hides it at once regardless of the count.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cc.ralnenex.mobile.R;

public class MyProgressView extends ImageView {
    private AnimationDrawable animationDrawable;
    /**
     * The number of unmatched run calls. For example, run, run, pause leaves 1 and the view stays
     * visible; a second pause brings it to 0 and hides the view.
     */
    private int sum = 0;
    private boolean isRunning = false;

    public MyProgressView(Context context) {
        super(context);
        setBackgroundResource(R.drawable.progress);
        // The cast requires the progress drawable to be an AnimationDrawable.
        animationDrawable = (AnimationDrawable) this.getBackground();
    }

    public MyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.progress);
        animationDrawable = (AnimationDrawable) this.getBackground();
    }

    public MyProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.progress);
        animationDrawable = (AnimationDrawable) this.getBackground();
    }

    public void run(){

            if(isRunning){
                setVisibility(View.VISIBLE);
                sum++;
                return;
            }else{
                setVisibility(View.VISIBLE);
                animationDrawable.start();
                isRunning = true;
                sum++;
                return;
            }


    }

    public void pause(){

            // The guard keeps the count from going below zero when pause is called more often than
            // run.
            if(sum>0) sum--;
            // Hides only when the count drops to zero and the view is visible.
            if(sum>=1){
                return;
            }else{
                // Reset happens only while the view is visible; an already hidden view keeps its
                // flags as they are.
                if(getVisibility()==View.VISIBLE){
                    isRunning = false;
                    sum = 0;
                    animationDrawable.stop();
                    this.setVisibility(View.GONE);
                }
            }

    }

    /**
     * Clears every outstanding run at once, so a later pause cannot undo it.
     */
    public void stop(){

            if(getVisibility()==View.VISIBLE){
                isRunning = false;
                sum = 0;
                animationDrawable.stop();
                this.setVisibility(View.GONE);
            }

    }
}
