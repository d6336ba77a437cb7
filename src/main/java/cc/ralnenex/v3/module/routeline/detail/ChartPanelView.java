/*
 * Implements a sliding chart panel that overlays a route's sport-data chart and reacts to
 * single-finger drags. setChartList registers the speed, altitude, cadence, heart-rate, power and
 * gradient series, wires their toggle buttons and derives ratio, the factor that turns a screen x
 * into a data x. Touches are split by their first movement. A horizontal scrub moves a position
 * indicator and per-series markers and shows the values under the finger. A vertical drag pulls
 * the panel, and on release showAnim either dismisses it or springs it back. Every gesture phase
 * is reported to the OnChartMoveListener.
 */
package cc.ralnenex.v3.module.routeline.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ViewChartcontentBinding;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.v3.model.SportChartData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChartPanelView extends RelativeLayout {

    /**
     * Shared by every instance because it is static, and reset to 150 dp in pixels by each init.
     * The shown resting offset in showAnim and the base offset in move both use it.
     */
    public static int viewHeight;

    /**
     * Raw screen coordinates of the last ACTION_DOWN. Move and up events measure their offsets
     * from these.
     */
    private float startX;
    private float startY;

    private ViewChartcontentBinding binding;
    private Context context;
    private OnChartMoveListener moveListener;

    /**
     * Scales a vertical finger offset before move applies it. The panel's translation then changes
     * by twice this fraction of the finger travel.
     */
    private float moveChartRatio = 0.4f;
    private List<SportChartData> chartList = new ArrayList<>();
    private double maxDistance = 0;

    private SportChartData speedChartData;
    private SportChartData cscChartData;
    private SportChartData altChartData;
    private SportChartData hrChartData;
    private SportChartData powerChartData;
    private SportChartData gradientChartData;
    /**
     * Radius in dp that shifts each marker left and up, so the marker sits around the sampled
     * point rather than below and to the right of it.
     */
    private float clickPosCircleRadius = 3.665f;

    /**
     * True until the first ACTION_MOVE that differs from the down point fixes the gesture
     * direction. moveOrientation holds that direction: 0 undecided, 1 horizontal scrub, 2 vertical
     * drag.
     */
    private boolean oriFlag = true;
    private int moveOrientation = 0;

    /**
     * Upward travel in pixels (140 dp) that a vertical drag must exceed at release for the panel
     * to be dismissed instead of restored.
     */
    private int changeValue;

    /**
     * Data-x units per screen pixel, set by setChartList. Until that runs it stays 0, so every
     * touch maps to data x 0.
     */
    public double ratio;

    public ChartPanelView(Context context) {
        super(context);
        init(context);
    }

    public ChartPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChartPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setAvgLineColor(int color) {
        // Recolours the dash paint of the embedded chart view. No redraw is requested here, so the
        // change may only appear on the chart's next update.
        binding.scvChartView.getDashPaint().setColor(color);
    }

    private void init(Context context) {
        this.context = context;
        // Both pixel values are recomputed per instance through DensityUtil, and the static
        // viewHeight is overwritten each time.
        viewHeight = DensityUtil.dip2px(150);
        changeValue = DensityUtil.dip2px(140);
        // Inflated with attachToRoot false and then added explicitly, so the root becomes a direct
        // child of this RelativeLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_chartcontent, this, false);
        this.addView(binding.getRoot());
    }

    public void initPosition() {
        // Needs layout params already assigned by a RelativeLayout parent. Before that,
        // getLayoutParams returns null, and another parent type makes the cast fail.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        // Parks the panel's top edge at the screen height. Translation 0 therefore leaves it
        // there, and showAnim's target of -viewHeight raises it by viewHeight into view.
        layoutParams.topMargin = DensityUtil.getScreenH();
        this.setLayoutParams(layoutParams);
        setVisibility(GONE);

        // The indicator is one screen wide with a left margin of minus that width, so at
        // translationX 0 it lies entirely left of the panel. Translating by posX puts its right
        // edge at posX: with a 1080 px screen and posX 300, it spans -780 to 300.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.rlNowposition.getLayoutParams();
        layoutParams1.width = DensityUtil.getScreenW();
        layoutParams1.leftMargin = -DensityUtil.getScreenW();
        binding.rlNowposition.setLayoutParams(layoutParams1);

    }

    /***
     * 跟随虚线图表移动
     */
    public void move(float offset) {
        // Only upward offsets pass. A negative offset gives a negative y, and the guard stops y
        // once it reaches -200 dp, i.e. an offset of -500 dp. For offset -100 px, y is -40 and the
        // translation becomes -viewHeight + 80, so the panel sinks 80 px from its shown position.
        float y = moveChartRatio * offset;
        if (y <= -DensityUtil.dip2px(200) || y >= 0) {
            return;
        }
        this.setTranslationY(-ChartPanelView.viewHeight - 2 * y);
    }


    /**
     * 执行移动动画
     *
     * @param show true 显示 false 隐藏
     */
    public void showAnim(final boolean show) {
        // Hiding animates back to translation 0 and sets GONE only once the animation ends.
        // Showing makes the view visible before it starts, so the slide-up is drawn.
        float y = 0;
        if (show) {
            y = -ChartPanelView.viewHeight;
            setVisibility(View.VISIBLE);
        }
        // Starts from the current translation, so a release mid-drag animates from wherever move
        // left the panel. That point may be partway between shown and hidden.
        ValueAnimator va = ValueAnimator.ofFloat(getTranslationY(), y);
        va.setInterpolator(new AccelerateInterpolator());
        va.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            ChartPanelView.this.setTranslationY(value);
        });
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!show) {
                    setVisibility(GONE);
                }
            }
        });
        va.setDuration(150);
        va.start();
    }

    /**
     * 根据滑动方向设置touch事件的不同行为
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any event carrying more than one pointer is refused with false. Only single-finger
        // gestures scrub or drag the panel.
        int cnt = 0;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                cnt = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                cnt = 1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                cnt -= 1;
                break;
        }
        //多点触控
        if (cnt > 1 || event.getPointerCount() > 1) {
            return false;
        }
        // A new press unlocks the direction, records the start point, reports horizontal type 0
        // and a vertical reset (offset 0, not dismissed, type 0), and then shows the values at the
        // touched x.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            oriFlag = true;
            startX = event.getRawX();
            startY = event.getRawY();
            moveOrientation = 0;
            if (moveListener != null) {
                moveListener.onChartPanalHorMove(event.getRawX(), event.getRawY(), 0);
                moveListener.onChartPanalVerMove(0, false, 0);
            }
            actionDown(event.getRawX());
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float ofsetx = event.getRawX() - startX;
            float ofsety = event.getRawY() - startY;
            if (oriFlag && (ofsetx != 0 || ofsety != 0)) {
                // The drag direction is locked on the first ACTION_MOVE that differs from the down
                // point and kept until the next ACTION_DOWN. A drag that is mostly sideways, a
                // downward drag, or a rightward drag with under 2 px of upward change becomes a
                // horizontal scrub (1). Only a drag that is mostly upward becomes a vertical panel
                // drag (2). With no vertical change, ofsetx / ofsety is infinite, so the drag
                // counts as horizontal.
                if (Math.abs(ofsetx / ofsety) > 1) {
                    oriFlag = false;
                    moveOrientation = 1;
                } else if (ofsety > 0) {
                    oriFlag = false;
                    moveOrientation = 1;
                } else if (ofsetx > 0 && ofsety < 0 && ofsety > -2) {
                    oriFlag = false;
                    moveOrientation = 1;
                } else {
                    oriFlag = false;
                    moveOrientation = 2;
                }
            }
            // While scrubbing, the vertical offset is ignored; only the raw x moves the indicator
            // and markers.
            if (moveOrientation == 1) {
                actionMove(event.getRawX());
                if (moveListener != null) {
                    moveListener.onChartPanalHorMove(event.getRawX(), event.getRawY(), 1);
                }
            } else if (moveOrientation == 2) {
                // A vertical drag pushes the indicator back off-screen to the left. It then
                // forwards the signed offset from the down point to move and to the listener.
                binding.rlNowposition.setTranslationX(0);
                move(ofsety);
                if (moveListener != null) {
                    moveListener.onChartPanalVerMove(ofsety, false, 1);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // actionUp runs for every release, even after a vertical drag, so the labels always
            // return to their summary values and the markers are always hidden.
            actionUp(event.getRawX());
            if (moveListener != null) {
                moveListener.onChartPanalHorMove(event.getRawX(), event.getRawY(), 2);
            }
            if (moveOrientation == 2) {
                float ofsety = event.getRawY() - startY;
                // Positive when the finger ended above its start. For example, with changeValue at
                // 140 dp, a 200 dp upward drag dismisses the panel (isDismiss true), while a 100
                // dp drag, or any downward one, animates it back to -viewHeight.
                float changeposition = startY - event.getRawY();
                if (changeposition > changeValue) {//显示移动后的详情
                    showAnim(false);
                    if (moveListener != null) {
                        moveListener.onChartPanalVerMove(ofsety, true, 2);
                    }
                } else {//恢复原地
                    showAnim(true);
                    if (moveListener != null) {
                        moveListener.onChartPanalVerMove(ofsety, false, 2);
                    }
                }
            }
        }
        // Always consumes single-pointer events, so this view keeps receiving the rest of the
        // gesture after ACTION_DOWN.
        return true;

    }

    /***
     * 左右移动时松开恢复原位
     */
    private void actionUp(float posX) {
        // Passing true makes updateTextData show each visible series' average (or total climb for
        // altitude). The x position is then unused.
        updateTextData(posX, true);
        binding.ivSpeedPosition.setVisibility(GONE);
        binding.ivAltitudePosition.setVisibility(GONE);
        binding.ivHrPosition.setVisibility(GONE);
        binding.ivCadencePosition.setVisibility(GONE);
        binding.ivPowerPosition.setVisibility(GONE);
        binding.ivGradientPosition.setVisibility(GONE);

        // Slides the indicator from its current x back to 0, off-screen left, over 180 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(binding.rlNowposition.getTranslationX(), 0).setDuration(180);

        animator.addUpdateListener(animation -> {
            float values = (float) animation.getAnimatedValue();
            binding.rlNowposition.setTranslationX(values);
        });

        animator.start();

    }

    /***
     * 按下时显示详情和曲线位置
     */
    private void actionDown(float posX) {
        // Down and move do the same work: place the indicator and markers, then write the point
        // values at posX.
        updatePanelViewPositon(posX);
        updateTextData(posX, false);
    }

    /***
     * 左右移动时更新详情和曲线位置
     */
    private void actionMove(float posX) {
        updatePanelViewPositon(posX);
        updateTextData(posX, false);
    }


    private void updatePanelViewPositon(float posX) {
        // The raw screen x is used directly as a translation. This lines up with the chart only if
        // the panel's left edge is at screen x 0.
        binding.rlNowposition.setTranslationX((int) posX);
        // Converts the finger's screen x into the data x used by getYValue. For example, with a 50
        // 000 data range on a 1000 px screen, ratio is 50, so posX 200 samples x = 10 000.
        double x = posX * ratio + 0;
        if (speedChartData != null && speedChartData.isVisible()) {
            binding.ivSpeedPosition.setVisibility(View.VISIBLE);
            double y = speedChartData.getYValue(x);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.ivSpeedPosition.getLayoutParams();
            layoutParams.leftMargin = (int) (posX - DensityUtil.dip2px(clickPosCircleRadius));
            // The marker's height is the value's position within minY..maxY, scaled to
            // getShowHeight and measured up from a 108 dp baseline. For example, with min 0, max
            // 40, value 10 and show height 80 px, the point lies 20 px above the baseline. It is
            // then raised by the circle radius.
            layoutParams.topMargin = (int) (DensityUtil.dip2px(108) - speedChartData.getShowHeight() * (y - speedChartData.getMinY()) / (speedChartData.getMaxY() - speedChartData.getMinY()) - DensityUtil.dip2px(clickPosCircleRadius));
            binding.ivSpeedPosition.setLayoutParams(layoutParams);
        }
        // The remaining series repeat the speed logic with their own data and marker view. Hidden
        // or unregistered series keep their marker's previous visibility.
        if (altChartData != null && altChartData.isVisible()) {
            binding.ivAltitudePosition.setVisibility(View.VISIBLE);
            double y = altChartData.getYValue(x);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.ivAltitudePosition.getLayoutParams();
            layoutParams.leftMargin = (int) (posX - DensityUtil.dip2px(clickPosCircleRadius));
            layoutParams.topMargin = (int) (DensityUtil.dip2px(108) - altChartData.getShowHeight() * (y - altChartData.getMinY()) / (altChartData.getMaxY() - altChartData.getMinY()) - DensityUtil.dip2px(clickPosCircleRadius));
            binding.ivAltitudePosition.setLayoutParams(layoutParams);
        }
        if (cscChartData != null && cscChartData.isVisible()) {
            binding.ivCadencePosition.setVisibility(View.VISIBLE);
            double y = cscChartData.getYValue(x);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.ivCadencePosition.getLayoutParams();
            layoutParams.leftMargin = (int) (posX - DensityUtil.dip2px(clickPosCircleRadius));
            layoutParams.topMargin = (int) (DensityUtil.dip2px(108) - cscChartData.getShowHeight() * (y - cscChartData.getMinY()) / (cscChartData.getMaxY() - cscChartData.getMinY()) - DensityUtil.dip2px(clickPosCircleRadius));
            binding.ivCadencePosition.setLayoutParams(layoutParams);
        }
        if (hrChartData != null && hrChartData.isVisible()) {
            binding.ivHrPosition.setVisibility(View.VISIBLE);
            double y = hrChartData.getYValue(x);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.ivHrPosition.getLayoutParams();
            layoutParams.leftMargin = (int) (posX - DensityUtil.dip2px(clickPosCircleRadius));
            layoutParams.topMargin = (int) (DensityUtil.dip2px(108) - hrChartData.getShowHeight() * (y - hrChartData.getMinY()) / (hrChartData.getMaxY() - hrChartData.getMinY()) - DensityUtil.dip2px(clickPosCircleRadius));
            binding.ivHrPosition.setLayoutParams(layoutParams);
        }
        if (powerChartData != null && powerChartData.isVisible()) {
            binding.ivPowerPosition.setVisibility(View.VISIBLE);
            double y = powerChartData.getYValue(x);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.ivPowerPosition.getLayoutParams();
            layoutParams.leftMargin = (int) (posX - DensityUtil.dip2px(clickPosCircleRadius));
            layoutParams.topMargin = (int) (DensityUtil.dip2px(108) - powerChartData.getShowHeight() * (y - powerChartData.getMinY()) / (powerChartData.getMaxY() - powerChartData.getMinY()) - DensityUtil.dip2px(clickPosCircleRadius));
            binding.ivPowerPosition.setLayoutParams(layoutParams);
        }
        if (gradientChartData != null && gradientChartData.isVisible()) {
            binding.ivGradientPosition.setVisibility(View.VISIBLE);
            double y = gradientChartData.getYValue(x);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.ivGradientPosition.getLayoutParams();
            layoutParams.leftMargin = (int) (posX - DensityUtil.dip2px(clickPosCircleRadius));
            layoutParams.topMargin = (int) (DensityUtil.dip2px(108) - gradientChartData.getShowHeight()  * (y - gradientChartData.getMinY()) / (gradientChartData.getMaxY() - gradientChartData.getMinY()) - DensityUtil.dip2px(clickPosCircleRadius));
            binding.ivGradientPosition.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setMoveListener(OnChartMoveListener moveListener) {
        this.moveListener = moveListener;
    }


    /**
     * For horizontal calls, x and y are raw screen coordinates. For vertical calls, y is the
     * finger's signed offset from the down point. isDismiss is true only on a release that passed
     * changeValue upward.
     */
    public interface OnChartMoveListener {

        //0 按下 1 左右移动 2 左右滑动松开
        void onChartPanalHorMove(float x, float y, int type);

        //贯穿移动或者释放  1上下移动  2释放
        void onChartPanalVerMove(float y, boolean isDismiss, int actionType);

    }

    public void setChartList(List<SportChartData> sportChartDataList) {
        // Series of other types are skipped by the default branch. Each matched type stores its
        // data, reveals its toggle button and seeds the label's selected state from the data's
        // visibility.
        chartList = sportChartDataList;
        maxDistance = 0;
        for (SportChartData sportChartData : sportChartDataList) {
            switch (sportChartData.getDataType()) {
                case SPEED:
                    speedChartData = sportChartData;
                    binding.llChartSpeedBtn.setVisibility(View.VISIBLE);
                    binding.tvChartSpeed.setSelected(sportChartData.isVisible());
                    binding.tvChartSpeedData.setSelected(sportChartData.isVisible());
                    binding.tvChartSpeedData.setText(String.format(S.formatStr1, sportChartData.getAvgY()) + "");
                    // Each matched series overwrites maxDistance, so the last matched series in
                    // the list sets the x range used for ratio.
                    maxDistance = sportChartData.getMaxX();
                    // Flips the label and value selection together and records the previous
                    // visibility. The series' visibility is then set from the new selection, and
                    // the chart is redrawn. Because markers and text updates check isVisible, a
                    // series switched off stops updating.
                    binding.llChartSpeedBtn.setOnClickListener(view -> {
                        binding.tvChartSpeed.setSelected(!binding.tvChartSpeed.isSelected());
                        binding.tvChartSpeedData.setSelected(!binding.tvChartSpeedData.isSelected());
                        speedChartData.setOldVisibelStatus(speedChartData.isVisible());
                        if (binding.tvChartSpeed.isSelected()) {
                            speedChartData.setVisible(true);
                        } else {
                            speedChartData.setVisible(false);
                        }
                        binding.scvChartView.updateView();
                    });
                    break;
                case ALT:
                    altChartData = sportChartData;
                    binding.llChartAltBtn.setVisibility(View.VISIBLE);
                    binding.tvChartAltitude.setSelected(sportChartData.isVisible());
                    binding.tvChartAltData.setSelected(sportChartData.isVisible());
                    // Altitude's summary is the rounded total climb rather than an average,
                    // matching what updateTextData shows on release.
                    binding.tvChartAltData.setText(Math.round(sportChartData.getAltClimb()) + "");
                    maxDistance = sportChartData.getMaxX();
                    binding.llChartAltBtn.setOnClickListener(view -> {
                        binding.tvChartAltitude.setSelected(!binding.tvChartAltitude.isSelected());
                        binding.tvChartAltData.setSelected(!binding.tvChartAltData.isSelected());
                        altChartData.setOldVisibelStatus(altChartData.isVisible());
                        if (binding.tvChartAltitude.isSelected()) {
                            altChartData.setVisible(true);
                        } else {
                            altChartData.setVisible(false);
                        }
                        binding.scvChartView.updateView();
                    });
                    break;
                case CSC:
                    cscChartData = sportChartData;
                    binding.llChartCscBtn.setVisibility(View.VISIBLE);
                    binding.tvChartCadence.setSelected(sportChartData.isVisible());
                    binding.tvChartCscData.setSelected(sportChartData.isVisible());
                    binding.tvChartCscData.setText((int) sportChartData.getAvgY() + "");

                    maxDistance = sportChartData.getMaxX();
                    binding.llChartCscBtn.setOnClickListener(view -> {
                        binding.tvChartCadence.setSelected(!binding.tvChartCadence.isSelected());
                        binding.tvChartCscData.setSelected(!binding.tvChartCscData.isSelected());

                        cscChartData.setOldVisibelStatus(cscChartData.isVisible());

                        if (binding.tvChartCadence.isSelected()) {
                            cscChartData.setVisible(true);
                        } else {
                            cscChartData.setVisible(false);
                        }
                        binding.scvChartView.updateView();
                    });
                    break;
                case HR:
                    hrChartData = sportChartData;
                    binding.llChartHrBtn.setVisibility(View.VISIBLE);
                    binding.tvChartHr.setSelected(sportChartData.isVisible());
                    binding.tvChartHrData.setSelected(sportChartData.isVisible());
                    binding.tvChartHrData.setText((int) sportChartData.getAvgY() + "");
                    maxDistance = sportChartData.getMaxX();
                    binding.llChartHrBtn.setOnClickListener(view -> {
                        binding.tvChartHr.setSelected(!binding.tvChartHr.isSelected());
                        binding.tvChartHrData.setSelected(!binding.tvChartHrData.isSelected());
                        hrChartData.setOldVisibelStatus(hrChartData.isVisible());
                        if (binding.tvChartHr.isSelected()) {
                            hrChartData.setVisible(true);
                        } else {
                            hrChartData.setVisible(false);
                        }
                        binding.scvChartView.updateView();
                    });
                    break;
                case POWER:
                    powerChartData = sportChartData;
                    binding.llChartPowerBtn.setVisibility(View.VISIBLE);
                    binding.tvChartPower.setSelected(sportChartData.isVisible());
                    binding.tvChartPowerData.setSelected(sportChartData.isVisible());
                    binding.tvChartPowerData.setText((int) sportChartData.getAvgY() + "");
                    maxDistance = sportChartData.getMaxX();
                    binding.llChartPowerBtn.setOnClickListener(view -> {
                        binding.tvChartPower.setSelected(!binding.tvChartPower.isSelected());
                        binding.tvChartPowerData.setSelected(!binding.tvChartPowerData.isSelected());
                        powerChartData.setOldVisibelStatus(powerChartData.isVisible());
                        if (binding.tvChartPower.isSelected()) {
                            powerChartData.setVisible(true);
                        } else {
                            powerChartData.setVisible(false);
                        }
                        binding.scvChartView.updateView();
                    });
                    break;
                case GRADIENT:
                    gradientChartData = sportChartData;
                    binding.llChartGradientBtn.setVisibility(View.VISIBLE);
                    binding.tvChartGradient.setSelected(sportChartData.isVisible());
                    binding.tvChartGradientData.setSelected(sportChartData.isVisible());
                    // Uses a fixed locale so the whole-number gradient text does not depend on the
                    // device's number format.
                    binding.tvChartGradientData.setText(String.format(Locale.CHINA, "%.0f", gradientChartData.getAvgY()));
                    maxDistance = sportChartData.getMaxX();
                    binding.llChartGradientBtn.setOnClickListener(view -> {
                        binding.tvChartGradient.setSelected(!binding.tvChartGradient.isSelected());
                        binding.tvChartGradientData.setSelected(!binding.tvChartGradientData.isSelected());
                        gradientChartData.setOldVisibelStatus(gradientChartData.isVisible());
                        if (binding.tvChartGradient.isSelected()) {
                            gradientChartData.setVisible(true);
                        } else {
                            gradientChartData.setVisible(false);
                        }
                        binding.scvChartView.updateView();
                    });
                    break;
                default:
                    continue;
            }

        }

        // Computed after the loop because maxDistance is only final once every series has been
        // seen. With no matching series, maxDistance and ratio are 0, so every touch samples x =
        // 0.
        ratio = (maxDistance - 0) * 1f / DensityUtil.getScreenW();
        // Hands the whole list, including types this panel ignores, to the chart view and then
        // redraws it.
        binding.scvChartView.setDataList(sportChartDataList);
        binding.scvChartView.updateView();
    }

    /**
     * dis is a screen x in pixels, converted with ratio as in updatePanelViewPositon. With isAvg
     * false, each visible series shows its value at that x; with isAvg true, it shows its summary.
     */
    private void updateTextData(double dis, boolean isAvg) {
        double x = dis * ratio + 0;
        if (speedChartData != null && speedChartData.isVisible()) {
            binding.tvChartSpeed.setText(isAvg ? "平均速度 km/h" : "速度 km/h");
            // Average and point speed use two different shared format strings from S.
            binding.tvChartSpeedData.setText(isAvg ? String.format(S.formatStr1, speedChartData.getAvgY()) : String.format(S.formatStr2, speedChartData.getYValue(x)));
        }
        if (altChartData != null && altChartData.isVisible()) {
            binding.tvChartAltitude.setText(isAvg ? "累计爬升 m" : "海拔 m");
            binding.tvChartAltData.setText(isAvg ? (Math.round(altChartData.getAltClimb()) + "") : (Math.round(altChartData.getYValue(x)) + ""));
        }
        if (hrChartData != null && hrChartData.isVisible()) {
            binding.tvChartHr.setText(isAvg ? "平均心率 bpm" : "心率 bpm");
            // Heart rate, cadence and power are rounded to the nearest whole number before
            // formatting with %d. Point altitude is rounded the same way.
            binding.tvChartHrData.setText(isAvg ? String.format(Locale.CHINA, "%d", Math.round(hrChartData.getAvgY())) : String.format(Locale.CHINA, "%d", Math.round(hrChartData.getYValue(x))));
        }
        if (cscChartData != null && cscChartData.isVisible()) {
            binding.tvChartCadence.setText(isAvg ? "平均踏频 rpm" : "踏频 rpm");
            binding.tvChartCscData.setText(isAvg ? String.format(Locale.CHINA, "%d",  Math.round(cscChartData.getAvgY())) : String.format(Locale.CHINA, "%d",  Math.round(cscChartData.getYValue(x))));
        }
        if (powerChartData != null && powerChartData.isVisible()) {
            binding.tvChartPower.setText(isAvg ? "平均功率 w" : "功率 w");
            binding.tvChartPowerData.setText(isAvg ? String.format(Locale.CHINA, "%d",  Math.round(powerChartData.getAvgY())) : String.format(Locale.CHINA, "%d",  Math.round(powerChartData.getYValue(x))));
        }
        if (gradientChartData != null && gradientChartData.isVisible()) {
            binding.tvChartGradient.setText(isAvg ? "平均坡度 %" : "坡度 %");
            // Gradient keeps a double and lets %.0f do the rounding, so no integer conversion is
            // involved.
            binding.tvChartGradientData.setText(isAvg ? String.format(Locale.CHINA, "%.0f", gradientChartData.getAvgY()) : String.format(Locale.CHINA, "%.0f", gradientChartData.getYValue(x)));
        }

    }


}
