/*
 * Builds timeline rows for ride posts from string-keyed maps. Each row shows the user name,
 * formatted post time, a main picture, an avatar, a riding-state icon, speed, duration, distance
 * and up to two thumbnails from a JSON image list. Duration comes from "sportTime". When "isStop"
 * is absent and "sportTime" is missing, it is instead the hours elapsed since "post_time". Speed
 * is distance divided by that duration. Every field is reset and rebound on each getView call,
 * because rows are recycled through a holder tag.
 */
package cc.ralnenex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.config.S;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;

public class RouteLiveListAdapter extends BaseAdapter {
	Context mContent = null;
	List<Map<String, Object>> listdataArray = null;
	/**
	 * Used only for the screen width that offsets the first row's timeline line.
	 */
	RalnenexApplication appState;

	public RouteLiveListAdapter(Context con, List<Map<String, Object>> mlist) {
		mContent = con;
		listdataArray = mlist;
		// The application context must be an RalnenexApplication, or this cast throws.
		appState = (RalnenexApplication) con.getApplicationContext();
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

	class RouteLiveViewHolder {
		TextView tv1, tv2, tvspeed, tvtime, tvdistance;
		LinearLayout ll_live;
		ImageView iv_timeline;
		AsynImageView av, useravator, iv_live0, iv_live1;
		ImageView iv_ridingstate;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RouteLiveViewHolder holder;
		if (convertView == null) {
			holder = new RouteLiveViewHolder();
			convertView = LayoutInflater.from(mContent).inflate(
					R.layout.routelivelistitem, null);
			holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			holder.tvspeed = (TextView) convertView.findViewById(R.id.tv_speed);
			holder.tvtime = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tvdistance = (TextView) convertView
					.findViewById(R.id.tv_distance);
			holder.av = (AsynImageView) convertView.findViewById(R.id.liveimg);
			holder.useravator = (AsynImageView) convertView
					.findViewById(R.id.livelist_useravator);
			holder.iv_timeline = (ImageView) convertView
					.findViewById(R.id.livelisttimeline);
			holder.iv_ridingstate = (ImageView) convertView
					.findViewById(R.id.ridingstate);
			holder.iv_live0 = (AsynImageView) convertView
					.findViewById(R.id.liveimg0);
			holder.iv_live1 = (AsynImageView) convertView
					.findViewById(R.id.liveimg1);
			holder.ll_live = (LinearLayout) convertView
					.findViewById(R.id.ll_live);
			convertView.setTag(holder);
			
			// The click-feedback background and the crop scale type are set once on inflation,
			// since no bind changes them.
			convertView.setBackgroundResource(R.drawable.slt_listitem_click);

			holder.av.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			holder = (RouteLiveViewHolder) convertView.getTag();
		}

		Map<String, Object> map = listdataArray
				.get(position);

		// New params are built on every bind: 5 px wide, full height and zero top margin. This
		// clears the first-row margin from a recycled view.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(5,
				RelativeLayout.LayoutParams.FILL_PARENT);

		lp.topMargin = 0;
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		holder.iv_timeline.setLayoutParams(lp);

		if (position == 0) {
			// Only the first row's line starts lower. The margin is (widthPixels / 160) * 10 in
			// integer arithmetic, so a 1080 px width gives 6 * 10 = 60 px.
			lp.topMargin = (appState.getDmwidthPixels() / 160) * 10;
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			holder.iv_timeline.setLayoutParams(lp);

		}

		// isStop "1" selects ridingicon. Any other value, or no key, selects iridingicon.
		if (map.get("isStop") != null) {
			if (map.get("isStop").toString().equals("1")) {
				holder.iv_ridingstate.setImageResource(R.drawable.ridingicon);
			} else {
				holder.iv_ridingstate.setImageResource(R.drawable.iridingicon);
			}
		} else {
			holder.iv_ridingstate.setImageResource(R.drawable.iridingicon);
		}
		// "username" and "post_time" must be present in every map, or toString throws.
		holder.tv1.setText(map.get("username").toString());
		holder.tv2.setText(Utils.DateStringToString(map.get("post_time")
				.toString()));
		holder.av.setVisibility(View.VISIBLE);
		holder.av.setImageResource(R.drawable.pic_loading);
		// The main image is chosen in order: "thumbnail_path", then "image_path", then
		// "googleMapAddress", which is loaded as a full URL. If none is present, the loading
		// placeholder stays.
		if (map.get("thumbnail_path") != null) {
			String imageString = map.get("thumbnail_path").toString();
			holder.av.loadFromUrl(imageString);

		} else if (map.get("image_path") != null) {
			String imageString = map.get("image_path").toString();
			holder.av.loadFromUrl(imageString);
		} else if (map.get("googleMapAddress") != null) {

			holder.av.loadFromFullUrl(map.get("googleMapAddress").toString());
		}

		holder.useravator.setImageResource(R.drawable.avator);
		if (map.get("avatar_path") != null) {
			String imageString = map.get("avatar_path").toString();
			holder.useravator.loadFromUrl(imageString);
			holder.useravator.setScaleType(ImageView.ScaleType.FIT_XY);

		}

		Log.i("Alarm", "serial=" + S.serial);
		Log.i("Alarm", "post_time=" + map.get("post_time").toString());

		// Both start at 0. When isStop is present but not "1", no branch changes them, so the row
		// shows 0.0 and "0:00".
		float speed = 0;
		float totalSportTime = 0;
		if (map.get("isStop") != null) {
			if (map.get("isStop").toString().equals("1")) {
				if (map.get("sportTime") != null) {
					// The guard keeps a zero or negative sportTime out of the divisor. "distance"
					// must then be present, or toString throws.
					if (Float.parseFloat(map.get("sportTime").toString()) > 0) {
						speed = Float.parseFloat(map.get("distance").toString())
								/ Float.parseFloat(map.get("sportTime")
										.toString());
					}

					totalSportTime = Float.parseFloat(map.get("sportTime")
							.toString());
				}

			}
		} else {

			if (map.get("sportTime") != null) {
				if (Float.parseFloat(map.get("sportTime").toString()) > 0) {

					// Times of 0.0001 or less give speed 0, which avoids dividing by a near-zero
					// value.
					if (Float.parseFloat(map.get("sportTime").toString()) > 0.0001) {

						speed = Float.parseFloat(map.get("distance")
								.toString())
								/ Float.parseFloat(map.get("sportTime")
										.toString());
					} else {

						speed = 0;
					}
				} else {
					speed = 0;
				}

				totalSportTime = Float.parseFloat(map.get("sportTime")
						.toString());
			} else {

				// No sport time given: use the hours elapsed since the post time
				try {
					Date now = new Date();
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
					// Only the first 16 characters of post_time are parsed, as Shanghai local
					// time, so a shorter string throws from substring. On a ParseException both
					// values stay 0.
					df.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));

					String tmptime = map.get("post_time").toString();
					Date odla_1 = df.parse(tmptime
							.substring(0, 16));

					double quot = now.getTime() - odla_1.getTime();

					// Milliseconds become hours: a post made 90 minutes ago gives 5400000 / 1000 /
					// 3600 = 1.5.
					quot = quot / 1000 / 3600;

					totalSportTime = (float) quot;
					// A post time in the future gives a negative value, which this check sends to
					// speed 0.
					if (totalSportTime > 0.0001) {
						if (map.containsKey("distance")) {

							speed = Float.parseFloat(map.get("distance")
									.toString())
									/ totalSportTime;

						} else {
							speed = 0;
						}
					} else {
						speed = 0;
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}

			}
		}

