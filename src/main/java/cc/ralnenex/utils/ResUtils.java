/*
 * Static lookups of strings, formatted strings, colors and drawables by resource id; each call
 * fetches Resources anew instead of keeping a copy.
 */
package cc.ralnenex.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import cc.ralnenex.v3.activity.RalnenexApplication;

/**
 * 资源读取工具类
 */
public class ResUtils {
	
	/**
	 * Every method resolves through RalnenexApplication.getContext(), so callers need no Context of
	 * their own.
	 */
	public static String getString(int id){
		Resources res = RalnenexApplication.getContext().getResources();
		return res.getString(id);
	}
	
	public static String getString(int id, Object... formatArgs){
		Resources res = RalnenexApplication.getContext().getResources();
		// The resource string is used as a format pattern for formatArgs; an unknown id makes
		// Resources throw Resources.NotFoundException.
		return res.getString(id, formatArgs);
	}

	public static int getColor(int id) {
		Resources res = RalnenexApplication.getContext().getResources();
		return res.getColor(id);
	}

	public static Drawable getDrawable(int id) {
		Resources res = RalnenexApplication.getContext().getResources();
		return res.getDrawable(id);
	}
}
