/*
 * Models one confetti square with two phases. The first is a launch from a screen edge, slowed
 * horizontally by an opposing acceleration. Once its horizontal speed crosses zero, it drifts down
 * and sways between random left and right bounds. move advances one step and flags the particle
 * dead when its top passes deadY, while DrawView reads rect, matrix, centre and rotateType to draw
 * it.
 */
package cc.ralnenex.v3.function.streamer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

import cc.ralnenex.utils.DensityUtil;

public class Particle {
    public Bitmap showBmp;
    private Context context;
    public int centerX;
    public int centerY;
    public int deltaX;
    public int deltaY;


    public Rect rect;
    public int startX;
    public int startY;
    public double Vx;
    public double Vy;
    public int deadY;
    private int width;
    private int height;
    public boolean isDead;
    public double ax;
    public double ay;
    public Matrix matrix;
    private double leftBound;
    private double rightBound;
    public enum ROTATE{
        VER,
        HOR,
        SLO
    }
    public ROTATE rotateType;

    boolean fromRight;
    boolean emit = true;

    boolean toRight = true;
    /**
     * The first startX, startY, deadY and fromRight values are replaced below. Example: r=0.5 from
     * the left gives Vx=12.5 and ax=-0.245, so Vx first drops to zero or below on the 52nd move.
     */
    public Particle(Context context, boolean fromRight, int startX, int startY, Bitmap bmp){
        rect = new Rect();
        this.startX = -100;
        this.startY = 800;
        deadY = 800;
        width = 20;
        height = 20;
        isDead = false;
        this.fromRight = false;
        emit = true;
        toRight = true;

        this.context = context;
        this.fromRight = fromRight;
        this.startX = startX;
        this.startY = startY;
        this.rect.left = startX;
        this.rect.top = this.startY;
        double r = Math.random();
        Vx = fromRight?-5-15*r : 5 + 15*r;
        ax = fromRight? 0.18+r*0.13 : -0.18-r*0.13;
        Vy = -4-Math.random()*8;
        ay = Math.random()*0.05+0.1;
        double rr = Math.random();
        width += (int)(10*rr);
        // rr above 0.5 shrinks the height and at most 0.5 grows it, e.g. rr=0.8 gives 28 px wide
        // and 16 px tall.
        height = (int)(height + (rr>0.5?-1:1)*rr*5);
        deadY = DensityUtil.dip2px(600.0f);
        showBmp = bmp;
        centerX = showBmp.getWidth()/2;
        centerY = showBmp.getHeight()/2;

        rotateType = ROTATE.HOR;
        // Math.random() is below 1, so rot is 0, 1 or 2, each axis equally likely.
        int rot = (int)(Math.random()*3);
        switch (rot){
            case 0:
                rotateType = ROTATE.HOR;
                break;
            case 1:
                rotateType = ROTATE.VER;
                break;
            case 2:
                rotateType = ROTATE.SLO;
                break;
        }
        matrix = new Matrix();
    }

    /**
     * Position is truncated to whole pixels, and acceleration is applied after the move, so each
     * step uses the velocity from before it.
     */
    public void changeRect(){
        rect.left = (int)(rect.left + Vx);
        rect.right = rect.left + width;
        rect.top = (int)(rect.top + Vy);
        rect.bottom= rect.top + height;
        Vx+=ax;
        Vy+=ay;
    }

    public void move(){
        if(emit){
            changeRect();
            // In either direction, crossing zero speed ends the launch: bounds sit 30–60 px either
            // side of x, ax stops, and falling restarts at 1.8–2.2 px per step.
            if(fromRight){
                if(Vx >= 0){
                    emit = false;
                    double r = Math.random();
                    toRight = r>0.5 ? true : false;
                    leftBound = rect.left - 30 - r*30;
                    double t = Math.random();
                    rightBound = rect.left + 30 + t*30;
                    ax = 0;
                    Vy = 1.8+0.4*t;
                    ay = 0.0006 +0.0004*Math.random();
                }
            }else{
                if(Vx <= 0){
                    emit = false;
                    double r = Math.random();
                    toRight = r>0.5 ? true : false;
                    leftBound = rect.left - 30 - r*30;
                    double t = Math.random();
                    rightBound = rect.left + 30 + t*30;
                    ax = 0;
                    Vy = 1.8+0.4*t;
                    ay = 0.0006 +0.0004*Math.random();
                }
            }
        }else{
            // While drifting, the particle moves one pixel per step and reverses when it passes a
            // bound.
            Vx = toRight? 1 : -1;
            if(rect.left > rightBound){
                toRight = false;
                double r = Math.random();
                if(r > 0.66){
                    if(toRight){
                        rightBound+=5+r*5;
                    }else{
                        leftBound -= 5+r*5;
                    }
                }
            }
            if(rect.left < leftBound){
                toRight = true;
                double r = Math.random();
                if(r > 0.66){
                    if(toRight){
                        rightBound+=5+r*5;
                    }else{
                        leftBound -= 5+r*5;
                    }
                }
            }
            changeRect();
        }

        // Only the top edge is checked, so horizontal position never affects death.
        if(rect.top>deadY){
            isDead = true;
        }
    }
}