		// The whole part is hours and the fraction times 60 is minutes, truncated. For example,
		// 2.75 gives "02:45", 1.05 gives "1:03", and 12.5 gives "12:30".
		int hour = (int) totalSportTime;
		double fentmp = totalSportTime - (int) totalSportTime;
		int minute = (int) (fentmp * 60);
		String time = "";

		if (minute > 9) {
			if (hour > 9) {
				time = String.format("%d:%d", hour, minute);

			} else {
				time = String.format("0%d:%d", hour, minute);
			}
		} else {
			if (hour > 9) {
				time = String.format("%d:0%d", hour, minute);
			} else {
				time = String.format("%d:0%d", hour, minute);
			}
		}

		// The strip, both placeholders and the second thumbnail are restored before the image list
		// decides what to hide, because a recycled row may have hidden them.
		holder.ll_live.setVisibility(View.VISIBLE);
		holder.iv_live0.setImageResource(R.drawable.pic_loading);
		holder.iv_live1.setImageResource(R.drawable.pic_loading);
		holder.iv_live1.setVisibility(View.VISIBLE);
		if (map.get("imageList") != null) {
			JSONArray jsonArray;
			try {
				jsonArray = new JSONArray(map.get("imageList").toString());
				if (jsonArray.length() != 0) {
					if (jsonArray.length() > 1) {
						// JSONObject.NULL equals null here. When both entries are real, both
						// thumbnails load. When only one is real, it goes into the first slot and
						// the second slot is hidden. When both are null, the whole strip is
						// hidden. Entries after the second are ignored.
						if (!jsonArray.get(0).equals(null)
								&& !jsonArray.get(1).equals(null)) {
							holder.iv_live0.loadFromUrl(jsonArray
									.getJSONObject(0).getString(
											"thumbnail_path"));
							holder.iv_live1.loadFromUrl(jsonArray
									.getJSONObject(1).getString(
											"thumbnail_path"));
						} else {
							if (!jsonArray.get(0).equals(null)) {
								holder.iv_live0.loadFromUrl(jsonArray
										.getJSONObject(0).getString(
												"thumbnail_path"));
								holder.iv_live1.setVisibility(View.GONE);
							} else {
								if (!jsonArray.get(1).equals(null)) {
									holder.iv_live0.loadFromUrl(jsonArray
											.getJSONObject(1).getString(
													"thumbnail_path"));
									holder.iv_live1.setVisibility(View.GONE);
								} else {
									holder.ll_live.setVisibility(View.GONE);
								}
							}
						}
					} else {
						// Always true here, since the outer checks leave only length 1.
						if (jsonArray.length() == 1) {
							if (!jsonArray.get(0).equals(null)) {
								holder.iv_live0.loadFromUrl(jsonArray
										.getJSONObject(0).getString(
												"thumbnail_path"));

								holder.iv_live1.setVisibility(View.GONE);

							} else {
								holder.ll_live.setVisibility(View.GONE);
							}
						}
					}
				} else {
					holder.ll_live.setVisibility(View.GONE);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			holder.ll_live.setVisibility(View.GONE);
		}
		// Speed and distance are shown with one decimal in the default locale. The fallback
		// distance text "0.00" has two decimals.
		holder.tvspeed.setText(String.format("%.1f", speed));
		holder.tvtime.setText(time);

		if (map.containsKey("distance")) {
			holder.tvdistance.setText(String.format("%.1f",
					Float.parseFloat(map.get("distance").toString())));
		} else {
			holder.tvdistance.setText("0.00");
		}

		return convertView;
	}

}
