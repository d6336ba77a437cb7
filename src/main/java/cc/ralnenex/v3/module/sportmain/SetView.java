/*
 * Base for an animated sport-menu item that inflates a logo-and-name layout and moves between a
 * small resting spot and an enlarged spot. Subclasses supply the logo, the name, the centre points
 * and the animation timing. Sizing runs as initViewSize, then initPosition, then setPosition.
 * startAnim moves the view along a bent cubic curve while scaling it and fading its labels. The
 * isBig flag written by startAnim is read by setPosition, so a later layout keeps the view in its
 * last state.
 */
package cc.ralnenex.v3.module.sportmain;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ViewMenuSportmainBinding;
import cc.ralnenex.utils.DensityUtil;

public abstract class SetView extends RelativeLayout {
    public ViewMenuSportmainBinding binding;

    final int PARENT_WIDTH = DensityUtil.getScreenW();
    final int PARENT_HEIGHT = SportMainBiz.resetSize(DensityUtil.dip2px(243f));

    final int SMALL_IMAGE_SIZE = SportMainBiz.resetSize(DensityUtil.dip2px(22));
    final int BIG_IMAGE_SIZE = SportMainBiz.resetSize(DensityUtil.dip2px(43.33f));

    final int CENTER_X =DensityUtil.getScreenW() / 2;  //小圆心
    final int CENTER_Y = SportMainBiz.resetSize(DensityUtil.dip2px(126.5f));

    int smallWidth, smallHeight;
    int bigWidth, bigHeight;

    Point smallViewPt;      //未放大的 左上角坐标
    Point bigViewPt;        //放大的    左上角坐标
    Point smallImageCenterPt; //小image中心点
    Point bigImageCenterPt;   //大image中心点

    public Path path;               //运行的path
    PathMeasure pathMeasure;

    int controPointDelta1, controPointDelta2;

    /**
     * This ratio drives both bigWidth/bigHeight and the scale animation, so the animated size
     * matches the computed enlarged rectangle.
     */
    final float SCALE_RATIO = 1.97f;       //放大的比例


    boolean isBig = false;  //记录当前view是否是大

    public abstract int getLogoResId();

    public abstract String getName();

    public abstract void move(boolean isBig);

    public abstract boolean initPosition();

    /**
     * Reused buffer that receives the path position on every animation frame.
     */
    float[] point = new float[2];

    public SetView(Context context) {
        super(context);
        init(context, null);
    }

    public SetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    void initViewSize(int width, int height) {
        //根据比例设置还原大小
        smallWidth = SportMainBiz.resetSize(width);
        smallHeight = SportMainBiz.resetSize(height);

        // Truncated to int: a reset width of 100 gives a bigWidth of 197.
        bigWidth = (int) (smallWidth * SCALE_RATIO);
        bigHeight = (int) (smallHeight * SCALE_RATIO);
    }

    private void init(Context context, AttributeSet attrs) {

        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_menu_sportmain, null, false);
        addView(binding.getRoot());

        // These abstract getters run inside the constructor, before any subclass field is
        // initialised, so implementations must not depend on such fields.
        binding.tvName.setText(getName());
        binding.ivLogo.setImageResource(getLogoResId());

        smallViewPt = new Point();
        bigViewPt = new Point();
        smallImageCenterPt = new Point();
        bigImageCenterPt = new Point();

