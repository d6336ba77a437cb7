/*
 * Lists users as JSON objects, with a follow toggle button on each row. getView stores the row
 * position, the "unfollowed" flag and the user id as tags on the button, and the adapter itself
 * listens to every button. onClick reads those tags and posts to the follow or unfollow service.
 * On success it flips the flag in the shared list and swaps the button icon.
 */
package cc.ralnenex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.v3.http.adapter.BNVP;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultJSONListener;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BikeListAdaptor extends BaseAdapter implements View.OnClickListener {
	private List<JSONObject> follows;
	private Context context;

	public BikeListAdaptor(Context cxt, List<JSONObject> fs) {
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
		long l = 0;
		try {
			// Falls back to 0 when "id" is missing or not a long.
			l = follows.get(position).getLong("id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return l;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.user_list_item, null);
			vh.imgHead = (AsynImageView) convertView.findViewById(R.id.imgHead);
			vh.txtName = (TextView) convertView.findViewById(R.id.txtName);
			vh.btnAdd = (ImageView) convertView.findViewById(R.id.btnUnFollow);
			// One listener serves every row, so a row's data reaches it only through the tags set
			// below, which are rewritten whenever the view is recycled.
			vh.btnAdd.setOnClickListener(this);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		try {
			JSONObject user = follows.get(position);
			vh.btnAdd.setTag(R.id.tag_iii, position);
			vh.btnAdd.setTag(R.id.tag_ii, user.optBoolean("unfollowed"));
			// getInt throws when "id" is missing or not numeric, and the catch then skips the
			// avatar and name binding below.
			vh.btnAdd.setTag(R.id.tag_i, user.getInt("id"));
			vh.imgHead.setImageResource(R.drawable.avator);
			if (user.has("image_path")) {
				vh.imgHead.loadFromUrl(user.getString("image_path"));
			}
			if (user.has("name")) {
				vh.txtName.setText(user.getString("name"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}

	class ViewHolder {
		AsynImageView imgHead;
		TextView txtName;
		ImageView btnAdd;
	}

	@Override
	public void onClick(final View v) {
		Integer userId = Integer.parseInt(v.getTag(R.id.tag_i).toString());
		final int position = Integer.parseInt(v.getTag(R.id.tag_iii).toString());
		String url = "";
		final boolean z = Boolean.parseBoolean(v.getTag(R.id.tag_ii).toString());
		// A true "unfollowed" flag means the user is not followed now, so the click follows them;
		// false unfollows.
		if (z) {
			url = "services/mobile/user/followsomeone.shtml";
		} else {
			url = "services/mobile/user/unfollowsomeone.shtml";
		}
		HTTPUtils.httpPost(url, new ResultJSONListener() {

			@Override
			public void getJSON(JSONObject json) {
				try {
					if (json.getBoolean("success")) {
						ImageView btn = (ImageView) v;
						// Updates the list entry as well as the icon, so the next getView for this
						// row writes the new flag into the button's tag.
						if (z) {
							follows.get(position).put("unfollowed", false);
							btn.setBackgroundResource(R.drawable.minus);
						} else {
							follows.get(position).put("unfollowed", true);
							btn.setBackgroundResource(R.drawable.plus);
						}
					} else {
						// Shows the server's "message" when present, else the generic failure
						// string.
						Toast.makeText(
								context,
								json.has("message") ? json.getString("message") : context
										.getString(R.string.operationfailure), Toast.LENGTH_LONG)
								.show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(context, context.getString(R.string.operationfailure),
							Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void getException(Exception ex) {
				super.getException(ex);
				Toast.makeText(context, context.getString(R.string.operationfailure),
						Toast.LENGTH_LONG).show();
			}
		}, new BNVP("id", "" + userId));
	}

}
