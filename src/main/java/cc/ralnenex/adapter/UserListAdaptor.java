/*
 * Renders users from JSON objects and handles follow and unfollow from a button on each row, with
 * behaviour switched by Type. getView binds the fields and stores the user id (tag_i), position
 * (tag_iii) and next action (tag_ii) as view tags. headClickHandler reads id and position to open
 * UserHistoryActivity. onClick reads all three, then either flips the state locally or posts to
 * the server and, on success, updates the button and the backing JSON. The key holding follow
 * state is isrelationid for fans, search and both recommended types, and isFollow for groupuser
 * and follows.
 */
package cc.ralnenex.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.v3.http.adapter.BNVP;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultJSONListener;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.UserHistoryActivity;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.ObservingService;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserListAdaptor extends BaseAdapter implements View.OnClickListener{

	public enum Type {
		fans, follows, search, recommended, groupuser,recommendedForNewUser
	}

	/**
	 * Fixed at construction; besides choosing the follow key, it decides whether row and avatar
	 * taps open the user's history.
	 */
	private Type _type;

	private List<JSONObject> follows;

	private Context context;

	private ProgressDialog progressDialog;

	public UserListAdaptor(Context context, List<JSONObject> follows, Type type) {
		super();
		this.context = context;
		this.follows = follows;
		this._type = type;
	}

	public int getCount() {
		return follows.size();
	}

	public Object getItem(int position) {
		return follows.get(position);
	}

	public long getItemId(int position) {
		try {
			JSONObject item = follows.get(position);
			// A missing or non-numeric id yields 0.
			return item.getLong("id");
		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.user_list_item, null);
			vh.imgHead = (AsynImageView) convertView.findViewById(R.id.imgHead);
			vh.txtName = (TextView) convertView.findViewById(R.id.txtName);
			vh.txtCity = (TextView) convertView.findViewById(R.id.txtCity);
			vh.imgGender = (ImageView) convertView.findViewById(R.id.imgGender);
			vh.txtDesc = (TextView) convertView.findViewById(R.id.txtDesc);
			vh.btnFollow = (Button) convertView.findViewById(R.id.btnUnFollow);
			// The adapter itself handles button clicks; position and user come from the tags set
			// on each bind, so a recycled button stays correct.
			vh.btnFollow.setOnClickListener(this);
			// Listeners are wired only at inflation, which is enough because the type never
			// changes for this adapter.
			if (_type!=Type.recommendedForNewUser)
			{
				vh.imgHead.setOnClickListener(headClickHandler);
				convertView.setOnClickListener(headClickHandler);
			}
			vh.txtUserDetail = (TextView) convertView
					.findViewById(R.id.txtUserDetail);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		try {
			JSONObject user = follows.get(position);
			// The default image is set before the async load so a recycled row does not briefly
			// show another user's avatar.
			vh.imgHead.setImageResource(R.drawable.avator);
			if (user.has("avatar_path")) {
				vh.imgHead.loadFromUrl(user.getString("avatar_path"));
			}

			if (user.has("name"))
				vh.txtName.setText(user.getString("name"));

			if (user.has("sex")) {
				// Compared as a string: "1" shows the boy icon and any other value the girl icon.
				if ("1".equals(user.getString("sex")))
					vh.imgGender.setImageResource(R.drawable.boy);
				else
					vh.imgGender.setImageResource(R.drawable.girl);
			} else {
				vh.imgGender.setImageDrawable(null);
			}

			if (user.has("city")) {
				vh.txtCity.setVisibility(View.VISIBLE);
				vh.txtCity.setText("@"+user.getString("city"));
			} else {
				vh.txtCity.setVisibility(View.GONE);
			}

			if (user.has("description")) {
				vh.txtDesc.setVisibility(View.VISIBLE);
				vh.txtDesc.setText(user.getString("description"));
			} else {
				vh.txtDesc.setVisibility(View.GONE);
			}

			if (user.has("totalDistance")) {
				vh.txtUserDetail.setVisibility(View.VISIBLE);
				// When "totalDistance" is present, a missing "liveCount" or "receivePraiseCount"
				// shows as empty.
				vh.txtUserDetail.setText("骑行里程"
						+ user.getString("totalDistance") + "km 直播数量"
						+ user.optString("liveCount") + " 收到赞"
						+ user.optString("receivePraiseCount"));
			} else {
				vh.txtUserDetail.setVisibility(View.GONE);
			}

			// A true tag_ii means the next click follows and shows the plus icon; false means it
			// unfollows. For example, isrelationid 1 gives the minus icon and false.
			if (_type == Type.fans || _type == Type.search
					|| _type == Type.recommended||_type==Type.recommendedForNewUser) {
				// A missing isrelationid counts as not followed here.
				if (user.has("isrelationid")&&user.getInt("isrelationid") == 1) {
					// 已经关注
					vh.btnFollow.setBackgroundResource(R.drawable.selector_minus);
					vh.btnFollow.setTag(R.id.tag_ii, false);
				}else{
					vh.btnFollow.setBackgroundResource(R.drawable.selector_plus);
					vh
							.btnFollow.setTag(R.id.tag_ii, true);
				}
			} else if (_type == Type.groupuser) {
				// Here only an explicit isFollow of 0 counts as not followed; a missing key shows
				// the minus icon.
				if (user.has("isFollow")&&user.getInt("isFollow") == 0) {
					vh.btnFollow.setBackgroundResource(R.drawable.selector_plus);
					// 关注成员
					vh.btnFollow.setTag(R.id.tag_ii, true);
				} else {
					vh.btnFollow.setTag(R.id.tag_ii, false);
					vh.btnFollow.setBackgroundResource(R.drawable.selector_minus);
				}
			} else if (_type == Type.follows) {
				if (user.has("isFollow")&&user.getInt("isFollow") == 0) {
					vh.btnFollow.setBackgroundResource(R.drawable.selector_plus);
					// 关注成员
					vh.btnFollow.setTag(R.id.tag_ii, true);
				}else {
					vh.btnFollow.setTag(R.id.tag_ii, false);
					vh.btnFollow.setBackgroundResource(R.drawable.selector_minus);
				}
			}

			// getInt throws JSONException if id is missing, and the catch below then skips these
			// tags.
			vh.imgHead.setTag(R.id.tag_i, user.getInt("id"));
			vh.btnFollow.setTag(R.id.tag_iii, position);
			vh.btnFollow.setTag(R.id.tag_i,user.getInt("id"));
			
			// The row's own tags feed headClickHandler when the whole row is tapped.
			convertView.setTag(R.id.tag_i, user.getInt("id"));
			convertView.setTag(R.id.tag_iii, position);
			vh.imgHead.setTag(R.id.tag_iii, position);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return convertView;
	}

	private View.OnClickListener headClickHandler =new View.OnClickListener() { 

		public void onClick(View v) {
			// The casts rely on the Integer tags written in getView.
			int userId = (Integer) v.getTag(R.id.tag_i);
			int position = (Integer) v.getTag(R.id.tag_iii);

			Intent in = new Intent(context, UserHistoryActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("user_id", userId);
			bundle.putInt("position", position);
			in.putExtras(bundle);
			context.startActivity(in);

		}
	};
	public void onClick(final View v) {

		Log.i("Alarm", "onItemClick");
		// Tags are read through toString because getView stores Boolean values in tag_ii while the
		// handlers below store the strings "true" and "false"; parseBoolean accepts both forms.
		Integer userId = Integer.parseInt(v.getTag(R.id.tag_i).toString());
		final int position = Integer.parseInt(v.getTag(R.id.tag_iii).toString());
		String url;
				final boolean followed;
		if (Boolean.parseBoolean(v.getTag(R.id.tag_ii).toString())) {
			url = "services/mobile/user/followsomeone.shtml";
			followed = true;
		} else {
			url = "services/mobile/user/unfollowsomeone.shtml";
			followed = false;
		}
		// For new users no request is sent: the backing JSON and the button flip at once.
		if (_type==Type.recommendedForNewUser)
		{
			try
			{
				Button btn = (Button) v;
				if (followed) {
					follows.get(position).put("isrelationid",1);
					btn.setTag(R.id.tag_ii, "false");
					btn.setBackgroundResource(R.drawable.selector_minus);
				} else {
					follows.get(position).put("isrelationid",0);
					btn.setTag(R.id.tag_ii, "true");
					btn.setBackgroundResource(R.drawable.selector_plus);
				}
				} catch (Exception e) {
					Log.e(this.getClass().toString(), e.toString(), e);
				}
		}else
		{

			// Indeterminate and not cancelable; every path of the listener below dismisses it, on
			// success, on server failure, on a JSON error and on an exception.
			progressDialog = ProgressDialog.show(context, null, followed ? "正在添加关注" : "正在取消关注",
					true, false);
	
			HTTPUtils.httpPost(url, new ResultJSONListener() {
				public void getJSON(JSONObject json) {
					try {
						if (json.getBoolean("success")) {
							// A positive data value is broadcast as the new follow count.
							if (json.has("data")&&json.getInt("data") > 0) {
								ObservingService.postNotification("user_followcount_changed",
										json.getInt("data"));
							}
							// v is the clicked follow button, so its tag and icon are flipped to
							// offer the opposite action next.
							Button btn = (Button) v;
							if (followed) {
								
								btn.setTag(R.id.tag_ii, "false");
								btn.setBackgroundResource(R.drawable.selector_minus);
							} else {
								
								btn.setTag(R.id.tag_ii, "true");
								btn.setBackgroundResource(R.drawable.selector_plus);
							}
							// Writing the state into the backing JSON makes a later rebind show
							// the same icon.
							changeStatus(position, followed);
						} else {
							// The server's message is shown when present, otherwise a generic
							// failure text.
							Toast.makeText(context,
									json.has("message") ? json
											.getString("message") : context
											.getString(R.string.operationfailure),
									Toast.LENGTH_LONG).show();
						}
						progressDialog.dismiss();
					} catch (JSONException e) {
						e.printStackTrace();
						progressDialog.dismiss();
						Toast.makeText(
								context,
								context.getString(R.string.operationfailure),
								Toast.LENGTH_LONG).show();
					}
				}
	
				@Override
				public void getException(Exception ex) {
					super.getException(ex);
					progressDialog.dismiss();
					Toast.makeText(
							context,
							context.getString(R.string.operationfailure),
							Toast.LENGTH_LONG).show();
				}
	
			}, new BNVP("id", "" + userId));
		
		}
		

	}

	private void changeStatus(int position,boolean followed) {
		// If the list has shrunk since the click, the update is skipped.
		if( position <follows.size() ) {
			final JSONObject user = follows.get(position);
			try {
				if (_type == Type.fans || _type == Type.search
						|| _type == Type.recommended||_type==Type.recommendedForNewUser) {
					// followed true stores 1 and false stores 0, matching what getView checks.
					user.put("isrelationid", (followed ? 1 : 0));
				} else if (_type == Type.groupuser) {
					user.put("isFollow", (followed ? 1 : 0));
				} else if (_type == Type.follows) {
					user.put("isFollow", (followed ? 1 : 0));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	class ViewHolder {
		AsynImageView imgHead;
		TextView txtName;
		TextView txtCity;
		ImageView imgGender;
		TextView txtDesc;
		TextView txtUserDetail;
		Button btnFollow;
	}
}
