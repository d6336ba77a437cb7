/*
 * Shows a route's elapsed time as hours and minutes, reading the total from the faildPoint record
 * database for the route in S.routeIndex.
 */
package cc.ralnenex.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.TextView;

import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;

public class TimerTextView extends TextView
{

	private RecordDBClient dbClient;

	public TimerTextView(Context context)
	{
		super(context);
		dbClient = RecordDBClient.getHelper(context, "faildPoint");
		count = 0;

	}

	public TimerTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		dbClient = RecordDBClient.getHelper(context, "faildPoint");
		count = 0;
	}

	public TimerTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		dbClient = RecordDBClient.getHelper(context, "faildPoint");
		count = 0;
	}

	private long count = 0, time_sec;
	private int interval = 5;

	public long getTime_sec()
	{
		return time_sec;
	}

	public void setTime_sec(long time_sec)
	{
		this.time_sec = time_sec;
	}

	// 获取TextView的值
	@Override
	@ViewDebug.CapturedViewProperty
	public CharSequence getText()
	{
		// Formats time_sec as zero-padded hh:mm and drops the seconds; e.g. 3725 gives 1 hour and
		// 62 % 60 = 2 minutes, so 01:02. Callers of getText get this string instead of the text
		// set on the view.
		String s_time =
				(time_sec / 3600 > 9 ? time_sec / 3600 + "" : "0"
						+ time_sec / 3600)
						+ ":"
						+ (time_sec / 60 % 60 > 9 ? time_sec / 60 % 60 + ""
						: "0" + time_sec / 60 % 60);

		return s_time;
	}

	public void refreshTimer()
	{
		// Overwrites time_sec with the stored total, replacing any value from setTime_sec or
		// addOneTimer.
		this.time_sec = (long) dbClient.getRouteTotalTimeFromRouteIndex
				(dbClient.getSQLiteDatabase(),S.routeIndex);
		CharSequence s_time =
				(time_sec / 3600 > 9 ? time_sec / 3600 + "" : "0"
						+ time_sec / 3600)
						+ ":"
						+ (time_sec / 60 % 60 > 9 ? time_sec / 60 % 60 + ""
						: "0" + time_sec / 60 % 60);
		this.setText(s_time);
	}

	public void setSmallText(CharSequence text)
	{
		// 将第5到第9个字符的字体缩小为50%
		SpannableStringBuilder ssb = new SpannableStringBuilder(text);
		// Indices 5 to 8 are halved, so the text needs at least nine characters or setSpan throws.
		ssb.setSpan(new RelativeSizeSpan(0.5f), 5, 9,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		this.setText(ssb);
	}

	public void addOneTimer()
	{
		count++;
		// Each call sets time_sec to count times the 5-second interval, e.g. 15 on the third call.
		time_sec = count * interval;
		refreshTimer();
	}

}
