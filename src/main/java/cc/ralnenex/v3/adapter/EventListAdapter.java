/*
 * Binds a list of event rows, each a map from string keys to values, to recycled list item views
 * whose child views are cached in a holder stored as the view's tag. For each row, getView fills
 * in the title with a bracketed status prefix, a date line with the weekday name, the location and
 * the publisher. It also shows comment and participant counts that open the comment and member
 * screens when tapped, a highlight badge and a thumbnail. The status comes from the row's "flag"
 * value first, and from the begin and end times compared with the current time otherwise.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.event.EventCommentActivity;
import cc.ralnenex.v3.module.event.EventMemberListActivity;

import java.sql.Date;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class EventListAdapter extends BaseAdapter {
	/**
	 * Sunday comes first because Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday,
	 * and toWeekDay subtracts one to index this array. The names are read from the application
	 * context's resources once, when the adapter is constructed.
	 */
	final String[] dayNames = new String[] {
			RalnenexApplication.getAppContext().getResources().getString(R.string.EventListAdapter_1),
			RalnenexApplication.getAppContext().getResources().getString(R.string.EventListAdapter_2),
			RalnenexApplication.getAppContext().getResources().getString(R.string.EventListAdapter_3),
			RalnenexApplication.getAppContext().getResources().getString(R.string.EventListAdapter_4),
			RalnenexApplication.getAppContext().getResources().getString(R.string.EventListAdapter_5),
			RalnenexApplication.getAppContext().getResources().getString(R.string.EventListAdapter_6),
			RalnenexApplication.getAppContext().getResources().getString(R.string.EventListAdapter_7)
	};
	RalnenexApplication appState;
	Context mContent = null;
	List<Map<String, Object>> listdataArray = null;

	public EventListAdapter(Context context, List<Map<String, Object>> listdata) {
		mContent = context;
		listdataArray = listdata;

		// Throws ClassCastException unless the application context is an RalnenexApplication.
		appState = ((RalnenexApplication) context.getApplicationContext());
	}

	@Override
	public int getCount() {
		return listdataArray.size();
	}

	@Override
	public Object getItem(int position) {
		return listdataArray.get(position);
	}

	/**
	 * java.sql.Date.valueOf accepts only the yyyy-[m]m-[d]d form and throws
	 * IllegalArgumentException for anything else, including text with a time part. A date falling
	 * on a Saturday gives DAY_OF_WEEK 7 and returns dayNames[6].
	 */
	private String toWeekDay(String dayDate) {
		Date t = Date.valueOf(dayDate);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(t);
		final int dayInWeek = calendar.get(Calendar.DAY_OF_WEEK);
		return dayNames[dayInWeek - 1];

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView already carries its holder, so child lookups run only once per
		// inflated view.
		LiveViewHolder holder = null;
		if (convertView == null) {
			holder = new LiveViewHolder();
			convertView = LayoutInflater.from(mContent).inflate(R.layout.eventlistitem, null);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_location = (TextView) convertView.findViewById(R.id.tv_location);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
			holder.aiv_useravator = (AsynImageView) convertView.findViewById(R.id.img_map);
			holder.tv_eventCount = (TextView) convertView.findViewById(R.id.tv_eventlist_sum);
			holder.tv_eventJoinUser = (TextView) convertView.findViewById(R.id.tv_eventlist_joinsum);
			holder.iv_isbetter = convertView.findViewById(R.id.event_isbetter);
			convertView.setTag(holder);
		} else {
			holder = (LiveViewHolder) convertView.getTag();
		}

		Map<String, Object> row = listdataArray.get(position);
		// Each field is reset before it is filled, because a recycled view still shows the
		// previous row's text.
		holder.tv_username.setText("");
		if (row.containsKey("publisher_name")) {
			holder.tv_username.setText(row.get("publisher_name").toString());
		}

		holder.tv_location.setText("");
		// The address is shown only when its text does not contain "null" anywhere, so a value
		// that prints as "null" leaves the field empty.
		if (row.containsKey("address") == true && row.get("address").toString() != null && !row.get("address").toString().contains("null")){
			holder.tv_location.setText(row.get("address").toString());
		}
		if (row.containsKey("commentCount"))
			holder.tv_eventCount.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventListAdapter_8) + row.get("commentCount").toString());
		else
			holder.tv_eventCount.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventListAdapter_9));

		// The row id goes into the view's tag, and the click handler reads the tag when the tap
		// happens, so a recycled view always opens the row it currently shows. Every row must have
		// an "id" key, because toString on a missing value throws NullPointerException.
		holder.tv_eventCount.setTag(R.id.tag_ii, row.get("id").toString());
		holder.tv_eventCount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(mContent,EventCommentActivity.class);
				intent.putExtra("id", v.getTag(R.id.tag_ii).toString());
				mContent.startActivity(intent);
			}
		});

		if (row.containsKey("userCount"))
			holder.tv_eventJoinUser.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventListAdapter_10) + (row.get("userCount").toString()));
		else
			holder.tv_eventJoinUser.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventListAdapter_11));

		holder.tv_eventJoinUser.setTag(R.id.tag_ii, row.get("id").toString());
		holder.tv_eventJoinUser.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(mContent,EventMemberListActivity.class);
				intent.putExtra("id", v.getTag(R.id.tag_ii).toString());
				mContent.startActivity(intent);
			}
		});

		// The badge is hidden first so that a recycled view does not keep it. Because the value is
		// compared through toString, both a numeric 1 and a Boolean true show it.
		holder.iv_isbetter.setVisibility(View.GONE);
		if (row.containsKey("is_better")) {
			String is_better =  row.get("is_better").toString();

			if (is_better.equals("1") || is_better.equals("true"))
				holder.iv_isbetter.setVisibility(View.VISIBLE);			
		}

		// These hold epoch milliseconds. They stay null when the row has no date, and that null is
		// what the status logic below tests for.
		Long beginTime = null;
		Long endTime = null;
		String time = null;
		holder.tv_time.setText("");

		// When there is no begin_time, the text shows only the date and weekday, and the time
		// comparison uses midnight of that day. For example, the text reads "<begin_date>
		// <weekday> <begin_time>" when both keys are present.
		if (row.containsKey("begin_date")) {
			if (row.containsKey("begin_time")) {
				time = row.get("begin_date").toString() + " " + toWeekDay(row.get("begin_date").toString()) + " " + row.get("begin_time").toString();
				holder.tv_time.setText(time);
				beginTime = Utils.parseDate(row.get("begin_date").toString() + " " + row.get("begin_time").toString()).getTime();
			} else {
				time = row.get("begin_date").toString() + " " + toWeekDay(row.get("begin_date").toString());
				holder.tv_time.setText(time);
				beginTime = Utils.parseDate(row.get("begin_date").toString() + " 00:00:00").getTime();
			}
		}
		if (row.containsKey("end_date")) {
			if (row.containsKey("end_time"))
				endTime = Utils.parseDate(row.get("end_date").toString() + " " + row.get("end_time").toString()).getTime();

			else
				endTime = Utils.parseDate(row.get("end_date").toString() + " 00:00:00").getTime();
		}

		// Flag values 2, 4 and 3 pick fixed labels, and the time is not consulted for them.
		// Otherwise, a time before the begin shows one label and a time between begin and end
		// shows another. Once the begin has passed, a time after the end, or a row with no end,
		// shows the same label as flag 4. With no matching flag and no begin date, the status
		// stays empty.
		String status = "";
		if(row.containsKey("flag") && row.get("flag").toString().equals("2"))
		{
			status = RalnenexApplication.getAppContext().getResources().getString(R.string.EventListAdapter_12);
		}
		else if(row.containsKey("flag") && row.get("flag").toString().equals("4")){
			status = RalnenexApplication.getAppContext().getResources().getString(R.string.EventListAdapter_13);
		}
		else if(row.containsKey("flag") && row.get("flag").toString().equals("3")){
			status = RalnenexApplication.getAppContext().getResources().getString(R.string.EventListAdapter_14);
		}
		else if (beginTime != null) {
			Long nowTime = (new java.util.Date()).getTime();
			if (nowTime < beginTime) {
				status = RalnenexApplication.getAppContext().getResources().getString(R.string.EventListAdapter_15);
			} else {
				if (endTime != null) {
					if (nowTime < endTime)
						status = RalnenexApplication.getAppContext().getResources().getString(R.string.EventListAdapter_16);
					else
						status = RalnenexApplication.getAppContext().getResources().getString(R.string.EventListAdapter_13);
				} else {
					status = RalnenexApplication.getAppContext().getResources().getString(R.string.EventListAdapter_13);
				}
			}
		}

		// A non-empty status is wrapped in brackets and used as a prefix of the title.
		if (status != "")
			status = "[" + status + "]";

		if (row.containsKey("title")) {
			String title = status + row.get("title").toString();

			SpannableString style = new SpannableString(title);
			// highlight the status prefix, never past the end of the text
			int len = Math.min(5, title.length());
			style.setSpan(new ForegroundColorSpan(Color.argb(255, 255, 87,
					36)), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tv_title.setText(style);
		}

		// The image is made visible again because an earlier row without a thumbnail may have
		// hidden this recycled view.
		holder.aiv_useravator.setVisibility(View.VISIBLE);
		holder.aiv_useravator.setBackgroundColor(Color.rgb(247, 247, 247));
		if (row.containsKey("thumbnail_path"))
			holder.aiv_useravator.loadFromUrl(row.get("thumbnail_path").toString());
		else 
			holder.aiv_useravator.setVisibility(View.GONE);

		return convertView;
	}

	/**
	 * Holds the child views found at inflation so that later binds skip findViewById.
	 */
	class LiveViewHolder {
		TextView tv_title;
		TextView tv_time;
		TextView tv_location;
		TextView tv_username;
		TextView tv_eventCount;
		TextView tv_eventJoinUser;
		TextView tv_phone;
		ImageView iv_isbetter;
		AsynImageView aiv_useravator;

	}
}
