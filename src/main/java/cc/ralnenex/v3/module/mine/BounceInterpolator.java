package cc.ralnenex.v3.module.mine;

import android.view.animation.Interpolator;

/**
 * Returns 8(1.1226x)²; x = 0.5 gives about 2.52, x = 1 about 10.08.
 */
public class BounceInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float x) {  
       float t = x*1.1226f;  
       if (t < 0.3535f) return bounce(t);  
       else return bounce(t);
	}
	 private static float bounce(float t) { 
		 return t*t*8.0f;
	 }

}