        path = new Path();
        pathMeasure = new PathMeasure();
    }

    /**
     * @param isBig 为真,表示移动到大圆上的位置,否则表示归位
     */
    void startAnim(boolean isBig, int duration) {
        this.isBig = isBig;

        // The enlarged end point is offset so the small view's centre matches the big rectangle's
        // centre, and scaling about the centre then fills that rectangle. For bigViewPt.x 400,
        // bigWidth 197 and smallWidth 100: 400 + 98 - 50 = 448.
        final float startX = isBig ? smallViewPt.x : bigViewPt.x + bigWidth / 2 - smallWidth / 2;
        final float endX = isBig ? bigViewPt.x + bigWidth / 2 - smallWidth / 2 : smallViewPt.x;

        float startY = isBig ? smallViewPt.y : bigViewPt.y + bigHeight / 2 - smallHeight / 2;
        float endY = isBig ? bigViewPt.y + bigHeight / 2 - smallHeight / 2 : smallViewPt.y;

        final float sX = isBig ? 1 : SCALE_RATIO;
        final float eX = isBig ? SCALE_RATIO : 1;
        final float sY = isBig ? 1 : SCALE_RATIO;
        final float eY = isBig ? SCALE_RATIO : 1;

        // Name and description fade in when enlarging and fade out when returning.
        final float sA = isBig ? 0f : 1f;
        final float eA = isBig ? 1f : 0f;

        path.reset();
        // This is the angle of the straight start-to-end line measured from the y axis; equal y
        // values give plus or minus 90 degrees.
        double rotateNum = Math.atan((endX - startX) * 1.0 / (endY - startY));     //起始角度

        Point controlPoint1 = new Point();
        // The raw control points sit a quarter and three quarters of the way across the box
        // spanned by the two ends.
        controlPoint1.x = (int) (Math.min(startX, endX) + Math.abs(endX - startX) / 4f);
        controlPoint1.y = (int) (Math.min(startY, endY) + Math.abs(endY - startY) / 4f);

        Point controlPoint2 = new Point();
        controlPoint2.x = (int) (Math.min(startX, endX) + Math.abs(endX - startX) * 3f / 4f);
        controlPoint2.y = (int) (Math.min(startY, endY) + Math.abs(endY - startY) * 3f / 4f);

        //动画path
        path.moveTo(startX, startY);
        Point _controlPoint1 = new Point();//控制点偏移后
        // Both control points are pushed along (cos, -sin), which is perpendicular to the line's
        // direction (sin, cos). The curve therefore bows sideways by the subclass's deltas.
        _controlPoint1.x = controlPoint1.x + (int) (controPointDelta1 * Math.cos(rotateNum));
        _controlPoint1.y = controlPoint1.y - (int) (controPointDelta1 * Math.sin(rotateNum));
        Point _controlPoint2 = new Point();//控制点偏移后
        _controlPoint2.x = controlPoint2.x + (int) (controPointDelta2 * Math.cos(rotateNum));
        _controlPoint2.y = controlPoint2.y - (int) (controPointDelta2 * Math.sin(rotateNum));

        // The first raw control point lies at the smaller x, so when x decreases the two are
        // swapped to keep the nearer one first.
        if (startX < endX) {
            path.cubicTo(_controlPoint1.x, _controlPoint1.y, _controlPoint2.x, _controlPoint2.y, endX, endY);
        } else {     //x在减小时交换两个控制点
            path.cubicTo(_controlPoint2.x, _controlPoint2.y, _controlPoint1.x, _controlPoint1.y, endX, endY);
        }

        pathMeasure.setPath(path, false);
        // Animates the distance travelled, from 0 to the path length. Each frame looks up the
        // point at that distance and moves the view's top-left corner there.
        ValueAnimator posAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        posAnimator.setDuration(duration);
        posAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            pathMeasure.getPosTan(value, point, null);

            setX(point[0]);
            setY(point[1]);
        });
        ObjectAnimator ans1 = ObjectAnimator.ofFloat(this, "scaleX", sX, eX);
        ObjectAnimator ans2 = ObjectAnimator.ofFloat(this, "scaleY", sY, eY);
        ObjectAnimator ans3 = ObjectAnimator.ofFloat(findViewById(R.id.tvName), "alpha", sA, eA);
        ObjectAnimator ans4 = ObjectAnimator.ofFloat(findViewById(R.id.tvDesc), "alpha", sA, eA);
        AnimatorSet as = new AnimatorSet();
        as.play(ans1).with(ans2).with(ans3).with(ans4);
        as.setDuration(duration);
        // The movement runs outside the set but with the same duration, so position, scale and
        // fades advance together.
        posAnimator.start();
        as.start();
    }

    //放大缩小这个view后,需要计算它的左上角的坐标
    public void setPosition() {
        smallViewPt.x = smallImageCenterPt.x - smallWidth / 2;
        // The vertical offset uses half the image size rather than half the view height, so the
        // centre point lies half an image below the view's top edge.
        smallViewPt.y = smallImageCenterPt.y - SMALL_IMAGE_SIZE / 2;

        bigViewPt.x = bigImageCenterPt.x - bigWidth / 2;
        bigViewPt.y = bigImageCenterPt.y - BIG_IMAGE_SIZE / 2;


        // Uses the same end-point formulas as startAnim, so a relayout after an animation keeps
        // the view where it finished.
        int x = isBig ? bigViewPt.x + bigWidth / 2 - smallWidth / 2 : smallViewPt.x;
        int y = isBig ? bigViewPt.y + bigHeight / 2 - smallHeight / 2 : smallViewPt.y;

        setX(x);
        setY(y);
    }
}
