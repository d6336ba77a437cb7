/*
 * Converts between the map SDK's LatLng and the route service's LatLonPoint, and turns timestamps,
 * second counts, metre counts and bus routes into short Chinese display strings. Every method is
 * static and none keeps state between calls.
 */
package cc.ralnenex.v3.module.routeline.publish.Utils;

import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteRailwayItem;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Helper class containing various basic map helpers
 */
public class AMapUtil {
	public static final String HtmlBlack = "#000000";
	public static final String HtmlGray = "#808080";

	/**
	 * 把LatLng对象转化为LatLonPoint对象
	 */
	public static LatLonPoint convertToLatLonPoint(LatLng latlon) {
		return new LatLonPoint(latlon.latitude, latlon.longitude);
	}

	/**
	 * 把LatLonPoint对象转化为LatLng对象
	 */
	public static LatLng convertToLatLng(LatLonPoint point) {
		// Every converted point is logged, so convertArrList writes one log line per point of the
		// shape.
		Log.i("CZJ", "点：" + point.getLatitude() + "    " + point.getLongitude());
		return new LatLng(point.getLatitude(), point.getLongitude());
	}

	/**
	 * 把集合体的LatLonPoint转化为集合体的LatLng
	 */
	public static ArrayList<LatLng> convertArrList(List<LatLonPoint> shapes) {
		ArrayList<LatLng> lineShapes = new ArrayList<LatLng>();
		for (LatLonPoint point : shapes) {
			LatLng latLngTemp = convertToLatLng(point);
			lineShapes.add(latLngTemp);
		}
		return lineShapes;
	}

	/**
	 * 时间戳转换日期
	 */
	public static String convertToTime(long time) {
		// The argument is epoch milliseconds, as Date expects, and the pattern is applied in the
		// device's default time zone.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(time);
		return df.format(date);
	}

	/**
	 * 秒数格式化
	 */
	public static String getFriendlyTime(int second) {
		// The test is strictly greater than 3600, so exactly one hour falls to the minutes branch
		// and reads "60分钟"; 3725 gives "1小时2分钟", with leftover seconds dropped.
		if (second > 3600) {
			int hour = second / 3600;
			int miniate = (second % 3600) / 60;
			return hour + "小时" + miniate + "分钟";
		}
		// From 60 to 3600 seconds the result is whole minutes, truncated: 150 gives "2分钟";
		// anything under 60 stays in seconds.
		if (second >= 60) {
			int miniate = second / 60;
			return miniate + "分钟";
		}
		return second + "秒";
	}

	/**
	 * 获取路线各部分的标题
	 * @return 返回值是用" > "连接的各个部分的标题
	 */
	public static String getBusPathTitle(BusPath busPath) {
		if (busPath == null) {
			return "";
		}
		List<BusStep> busSetps = busPath.getSteps();
		if (busSetps == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		// Each step can add a bus part (named after its first bus line only) and a railway part,
		// and each part is followed by " > ".
		for (BusStep busStep : busSetps) {
			if (busStep.getBusLines().size() > 0) {
				RouteBusLineItem busline = busStep.getBusLines().get(0);
				if (busline == null) {
					continue;
				}
				sb.append(getSimpleBusLineName(busline.getBusLineName()));
				sb.append(" > ");
			}
			if (busStep.getRailway() != null) {
				RouteRailwayItem railway = busStep.getRailway();
				sb.append(railway.getTrip() + "(" + railway.getDeparturestop().getName() + " - "
						+ railway.getArrivalstop().getName() + ")");
				sb.append(" > ");
			}
		}
		if (sb.length() == 0) {
			return "";
		}
		// Every part ends with the three characters " > ", so cutting them off the end removes
		// only the trailing separator: "A > B > " becomes "A > B".
		return sb.toString().substring(0, sb.length() - 3);
	}

	/**
	 * 获取距离、时间详细文字描述
	 */
	public static String getBusPathDes(BusPath busPath) {
		if (busPath == null) {
			return "";
		}
		return getFriendlyTime((int) busPath.getDuration()) + " | " +
				getFriendlyLength((int) busPath.getDistance()) + " | 步行"
				+ getFriendlyLength((int) busPath.getWalkDistance());
	}

	/**
	 * 路线的距离的描述
	 */
	public static String getFriendlyLength(int lenMeter) {
		// The result is a bare number with no unit: above 10 km it is whole kilometres truncated
		// (12500 gives "12"), from 1 to 10 km one decimal of kilometres (2345 gives "2.3"), and
		// from 100 m to 1 km metres floored to 50 (237 gives "200").
		if (lenMeter > 10000) // 10 km
		{
			int dis = lenMeter / 1000;
			return dis + "";
		}

		if (lenMeter > 1000) {
			float dis = (float) lenMeter / 1000;
			DecimalFormat fnum = new DecimalFormat("##0.0");
			String dstr = fnum.format(dis);
			return dstr;
		}

		if (lenMeter > 100) {
			int dis = lenMeter / 50 * 50;
			return dis + "";
		}

		int dis = lenMeter / 10 * 10;
		// Lengths under 10 m floor to 0, and 0 is reported as 10, so the text never reads 0 (7
		// gives "10", 45 gives "40").
		if (dis == 0) {
			dis = 10;
		}

		return dis + "";
	}

	public static String getSimpleBusLineName(String busLineName) {
		if(busLineName == null) {
			return "";
		}
		// The non-greedy pattern removes each parenthesised part on its own, so "5路(A--B)" becomes
		// "5路".
		return busLineName.replaceAll("\\(.*?\\)", "");
	}

	/**
	 * 判断是否为空字符串
	 */
	public static boolean IsEmptyOrNullString(String str) {
		// A string holding only whitespace counts as empty.
		return (str == null) || (str.trim().length() == 0);
	}
}
