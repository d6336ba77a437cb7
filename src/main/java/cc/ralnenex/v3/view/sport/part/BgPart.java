/*
 * Provides a do-nothing base Painter. Its value, size, draw and day-mode hooks are all empty, so a
 * subclass overrides only what it renders, and it holds the pause flags that subclasses read while
 * drawing.
 */
package cc.ralnenex.v3.view.sport.part;

import android.graphics.Canvas;

public class BgPart implements Painter {
    public float getRotateScaleDeltaRatio() {
        return 0;
    }

    public void setValue(float value) {

    }

    public void progressValue(float value) {

    }

    public void continuedValue(float value) {

    }
    /**
     * Both flags are set only through the two setters below.
     */
    protected boolean onAutoPause;
    protected boolean onPause;
    public void setOnPause(boolean onPause){
        this.onPause=onPause;
    }
    public void setOnAutoPause(boolean onAutoPause){
        this.onAutoPause=onAutoPause;
    }
    @Override
    public void onSizeChanged(int w, int h) {

    }

    @Override
    public void draw(Canvas canvas) {

    }

    @Override
    public void setDayMode(boolean isDay) {

    }
}
