/*
 * Static helpers that set the enter and exit animation pair for an activity transition. Each must
 * be called right after startActivity or finish so that it applies to that transition.
 */
package cc.ralnenex.v3.biz;

import android.app.Activity;

import cc.ralnenex.mobile.R;

public class ActivityAnimator{
	public static void closeDown(Activity ac){
		ac.overridePendingTransition(R.anim.activity_stayinplace,R.anim.activity_out_down);
	}
	public static void openUp(Activity ac){
		ac.overridePendingTransition(R.anim.activity_in_up,
				R.anim.activity_stayinplace);	
	}
	public static void openLeft(Activity ac){
		ac.overridePendingTransition(R.anim.activity_in_toleft,
				R.anim.activity_stayinplace);
	}
	
	public static void closeRight(Activity ac){
		ac.overridePendingTransition(R.anim.activity_stayinplace,R.anim.activity_out_toright);
	}
}
