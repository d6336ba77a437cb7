/*
 * Lets the user choose between publishing publicly or to one of their own clubs, then returns that
 * choice to the caller. A "club_id" extra preselects a club. onCreate sets the mode, initView
 * wires the two mode rows and the club list and starts the load, and initMyDate fills the list and
 * marks the preselected club or else the first one. sel_club_id, sel_position and club_name hold
 * the shared selection, updated by loading and by row taps. The right nav button reads them and
 * returns them with RESULT_OK.
 */
package cc.ralnenex.v3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cc.ralnenex.entity.gson.Club;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClubSelectActivity extends BaseActivity {
	/**
	 * -1 means no club is chosen; sel_position is an index into list_all.
	 */
	private int sel_club_id = -1;
	private int sel_position = -1;

	private ListView lv_all;

	private ClubAdaptor allAdapter;
	private List<Club> list_all;

	/**
	 * true means public mode and false means club mode; it is flipped by the two mode rows and
	 * forced to true when the user has no clubs.
	 */
	private boolean isSelToPub = true;
	private String club_name = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupselect);
		if (getIntent() != null && getIntent().hasExtra("club_id")) {
			sel_club_id = getIntent().getIntExtra("club_id", -1);
			// Only a positive id selects club mode; 0 or -1 keep public mode.
			if (sel_club_id > 0)
				isSelToPub = false;
			else
				isSelToPub = true;
		} else {
			isSelToPub = true;
		}
		// initView must run after the mode is decided, because it sets the first visibility from
		// isSelToPub.
		initView();
		initNav();
	}

	private void initNav(){
		((TextView) findViewById(R.id.nav_left)).setText(String.valueOf(RalnenexApplication.getAppContext().getResources().getString(R.string.ClubSelectActivity_1)));
		((TextView) findViewById(R.id.nav_left)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		((TextView) findViewById(R.id.nav_center)).setText(String.valueOf(RalnenexApplication.getAppContext().getResources().getString(R.string.ClubSelectActivity_2)));
		((TextView) findViewById(R.id.nav_right)).setText(String.valueOf(RalnenexApplication.getAppContext().getResources().getString(R.string.ClubSelectActivity_3)));
		((TextView) findViewById(R.id.nav_right)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent it=new Intent();
				// club_id and club_name are sent even in public mode, holding the last club
				// selection.
				it.putExtra("pub", isSelToPub);
				it.putExtra("club_id", sel_club_id);
				it.putExtra("club_name",club_name);
				setResult(RESULT_OK, it);
				finish();
			}
		});
	}
	private void initView() {
		list_all = new ArrayList<Club>();
		lv_all = (ListView) findViewById(R.id.lv_all);
		if (!isSelToPub) {
			findViewById(R.id.iv_pub).setVisibility(View.INVISIBLE);
			findViewById(R.id.iv_club).setVisibility(View.VISIBLE);
			lv_all.setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.iv_pub).setVisibility(View.VISIBLE);
			findViewById(R.id.iv_club).setVisibility(View.INVISIBLE);
			lv_all.setVisibility(View.INVISIBLE);
		}

		findViewById(R.id.rl_club).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				isSelToPub = false;
				findViewById(R.id.iv_pub).setVisibility(View.INVISIBLE);
				findViewById(R.id.iv_club).setVisibility(View.VISIBLE);

				lv_all.setVisibility(View.VISIBLE);
			}
		});
		findViewById(R.id.rl_pub).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				isSelToPub = true;
				findViewById(R.id.iv_pub).setVisibility(View.VISIBLE);
				findViewById(R.id.iv_club).setVisibility(View.INVISIBLE);
				lv_all.setVisibility(View.INVISIBLE);

			}
		});
		allAdapter = new ClubAdaptor(this, list_all);

		lv_all.setAdapter(allAdapter);

		lv_all.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The previous mark is cleared first so at most one club is shown as selected.
				if(sel_position >= 0) {
					list_all.get(sel_position).setSelect(false);
				}
				// The Club comes from the tag that ClubAdaptor.getView puts on each row.
				Club club = (Club) view.getTag(R.id.tag_i);
				club.setSelect(true);
				// l is ClubAdaptor's item id, which equals the position, so it can index list_all.
				sel_position = (int) l;
				sel_club_id = club.getId();
				club_name = club.getName();
				allAdapter.notifyDataSetChanged();
			}
		});
		loadMyData();
	}

	private void loadMyData() {
		// Asks for up to 100 of the user's own teams in a single page, with no further paging.
		HTTPUtils.httpPost("services/mobile/team/searchAllTeam.shtml", new ResultJSONListener() {

					@Override
					public void getJSON(JSONObject json) {
						try {
							// A missing "success" key throws and is only logged, and a false value
							// leaves the list empty.
							if (json.getBoolean("success")) {
								initMyDate(json);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void getException(Exception ex) {
						super.getException(ex);
						// A network failure closes the screen without setting a result.
						finish();
					}
				}, new BasicNameValuePair("page", "1"),
				new BasicNameValuePair("rows", "100"),
				new BasicNameValuePair("isSearchMyself", "myTeam"));
	}

	private void initMyDate(JSONObject json) {
		try {
			if (json.has("data")) {
				JSONArray ja = json.getJSONArray("data");
				// With no clubs, public mode is forced, the club id is reset and the whole club
				// row is hidden.
				if(ja==null || ja.length()==0){
					isSelToPub = true;
					sel_club_id = -1;
					findViewById(R.id.iv_pub).setVisibility(View.VISIBLE);
					findViewById(R.id.iv_club).setVisibility(View.INVISIBLE);
					lv_all.setVisibility(View.INVISIBLE);
					findViewById(R.id.rl_club).setVisibility(View.INVISIBLE);
					return;
				}
				findViewById(R.id.rl_club).setVisibility(View.VISIBLE);
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					Club club = new Club();
					club.setName(jo.optString("name", ""));
					club.setId(jo.optInt("id", -1));
					// Matching the preselected id records its index as sel_position, so the click
					// handler can clear its mark later.
					if(sel_club_id > 0 && sel_club_id == club.getId()){
						sel_position = i;
						club.setSelect(true);
						club_name = club.getName();
						sel_club_id = club.getId();
					}else {
						club.setSelect(false);
					}
					list_all.add(club);
				}

				// When no loaded club matched the preselected id, the first club is selected by default.
				if(sel_position < 0){
					sel_position = 0;
					sel_club_id = list_all.get(0).getId();
					club_name = list_all.get(0).getName();
					list_all.get(0).setSelect(true);
				}

				allAdapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Adapter drawing each Club's name with a check icon when it is selected. getItemId returns
	 * the position, and each row is tagged with its Club under R.id.tag_i for the click handler.
	 */
	public class ClubAdaptor extends BaseAdapter {
		private List<Club> _list;
		private Context context;

		public ClubAdaptor(Context context, List<Club> list) {
			this.context = context;
			this._list = list;
		}

		@Override
		public int getCount() {
			return _list.size();
		}

		@Override
		public Object getItem(int position) {
			return _list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_tag, null);
				holder.name = (TextView) convertView.findViewById(R.id.tv_name);
				holder.iv_State = (ImageView) convertView.findViewById(R.id.iv_state);
				// The holder goes in the view's plain tag and the Club goes under the keyed tag,
				// so the two do not overwrite each other.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Club club = _list.get(position);
			holder.name.setText(club.getName());
			convertView.setTag(R.id.tag_i, club);
			// Hidden on every bind because rows are recycled; otherwise a reused view would keep
			// another club's check.
			holder.iv_State.setVisibility(View.INVISIBLE);
			if(club.isSelect()){
				holder.iv_State.setVisibility(View.VISIBLE);
				holder.iv_State.setImageResource(R.drawable.btn_choose);
			}
			return convertView;
		}

		class ViewHolder {
			TextView name;
			ImageView iv_State;
		}
	}
}
