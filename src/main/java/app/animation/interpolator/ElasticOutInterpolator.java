/*
 * Elastic ease-out curve that rises from 0, overshoots 1 and settles there with a swing that
 * shrinks over time.
 */
package app.animation.interpolator;

import android.view.animation.LinearInterpolator;

public class ElasticOutInterpolator extends LinearInterpolator {

	private float tension = 0.8f;

	public ElasticOutInterpolator() {
		super();
	}

	public ElasticOutInterpolator(float tension) {
		super();
		this.tension = tension;
	}

	@Override
	public float getInterpolation(float input) {
        // With the default tension 0.8, input 0 gives sin(-π/2)+1 = 0 and input 1 gives
        // 2^-10·sin(2π)+1 = 1.
        return (float) (Math.pow(2.0f, -10 * input) * Math.sin((input - tension / 4) * (2 * Math.PI) / tension) + 1);
	}
}
