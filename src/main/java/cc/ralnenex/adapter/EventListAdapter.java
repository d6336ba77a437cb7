/*
 * Binds event maps to list rows that show title, city, address, organizer, comment count, a
 * highlight badge, start and end times with weekday labels, and a status icon. getView reuses rows
 * through a holder and fills each view from the keys present in the map at that position. It turns
 * begin and end date strings, plus an optional time or midnight, into instants through
 * Utils.parseDate. Those instants are compared with the current clock to choose a not-started,
 * in-progress or finished icon, unless flag "2" marks the event as cancelled. toWeekDay turns a
 * date string into a weekday label taken from dayNames.
 */
package cc.ralnenex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.Utils;

import java.sql.Date;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class EventListAdapter extends BaseAdapter {

	/**
	 * Index 0 is Sunday because Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7.
	 */
	final String[] dayNames = new String[] { "周日", "周一", "周二", "周三", "周四",
			"周五", "周六" };

	Context mContent = null;
	/** 数据源 */
	List<Map<String, Object>> listdataArray = null;

	RalnenexApplication appState;

	public EventListAdapter(Context context,
			List<Map<String, Object>> listdataArray) {
		this.mContent = context;
		this.listdataArray = listdataArray;
		this.appState = (RalnenexApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		return listdataArray.size();
	}

	@Override
	public Object getItem(int position) {
		return listdataArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	private String toWeekDay(String date) {
		Calendar objCalendar = Calendar.getInstance();
		// java.sql.Date.valueOf accepts only the yyyy-[m]m-[d]d form and throws
		// IllegalArgumentException otherwise, so begin_date and end_date must arrive in that form.
		objCalendar.setTime(Date.valueOf(date));
		int dayOfWeek = objCalendar.get(Calendar.DAY_OF_WEEK);
		// A Sunday yields DAY_OF_WEEK 1 and index 0 ("周日"); a Saturday yields 7 and index 6
		// ("周六").
		return dayNames[dayOfWeek - 1];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LiveViewHolder holder = null;
		if (convertView == null) {
			holder = new LiveViewHolder();

			convertView = LayoutInflater.from(mContent).inflate(
					R.layout.eventlistitem, null);

			holder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
			holder.tv_location = (TextView) convertView
					.findViewById(R.id.tv_location);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_endtime = (TextView) convertView
					.findViewById(R.id.tv_endtime);
			holder.tv_username = (TextView) convertView
					.findViewById(R.id.tv_username);

			holder.aiv_useravator = (AsynImageView) convertView
					.findViewById(R.id.aiv_avator);
			holder.iv_eventstate = (ImageView) convertView
					.findViewById(R.id.iv_eventstate);
			holder.tv_eventCount = (TextView) convertView
					.findViewById(R.id.tv_eventlist_sum);
			holder.iv_isbetter = (ImageView) convertView.findViewById(R.id.event_isbetter);
			convertView.setTag(holder);
			convertView.setBackgroundColor(Color.parseColor("#F5F0EB"));
		} else {
			holder = (LiveViewHolder) convertView.getTag();
		}
		Map map = listdataArray.get(position);

		if (map.containsKey("title"))
			holder.tv_title.setText(map.get("title").toString());
		if (map.containsKey("city"))
			holder.tv_city.setText(map.get("city").toString());
		// The username is cleared before the optional write so a recycled row never shows another
		// event's organizer.
		holder.tv_username.setText("");
		if (map.containsKey("username"))
			holder.tv_username.setText(map.get("username").toString());
		if (map.containsKey("address"))
			holder.tv_location.setText(map.get("address").toString());

		// 评论数
		if (map.containsKey("commentCount")) {
			holder.tv_eventCount.setText(map.get("commentCount").toString());
		} else {
			// A missing comment count is shown as "0" rather than left blank.
			holder.tv_eventCount.setText("0");
		}
		
		// 是否最优赛事
		holder.iv_isbetter.setVisibility(View.GONE);
		// The badge is shown only when is_better reads exactly "1"; it is hidden beforehand so
		// recycled rows start without it.
		if (map.containsKey("is_better")) {
			if(map.get("is_better").toString().equals("1"))
			{				
				holder.iv_isbetter.setVisibility(View.VISIBLE);
			}
		}
		
		// These stay null when the matching date key is absent, and the status block below
		// branches on that null.
		Long begintime = null;
		Long endtime = null;
		holder.tv_time.setText("");
		// With begin_time the row reads "date weekday time" and the instant comes from "date
		// time"; with only begin_date, the text omits the time and the instant is taken at "
		// 00:00:00".
		if (map.containsKey("begin_date")) {
			if (map.containsKey("begin_time")) {
				holder.tv_time.setText(map.get("begin_date").toString() + " "
						+ toWeekDay(map.get("begin_date").toString()) + " "
						+ map.get("begin_time").toString());
				begintime = Utils.parseDate(
						map.get("begin_date").toString() + " "
								+ map.get("begin_time").toString()).getTime();
			} else {
				holder.tv_time.setText(map.get("begin_date").toString() + " "
						+ toWeekDay(map.get("begin_date").toString()));
				begintime = Utils.parseDate(
						map.get("begin_date").toString() + " 00:00:00")
						.getTime();
			}
		}

		// The end line stays hidden unless end_date exists, so events with no end show only the
		// start.
		holder.tv_endtime.setVisibility(View.GONE);
		if (map.containsKey("end_date")) {
			holder.tv_endtime.setVisibility(View.VISIBLE);
			if (map.containsKey("end_time")) {
				holder.tv_endtime.setText(map.get("end_date").toString() + " "
						+ toWeekDay(map.get("end_date").toString()) + " "
						+ map.get("end_time").toString());
				endtime = Utils.parseDate(
						map.get("end_date").toString() + " "
								+ map.get("end_time").toString()).getTime();
			} else {
				holder.tv_endtime.setText(map.get("end_date").toString() + " "
						+ toWeekDay(map.get("end_date").toString()));
				endtime = Utils.parseDate(
						map.get("end_date").toString() + " 00:00:00").getTime();
			}
		}

		// Cancellation ("flag" equal to "2") wins over any timing. Otherwise, a current time
		// before begintime gives not-started. Past begintime, it gives in-progress while still
		// before endtime, and finished once endtime passes or when there is no endtime. With no
		// begin date the icon is cleared.
		if (map.containsKey("flag") && map.get("flag").toString().equals("2")) {
			holder.iv_eventstate.setImageResource(R.drawable.eventlist_cancel);
		} else if (begintime != null) {
			Long nowtime = new java.util.Date().getTime();

			if (nowtime < begintime) {
				holder.iv_eventstate
						.setImageResource(R.drawable.eventlist_unstart);
			} else {
				if (endtime != null) {
					if (nowtime < endtime)
						holder.iv_eventstate
								.setImageResource(R.drawable.eventlist_doing);
					else
						holder.iv_eventstate
								.setImageResource(R.drawable.eventlist_finished);
				} else {
					holder.iv_eventstate
							.setImageResource(R.drawable.eventlist_finished);
				}
			}
		} else {
			holder.iv_eventstate.setImageDrawable(null);
		}
		// No default avatar is set here, so the image is written only when avatar_path is present.
		if (map.containsKey("avatar_path"))
			holder.aiv_useravator.loadFromUrl(map.get("avatar_path").toString());

		return convertView;
	}

	class LiveViewHolder {
		TextView tv_title;
		TextView tv_city;
		TextView tv_time;// 起
		TextView tv_endtime;// 止
		TextView tv_location;
		TextView tv_username;
		TextView tv_phone;
		TextView tv_eventCount;// 评论条数

		// 是否取消，已开始，已结束
		ImageView iv_eventstate;

		//是否最优赛事
		ImageView iv_isbetter;
		
		AsynImageView aiv_useravator;// 头像
	}

}
