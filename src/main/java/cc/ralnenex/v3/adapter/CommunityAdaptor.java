/*
 * Shows a mixed feed of JSON items, each with a "type" field and a nested "event", "route" or
 * "topic" object, using one of three row layouts. getItemViewType maps the type string to a layout
 * index, and getView either inflates that layout into a new holder or reuses the holder stored on
 * the recycled view. It then copies the fields that are present into the holder and attaches a
 * click listener to the row's rl_main container, which opens the event, run-route or article
 * screen with that item's id. JSON errors are printed, and binding stops at the failing field.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.article.ArticleActivity;
import cc.ralnenex.v3.activity.event.detail.EventDetailActivity;
import cc.ralnenex.v3.activity.sport.detail.RunDetailNewActivity;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityAdaptor extends BaseAdapter {
	/**
	 * The backing list is kept as passed in; getCount and getView index straight into it.
	 */
	List<JSONObject> ls;
	Context mContext;
	
	TextView tex;
	LinearLayout linearLayout = null;
	/**
	 * Assigned in getView each time a new row has to be inflated.
	 */
	LayoutInflater inflater;
	
	/**
	 * Must match the three TYPE_ constants, since the list only recycles views between rows whose
	 * getItemViewType values fall within this count.
	 */
	final int VIEW_TYPE = 3; 
    final int TYPE_EVENT = 0; 
    final int TYPE_ROUTE = 1; 
    final int TYPE_TOPIC = 2; 

	public CommunityAdaptor(Context context,List<JSONObject> ls) {
		this.ls = ls;
		
		mContext = context;
	}

	@Override
	public int getCount() {
		return ls.size();
	}

	@Override
	public Object getItem(int position) {
		return ls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override 
    public int getViewTypeCount() { 
        return VIEW_TYPE; 
    } 
    @Override 
    public int getItemViewType(int position) { 
        // Starts at 2, so a missing "type" key, which throws JSONException, and any unknown value
        // both fall back to the topic layout.
        int type = 2; 
        try {
        	String jsonobject2 = ls.get(position).getString("type");
        	if(jsonobject2.equals("event"))        	//活動
    			type = 0;
    		else if(jsonobject2.equals("route"))	//線路
    			type = 1;
    		else									//專題
    			type = 2;
		} catch (JSONException e) {
			e.printStackTrace();
		}
        return type;
    }
	// 类ViewHolder获得对Item的组件的管理
	public class ViewHolder1 {
		TextView title;													//標題
		TextView begin_time;											//時間
		TextView userCount;												//參加人數
		TextView commentCount;											//評論人數
		TextView attentionCount;										//關注人數
		TextView username;												//姓名
		TextView address;												//地點
		RelativeLayout rl_main;
	}
	/**
	 * Holder for route rows; aiv_map shows the route thumbnail.
	 */
	public class ViewHolder2 {
		TextView name;													//名字
		TextView create_date;											//時間
		TextView ava_speed;												//平均速度
		TextView distance;												//全程距離
		TextView sport_time;											//運動時間
		TextView weather;												//天氣
		AsynImageView aiv_map;
		RelativeLayout rl_main;
	}
	/**
	 * Holder for topic rows; iv_corner is shown or hidden together with iv_photo.
	 */
	public class ViewHolder3 {
		TextView content;												//內容
		TextView reply_count;											//回復數
		TextView topic;													//話題
		TextView btn_board;												//版塊;默認是隱藏的
		AsynImageView iv_photo;											//照片;
		ImageView iv_corner;
		RelativeLayout rl_main;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder1 viewHolder1 = null;
		ViewHolder2 viewHolder2 = null;
		ViewHolder3 viewHolder3 = null;
		// Computed once and used both to choose which holder to create or cast and to choose the
		// binding branch; a recycled view always comes from the same view type, so the tag cast
		// matches.
		final int type = getItemViewType(position);
		if (convertView == null) {
			// Inflating with the parent and attachToRoot false gives the row the parent's layout
			// params without adding it to the parent.
			inflater = LayoutInflater.from(mContext);
			switch (type) {
			case TYPE_EVENT :
				convertView = inflater.inflate(R.layout.item_community_event, parent, false);
				viewHolder1 = new ViewHolder1();
				viewHolder1.title = (TextView) convertView.findViewById(R.id.tv_title);
				viewHolder1.begin_time = (TextView) convertView.findViewById(R.id.tv_begin_time);
				viewHolder1.userCount = (TextView) convertView.findViewById(R.id.tv_signup);
				viewHolder1.commentCount = (TextView) convertView.findViewById(R.id.commentCount);
				viewHolder1.attentionCount = (TextView) convertView.findViewById(R.id.attentionCount);
				viewHolder1.username = (TextView) convertView.findViewById(R.id.tv_username);
				viewHolder1.address = (TextView) convertView.findViewById(R.id.address);
				viewHolder1.rl_main = (RelativeLayout) convertView.findViewById(R.id.rl_top);
				
				convertView.setTag(viewHolder1);
				break;
			case TYPE_ROUTE :
				convertView = inflater.inflate(R.layout.item_community_route, parent, false);
				viewHolder2 = new ViewHolder2();
				viewHolder2.name = (TextView) convertView.findViewById(R.id.tv_title);
				viewHolder2.create_date = (TextView) convertView.findViewById(R.id.tv_begin_time);
				viewHolder2.ava_speed = (TextView) convertView.findViewById(R.id.tv_avaspeed);
				viewHolder2.distance = (TextView) convertView.findViewById(R.id.tv_distance);
				viewHolder2.sport_time = (TextView) convertView.findViewById(R.id.tv_time);
				viewHolder2.weather = (TextView) convertView.findViewById(R.id.tv_weather);
				viewHolder2.rl_main = (RelativeLayout) convertView.findViewById(R.id.rl_top);
				
				viewHolder2.aiv_map = (AsynImageView) convertView
						.findViewById(R.id.aiv_map);
				convertView.setTag(viewHolder2);
				break;
			case TYPE_TOPIC :
				convertView = inflater.inflate(R.layout.item_community_topic, parent, false);
				viewHolder3 = new ViewHolder3();
				viewHolder3.content = (TextView) convertView.findViewById(R.id.tv_content);
				viewHolder3.topic = (TextView) convertView.findViewById(R.id.tv_topic);
				viewHolder3.iv_photo  = (AsynImageView) convertView.findViewById(R.id.iv_photo);
				viewHolder3.reply_count  = (TextView) convertView.findViewById(R.id.tv_reply_count);
				viewHolder3.iv_corner  = (ImageView) convertView.findViewById(R.id.iv_corner);
				viewHolder3.rl_main = (RelativeLayout) convertView.findViewById(R.id.rl_top);
				
				viewHolder3.btn_board  = (TextView) convertView.findViewById(R.id.btn_board);
				convertView.setTag(viewHolder3);
				break;
			}
		} else {
			switch (type) {
			case TYPE_EVENT :
				viewHolder1 = (ViewHolder1)convertView.getTag();
				break;
			case TYPE_ROUTE :
				viewHolder2 = (ViewHolder2) convertView.getTag();
				break;
			case TYPE_TOPIC :
				viewHolder3 = (ViewHolder3)convertView.getTag();
				break;
			}
		}
		
		JSONObject object = ls.get(position);
		//根據不同的類型進行數據顯示
		switch (type) {
		case TYPE_EVENT :
			try {
				// If "event" is missing, getJSONObject throws and the catch leaves the row with
				// whatever a recycled view last showed.
				JSONObject jsonobject = object.getJSONObject("event");
				if(jsonobject.has("title"))
					viewHolder1.title.setText(jsonobject.getString("title"));
				if(jsonobject.has("begin_time"))
					viewHolder1.begin_time.setText(Utils.DateStringToString(jsonobject.getString("begin_time")));
				if(jsonobject.has("userCount"))
					viewHolder1.userCount.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.CommunityAdaptor_1)+jsonobject.getString("userCount"));
				if(jsonobject.has("commentCount"))
					viewHolder1.commentCount.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.CommunityAdaptor_2)+jsonobject.getString("commentCount"));
				// The attention count is always shown as 0, whatever the item contains.
				viewHolder1.attentionCount.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.CommunityAdaptor_3)+"0");
				// Stays -1 when there is no "user", so iseditable is false unless the current
				// user's id is also -1.
				int user_id = -1;
				if(jsonobject.has("user")){
					JSONObject user = jsonobject.getJSONObject("user");
					viewHolder1.username.setText(user.getString("name"));
					user_id = user.getInt("id");
				}
				if(jsonobject.has("address"))
					viewHolder1.address.setText(jsonobject.getString("address"));
				// Final copies are captured by the listener; it is replaced on every bind, so a
				// recycled row opens the item it currently shows.
				final int eventid = jsonobject.getInt("id");
				final boolean iseditable = user_id == User.single.getId();
				viewHolder1.rl_main.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext,EventDetailActivity.class);
						
						intent.putExtra("eventid", eventid+"");
						// Sent as a boolean extra together with the event id as a String.
						intent.putExtra("iseditable", iseditable);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						mContext.startActivity(intent);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case TYPE_ROUTE :
			try {
				JSONObject jsonobject = object.getJSONObject("route");
				// The title is written only when both "name" and "user" exist, as "user name:route
				// name".
				if( jsonobject.has("name") && jsonobject.has("user")){
					JSONObject user = jsonobject.getJSONObject("user");
					viewHolder2.name.setText(user.getString("name")+":"+jsonobject.getString("name"));
				}
				if(jsonobject.has("create_date"))
					viewHolder2.create_date.setText(Utils.DateStringToString(jsonobject.getString("create_date")));
				if(jsonobject.has("distance") && jsonobject.has("sportTime")){
					double distance = jsonobject.getDouble("distance");
					double sport_time = jsonobject.getDouble("sportTime");
					// sportTime is treated as hours, so distance 10 and sportTime 0.5 give 20 km/h
					// before S.formatStr1 formats it; a sportTime of 0 gives an Infinity or NaN
					// double, not an exception.
					viewHolder2.ava_speed.setText(String.format(Locale.CHINA, S.formatStr1, distance/sport_time)+"km/h");
					viewHolder2.distance.setText(String.format(Locale.CHINA, S.formatStr2, distance)+"km");
					// The hours are the whole part and the minutes are the fraction times 60,
					// truncated: 1.75 gives hour 1 and minute 45, shown as "01:45", with values
					// below 10 padded to two digits.
					int hour = (int)(sport_time);
					int minute = (int)(sport_time*60-hour*60);
					viewHolder2.sport_time.setText((hour>9?hour:"0"+hour)+":"+(minute>9?minute:"0"+minute));
				}
				// Hidden first so a recycled row without a thumbnail does not show the previous
				// map.
				viewHolder2.aiv_map.setVisibility(View.INVISIBLE);
				if(jsonobject.has("thumbnail_path")){
					viewHolder2.aiv_map.setVisibility(View.VISIBLE);
					viewHolder2.aiv_map.loadFromUrl(jsonobject.getString("thumbnail_path"));
				}
				int user_id = -1;
				if(jsonobject.has("user")){
					JSONObject user = jsonobject.getJSONObject("user");
					user_id = user.getInt("id");
				}
				// The route id is read as a String and passed unchanged as "routeid".
				final String route_id = jsonobject.getString("id");
				final boolean iseditable = user_id == User.single.getId();
				viewHolder2.rl_main.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Repeated taps within the Utils fast-click window are ignored, so only
						// one detail screen opens.
						if (Utils.isFastDoubleClick()) {
							return;
						}
						Bundle bundle = new Bundle();
						
						Intent intent = new Intent(mContext,RunDetailNewActivity.class);
						bundle.putString("routeid", route_id);
						bundle.putBoolean("mylive", iseditable);
						intent.putExtras(bundle);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						mContext.startActivity(intent);
					}
				});
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case TYPE_TOPIC :
			try {
				JSONObject jsonobject = object.getJSONObject("topic");
				if(jsonobject.has("topic"))
					viewHolder3.topic.setText(jsonobject.getString("topic"));
				if(jsonobject.has("content"))
					viewHolder3.content.setText(jsonobject.getString("content"));
				if(jsonobject.has("reply_count"))
					viewHolder3.reply_count.setText(jsonobject.getString("reply_count"));
				// Photo and corner badge start hidden and are shown together only when a thumbnail
				// path exists.
				viewHolder3.iv_photo.setVisibility(View.INVISIBLE);
				viewHolder3.iv_corner.setVisibility(View.INVISIBLE);
				
				if(jsonobject.has("thumbnail_path")){
					viewHolder3.iv_photo.setVisibility(View.VISIBLE);
					viewHolder3.iv_corner.setVisibility(View.VISIBLE);
					viewHolder3.iv_photo.loadFromUrl(jsonobject.getString("thumbnail_path"));
				}
				// The board label is always hidden in this feed.
				viewHolder3.btn_board.setVisibility(View.INVISIBLE);
				final int id = jsonobject.getInt("id");
				viewHolder3.rl_main.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (Utils.isFastDoubleClick()) {
							return;
						}
						Intent intent = new Intent(mContext, ArticleActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						// Opens the article screen with an empty board and the topic id turned
						// into a String.
						intent.putExtra("board", "");
						intent.putExtra("id", id+"");
						mContext.startActivity(intent);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		
		return convertView;
	}
		
}
