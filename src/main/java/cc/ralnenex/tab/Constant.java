/*
 * Holds three static arrays of four entries each that line up by index: an icon drawable id, a
 * label string and an activity class for each position. All four icon entries use the same
 * drawable.
 */
package cc.ralnenex.tab;

import cc.ralnenex.find.FindTabActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.sport.histroy.RunHistoryActivity;

/**
 * Holds the tab tables in ConValue.
 */
public class Constant {
	
	public static final class ConValue {

	    public static int[] mImageViewArray = {R.drawable.main_find,R.drawable.main_find,R.drawable.main_find,R.drawable.main_find};
	    /**
	     * Resolved once, when ConValue is first loaded, so the application context must already be
	     * set up by then.
	     */
	    public static String[] mTextviewArray = {RalnenexApplication.getAppContext().getResources().getString(R.string.Constant_1), 
	        RalnenexApplication.getAppContext().getResources().getString(R.string.Constant_2),
	        RalnenexApplication.getAppContext().getResources().getString(R.string.Constant_3), 
	        RalnenexApplication.getAppContext().getResources().getString(R.string.Constant_4)

	    };


	    public static Class[] mTabClassArray = {RunMainActivity.class,FindTabActivity.class,RunHistoryActivity.class,MyActivity.class};

	}
}
