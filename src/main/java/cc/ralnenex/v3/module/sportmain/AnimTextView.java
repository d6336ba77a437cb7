/*
 * Animates a TextView from the last number it showed to a new one, digit by digit, and shows the
 * result with two decimal places. startTextAnim takes the previous target as the new starting
 * value and splits the new value, multiplied by 100, into decimal digits. It then starts a
 * ValueAnimator that runs through the steps 0 to 10. Each step moves every digit one unit toward
 * its target, so every digit arrives within one run. The three digit arrays keep the least
 * significant digit at index 0 and are shared by the setup methods and the update listener.
 */
package cc.ralnenex.v3.module.sportmain;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Description:数字变化动画
 */
public class AnimTextView extends AppCompatTextView {


    private int[] fromSeg;//动画开始的值

    private int[] toSeg;//动画结束的值数组

    /**
     * Number of digits that are rendered. It is never below fromCount, so small values still show
     * three digits, as in 0.05.
     */
    private int toCount;//动画结束位数
    private int fromCount;//动画开始位数

    private ValueAnimator valueAnimator;


    private int[] currentSeg;//当前显示的值数组
    private long duration = 1000L;

    /**
     * Number of steps already applied in the current run. It is compared with the animator's value
     * so that each step is applied only once.
     */
    private int animProgressValue = 0;

    public AnimTextView(Context context) {
        super(context);
        init();
    }

    public AnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Ten slots are enough for every digit of any non-negative int, because the largest int
        // has ten digits.
        fromSeg = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        toSeg = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        currentSeg = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        fromCount = 3;//最少显示3位
        animProgressValue = 0;
        valueAnimator = ValueAnimator.ofInt(0, 10);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int pro = (int) animation.getAnimatedValue();
                // Frames can skip animator values. The loop applies one digit step for each
                // skipped value, so the digits still move the full distance, and only the last
                // text is set.
                if (animProgressValue < pro) {
                    String text = null;
                    while (animProgressValue < pro) {
                        text = getShowValue();
                        animProgressValue++;
                    }
                    setText(text);
                }

            }
        });
    }

    private void startAnim() {
        animProgressValue = 0;
        valueAnimator.start();

    }

    private void stopAnim() {
        if (valueAnimator.isStarted()) {
            // end() jumps a running animation to its final value before the digit arrays are
            // reset.
            valueAnimator.end();
        }
    }

    /**
     * The previous target becomes both the start and the current value. The target is then zeroed,
     * so any digit that setSeg does not write stays 0.
     */
    private void initSeg() {
        for (int i = 0; i < 10; i++) {
            fromSeg[i] = toSeg[i];
            currentSeg[i] = fromSeg[i];
            toSeg[i] = 0;
        }
    }

    /**
     * 根据v的大小 设置结束的位数和值
     *
     * @param v
     */
    private void setSeg(float v) {
        // Example: 12.34 becomes 1234, which gives toSeg {4,3,2,1,...} and toCount 4. The value
        // 0.05 becomes 5, with toCount 3. The int cast drops anything past two decimals.
        char[] arr = String.valueOf((int) (v * 100))
                .toCharArray();
        if (arr.length > fromCount) {
            toCount = arr.length;
        } else {
            toCount = fromCount;
        }
        for (int i = arr.length - 1; i >= 0; i--) {
            toSeg[arr.length - 1 - i] = Integer
                    .parseInt(arr[i] + "");

        }
    }

    private String getShowValue() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = toCount - 1; i >= 0; i--) {
            if (currentSeg[i] > toSeg[i]) {
                currentSeg[i]--;

            } else if (currentSeg[i] < toSeg[i]) {
                currentSeg[i]++;

            }
            stringBuffer.append(currentSeg[i]);
        }
        // Leading zeros are stripped, then the point goes before the last two digits. For example,
        // "005" becomes "5" and is shown as "0.05", and "1234" is shown as "12.34".
        while (stringBuffer.length() > 0 && stringBuffer.charAt(0) == '0') {
            stringBuffer.deleteCharAt(0);
        }
        String temp;
        switch (stringBuffer.length()) {
            case 0:
                temp = "0.00";
                break;
            case 1:
                temp = "0.0" + stringBuffer;
                break;
            case 2:
                temp = "0." + stringBuffer;
                break;
            default:
                temp = stringBuffer.toString();
                temp = temp.substring(0, temp.length() - 2) + "." + temp.substring(temp.length() - 2, temp.length());
        }
        return temp;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 开始动画
     *
     * @param r 动画结束的值
     */
    public void startTextAnim(float r) {
        stopAnim();
        initSeg();
        setSeg(r);
        startAnim();
    }

    public void setDuration(long duration) {
        this.duration = duration;
        // The new duration takes effect the next time the animation starts.
        valueAnimator.setDuration(duration);
    }
}
