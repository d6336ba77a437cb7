/*
 * Text label that slides down and grows as one animation when the start area is shown, and
 * reverses when it is hidden.
 */
package cc.ralnenex.v3.module.sportmain;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import cc.ralnenex.utils.ScreenUtils;

public class StartTextView extends TextView {
    public StartTextView(Context context) {
        super(context);
    }

    public StartTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StartTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void move(boolean isShow) {
        // 67 plus 16 dp, converted to pixels, is how far the label moves down when shown.
        int offset = ScreenUtils.dpToPx(67 + 16f);
        // Start and end values are fixed rather than read from the current state, so a call made
        // mid-animation jumps to the start value. true goes from 0 to offset and from scale 1 to
        // 1.111; false reverses both.
        ObjectAnimator moveAnim = ObjectAnimator.ofFloat(StartTextView.this, "translationY", isShow ? 0 : offset, isShow ? offset : 0);
        if (isShow) {
            moveAnim.setInterpolator(new DecelerateInterpolator());
        } else {
            moveAnim.setInterpolator(new AccelerateInterpolator());
        }

        ObjectAnimator iconAnimW = ObjectAnimator.ofFloat(StartTextView.this, "scaleX", isShow ? 1f : 1.111f, isShow ? 1.111f : 1f);
        ObjectAnimator iconAnimH = ObjectAnimator.ofFloat(StartTextView.this, "scaleY", isShow ? 1f : 1.111f, isShow ? 1.111f : 1f);

        AnimatorSet set = new AnimatorSet();
        set.play(moveAnim).with(iconAnimW).with(iconAnimH);
        // The duration is set on the set, so all three animators share the 500 ms.
        set.setDuration(500L);
        set.start();
    }
}
