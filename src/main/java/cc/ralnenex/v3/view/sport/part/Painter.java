/*
 * Defines the contract for dial parts: size updates, drawing and day/night switching.
 */
package cc.ralnenex.v3.view.sport.part;

import android.graphics.Canvas;

public interface Painter {
    void onSizeChanged(int w, int h);
    void draw(Canvas canvas);
    void setDayMode(boolean isDay);

}
