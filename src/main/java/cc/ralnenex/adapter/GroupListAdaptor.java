/*
 * Lists groups held as JSON objects, each with an avatar, a name, a bulletin and a join or quit
 * button. getView stores data on views as tags: the group id under tag_i, the action the next tap
 * performs under tag_ii, and the row position under tag_iii. Tapping the avatar or the row opens
 * GroupUserActivity with the id. Tapping the button goes to onClick, which posts a join or quit
 * request. On success it updates both the button and the stored JSON object, so later rebinds show
 * the new state.
 */
package cc.ralnenex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.v3.http.adapter.BNVP;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultJSONListener;
import cc.ralnenex.mobile.GroupUserActivity;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupListAdaptor extends BaseAdapter implements
		View.OnClickListener {

	private Context context;

	private List<JSONObject> follows;

	public GroupListAdaptor(Context cxt, List<JSONObject> fs) {
		context = cxt;
		follows = fs;
	}

	@Override
	public int getCount() {
		return follows.size();
	}

	@Override
	public Object getItem(int position) {
		return follows.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Falls back to 0 when the object has no numeric "id".
		long id = 0;
		try {
			id = follows.get(position).getLong("id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return id;
	}

	private View.OnClickListener headClickHandler = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The cast to Integer works because getView stores the boxed result of getInt under
			// tag_i.
			int groudId = (Integer) v.getTag(R.id.tag_i);
			Intent in = new Intent(context, GroupUserActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("groudId", groudId);
			in.putExtras(bundle);
			context.startActivity(in);

		}

	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder vh = null;
		// The adapter itself is attached as the button listener once per inflated row. It reads
		// everything it needs from tags, so recycled rows need no new listener.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.group_list_item, null);
			vh.imgHead = (AsynImageView) convertView.findViewById(R.id.imgHead);
			vh.txtName = (TextView) convertView.findViewById(R.id.txtName);
			vh.txtDesc = (TextView) convertView.findViewById(R.id.txtDesc);

			vh.btnFollow = (Button) convertView.findViewById(R.id.btnUnFollow);
			vh.btnFollow.setOnClickListener(this);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		try {
			JSONObject user = follows.get(position);

			// The avatar is reset to the placeholder first; otherwise a recycled row would show
			// the previous group's picture until the remote load finishes.
			vh.imgHead.setImageResource(R.drawable.avator);
			if (user.has("avatar_path"))
				vh.imgHead.loadFromUrl(user.getString("avatar_path"));
			if (user.has("name"))
				vh.txtName.setText(user.getString("name"));
			else
				vh.txtName.setText("");
			if (user.has("bulletin"))
				vh.txtDesc.setText(user.getString("bulletin"));
			else
				vh.txtDesc.setText("");

			// tag_ii holds what a tap should do next. For example, isJoin 1 stores false, shows
			// the minus background, and a tap then quits.
			if (user.has("isJoin") && user.getInt("isJoin") == 1) {
				vh.btnFollow.setTag(R.id.tag_ii, Boolean.valueOf(false));// 是否加入
				vh.btnFollow.setBackgroundResource(R.drawable.selector_minus);
			} else {
				vh.btnFollow.setBackgroundResource(R.drawable.selector_plus);
				vh.btnFollow.setTag(R.id.tag_ii, Boolean.valueOf(true));// 是否加入
			}
			// "id" is read with getInt, so if it is missing the JSONException skips the remaining
			// tag and listener setup for this row.
			vh.imgHead.setTag(R.id.tag_i, user.getInt("id"));
			convertView.setTag(R.id.tag_i, user.getInt("id"));
			vh.imgHead.setOnClickListener(headClickHandler);
			convertView.setOnClickListener(headClickHandler);

			// The position lets onClick find this row's JSON object again when the response
			// arrives.
			vh.btnFollow.setTag(R.id.tag_iii, position);
			vh.btnFollow.setTag(R.id.tag_i, user.getInt("id"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return convertView;
	}

	class ViewHolder {
		AsynImageView imgHead;
		TextView txtName;
		TextView txtDesc;
		Button btnFollow;
	}

	@Override
	public void onClick(final View v) {

		// Tags are read through toString because tag_ii may hold a Boolean set by getView or a
		// String set by the success callback, and parseBoolean treats both alike.
		Integer teamId = Integer.parseInt(v.getTag(R.id.tag_i).toString());
		final int position = Integer.parseInt(v.getTag(R.id.tag_iii)
				.toString());
		final boolean follow = Boolean.parseBoolean(v.getTag(R.id.tag_ii)
				.toString());
		final boolean z = follow;
		// The relative endpoint path is completed by the action: join when follow is true, quit
		// otherwise.
		String url = "services/mobile/team/";
		if (follow) {
			url += "joinTeam.shtml";
		} else
			url += "quitTeam.shtml";

		HTTPUtils.httpPost(url, new ResultJSONListener() {

			@Override
			public void getException(Exception ex) {
				super.getException(ex);
				Toast.makeText(context,
						context.getString(R.string.operationfailure),
						Toast.LENGTH_LONG).show();
			}

			@Override
			public void getJSON(JSONObject json) {
				try {
					// On success the button and the row's object are changed in place without
					// notifyDataSetChanged. "isJoin" is written as well so that the next getView
					// draws the same state.
					if (json.getBoolean("success")) {
						JSONObject user = follows.get(position);

						Button btn = (Button) v;
						if (follow) {
							follows.get(position).put("unfollowed", false);
							// Storing the opposite action here means the next tap on the same
							// button reverses this one.
							btn.setTag(R.id.tag_ii, "false");
							btn.setBackgroundResource(R.drawable.selector_minus);
						} else {
							follows.get(position).put("unfollowed", true);
							btn.setTag(R.id.tag_ii, "true");
							btn.setBackgroundResource(R.drawable.selector_plus);
						}
						user.put("isJoin", z ? 1 : 0);

					} else {
						// When the server reports failure, its "message" is shown if present,
						// otherwise the generic failure text.
						Toast.makeText(
								context,
								json.has("message") ? json
										.getString("message") : context
										.getString(R.string.operationfailure),
								Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(context,
							context.getString(R.string.operationfailure),
							Toast.LENGTH_LONG).show();
				}
			}
		}, new BNVP("teamId", "" + teamId));
	}
}
