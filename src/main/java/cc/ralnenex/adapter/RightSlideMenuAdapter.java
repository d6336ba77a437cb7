/*
 * Turns a list of string-keyed maps into rows that show each user's name, distance, sex icon,
 * avatar and online badge, plus two buttons that open other screens for that user. getView
 * inflates the row layout only when no recycled view is passed in, and keeps the child views in a
 * ViewHolder stored as the view's tag. On every call it resets the row to defaults and then
 * rebinds it from the map at that position, so a recycled row never keeps the previous user's
 * state. setSelectItem stores one position that is painted green, but only rows bound after the
 * call show the change.
 */
package cc.ralnenex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.TalkActivity;
import cc.ralnenex.mobile.UserHistoryActivity;
import cc.ralnenex.utils.AsynImageView;

import java.util.List;
import java.util.Map;

public class RightSlideMenuAdapter extends BaseAdapter {
	Context mContent = null;
	List<Map<String, Object>> listdataArray = null;
	/**
	 * When true, the username view is set to GONE in every row. Only the three-argument
	 * constructor can set it.
	 */
	Boolean isMiniMode = false;
	/**
	 * Positions start at 0, so -1 means that no row is highlighted.
	 */
	private int selectItem = -1;

	public RightSlideMenuAdapter(Context con, List<Map<String, Object>> mlist) {
		mContent = con;
		listdataArray = mlist;
	}

	public RightSlideMenuAdapter(Context con, List<Map<String, Object>> mlist,
			Boolean isminiMode) {
		isMiniMode = isminiMode;
		mContent = con;
		listdataArray = mlist;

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

	/**
	 * Holds the looked-up child views, so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		TextView username;
		TextView distance;
		ImageView sexstate;
		AsynImageView useravator;
		ImageView onlinestate;
		ImageView btn_enteruserdetail, btn_talktouser;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContent).inflate(
					R.layout.rounddetail_listitem_rightslide, null);
			holder.username = (TextView) convertView
					.findViewById(R.id.username);
			holder.distance = (TextView) convertView
					.findViewById(R.id.distance);
			holder.sexstate = (ImageView) convertView
					.findViewById(R.id.iv_sex);
			holder.useravator = (AsynImageView) convertView
					.findViewById(R.id.useravator);
			holder.onlinestate = (ImageView) convertView
					.findViewById(R.id.onlinestate);
			holder.btn_enteruserdetail = (ImageView) convertView
					.findViewById(R.id.btn_enter);
			holder.btn_talktouser = (ImageView) convertView
					.findViewById(R.id.btn_talk);

			// The tag is what lets the recycled-view branch below get the holder back.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Map<String, Object> map = listdataArray
				.get(position);

		if (!isMiniMode) {
			holder.username.setVisibility(View.VISIBLE);
			holder.username.setText(map.get("name").toString());
		} else {
			holder.username.setVisibility(View.GONE);

		}

		// "id" must be present and parse as an int, or this throws. It is final so both click
		// listeners can capture it.
		final int userId = Integer.parseInt(map.get("id").toString());
		// Listeners are replaced on every bind, so a recycled row opens the screen for its current
		// user rather than for the user it showed before.
		holder.btn_enteruserdetail
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent in = new Intent(mContent,
								UserHistoryActivity.class);
						Bundle bundle = new Bundle();
						// The history screen gets the id as an int under "user_id". The talk
						// screen below gets it as a string under "targetid".
						bundle.putInt("user_id", userId);
						in.putExtras(bundle);
						mContent.startActivity(in);

					}
				});
		// "name" is read here even in mini mode, so every map must contain it.
		final String user_name = map.get("name").toString();
		holder.btn_talktouser.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent in = new Intent(mContent,
						TalkActivity.class);
				Bundle bundle = new Bundle();
				Log.i("Alarm","user_id="+userId);
				bundle.putString("targetid", userId+"");
				bundle.putString("targetusername", user_name);
				bundle.putBoolean("isTeamMessage", false);
				in.putExtras(bundle);
				// REORDER_TO_FRONT brings an existing TalkActivity instance forward instead of
				// stacking a new one.
				in.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				// 启动Activity并将Bundle对象传入  
				mContent.startActivity(in);

			}
		});

		// Defaults are the placeholder avatar, a visible offline badge and the boy icon. The
		// branches below only override them.
		holder.useravator.setImageResource(R.drawable.avator);
		holder.onlinestate.setVisibility(View.VISIBLE);
		holder.onlinestate.setBackgroundResource(R.drawable.around_offline);

		holder.sexstate.setBackgroundResource(R.drawable.boy);
		if (map.containsKey("sex")) {
			// Only a sex value of "2" selects the girl icon. Any other value, or no key, keeps the
			// boy icon.
			if (map.get("sex").toString().equals("2")) {
				holder.sexstate.setBackgroundResource(R.drawable.girl);
			}
		}
		// Fractional metres are dropped by the int cast, e.g. "152.8" shows "152m". Without the
		// key the text view is cleared.
		if (map.containsKey("distance")) {

			holder.distance.setText(String.valueOf(((int) Float
					.parseFloat(map.get("distance").toString())))
					+ "m");
		} else {
			holder.distance.setText("");
		}
		// There are four outcomes. With an avatar and isonline 1, the image loads in colour and
		// the badge shows online. With an avatar and any other isonline value, it loads gray and
		// shows offline. With an avatar and no isonline key, it loads in colour and the badge is
		// hidden. Without an avatar, the placeholder stays and the badge follows isonline, or is
		// hidden when that key is absent.
		if (map.get("avatar_path") != null) {
			String imageString = map.get("avatar_path").toString();
			if (map.containsKey("isonline")) {
				if (Integer.parseInt(map.get("isonline").toString()) == 1) {
					holder.useravator.loadFromUrl(imageString);
					holder.onlinestate.setBackgroundResource(R.drawable.around_online);
				} else {
					holder.useravator.loadFromUrlGray(imageString);
					holder.onlinestate.setBackgroundResource(R.drawable.around_offline);
				}
			} else {
				holder.onlinestate.setVisibility(View.INVISIBLE);
				holder.useravator.loadFromUrl(imageString);
			}
		} else {
			if (map.containsKey("isonline")) {
				if (Integer.parseInt(map.get("isonline").toString()) == 1) {
					holder.onlinestate
							.setBackgroundResource(R.drawable.around_online);
				} else {
					holder.onlinestate
							.setBackgroundResource(R.drawable.around_offline);
				}
			} else {
				holder.onlinestate.setVisibility(View.INVISIBLE);
			}

		}
		// Rows are bound one at a time, so the green background must be cleared explicitly on
		// every other row, including recycled ones.
		if (position == selectItem) {
			convertView.setBackgroundColor(mContent.getResources().getColor(
					R.color.appgreen));
		} else {
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}

		return convertView;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

}
