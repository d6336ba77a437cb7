/*
 * Draws a shared list of particles each frame: every live particle's bitmap goes at its rect's
 * top-left corner after a 3D rotation whose angle is taken from its current position. setParticles
 * stores the list itself, so moves made by its owner show on the next draw; a null or empty list
 * draws nothing.
 */
package cc.ralnenex.v3.function.streamer;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class DrawView extends View {
    private List<Particle> particles;
    /**
     * One Camera serves every particle; save and restore around each use keep one particle's
     * rotation from carrying into the next.
     */
    private Camera camera;

    public DrawView(Context context)
    {
        super(context);
        init();
    }
    public DrawView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }
    public DrawView(Context context, AttributeSet attrs,int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    public void setParticles(List<Particle> particles)
    {
        this.particles = particles;
    }

    private void init()
    {
        camera = new Camera();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if(particles != null && particles.size() > 0){
            for(Particle p : particles){
                if(p.isDead){
                    continue;
                }
                camera.save();
                switch (p.rotateType){
                    case HOR:
                        // The angle in degrees is the particle's current coordinate, so the square
                        // keeps turning as it travels.
                        camera.rotateX(p.rect.top);
                        break;
                    case VER:
                        camera.rotateY(p.rect.left);
                        break;
                    case SLO:
                        camera.rotateX(p.rect.top);
                        camera.rotateY(p.rect.left);
                        break;
                }
                //获取Camera里共用的一个Matrix, 将Camera所画的东西作用在这个Matrx中
                camera.getMatrix(p.matrix);
                camera.restore();

                // Shifting by minus the bitmap's half size before the rotation and back after
                // makes it pivot on the bitmap's centre, not its top-left corner.
                p.matrix.preTranslate(-p.centerX, -p.centerY);
                p.matrix.postTranslate(p.centerX, p.centerY);

                canvas.save();
                canvas.translate(p.rect.left, p.rect.top);
                canvas.drawBitmap(p.showBmp, p.matrix, null);
                canvas.restore();
            }
        }
    }

}
