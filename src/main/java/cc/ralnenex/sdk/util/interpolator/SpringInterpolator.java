/*
 * Decaying sine that overshoots 1 and settles, with factor as the oscillation period in input
 * units.
 */
package cc.ralnenex.sdk.util.interpolator;

import android.view.animation.LinearInterpolator;

/**
 * Description: 仿弹簧插值
 */
public class SpringInterpolator extends LinearInterpolator {

    private float factor;

    public SpringInterpolator() {
        this.factor = 0.8f;
    }

    public SpringInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        // At input 0 the sine term is sin(-π/2) = -1, giving 0; at 1, 2^-10 shrinks the wobble so
        // output is within about 0.001 of 1.
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
