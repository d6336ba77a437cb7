package cc.ralnenex.v3.module.mine;

import android.view.animation.Interpolator;

/**
 * Rises as 8(1.1226x)² to 1, then dips to 0.7, 0.9 and 0.95, coming back to 1 after each; x = 1
 * gives about 1.
 */
public class BounceInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float x) {  
       float t = x*1.1226f;  
       if (t < 0.3535f) return bounce(t);  
       else if (t < 0.7408f) return bounce(t - 0.54719f) + 0.7f;
       else if (t < 0.9644f) return bounce(t - 0.8526f) + 0.9f;
       else return bounce(t - 1.0435f) + 0.95f;
	}
	 private static float bounce(float t) { 
		 return t*t*8.0f;
	 }

}
