/*
 * Binds a list of comment maps to rows that show the poster's name, the comment text, the
 * formatted post time and an avatar, and opens a user history screen when an avatar is tapped.
 * getView reuses rows through a holder kept in the row's tag and fills each row from the map at
 * that position. It stores the position and numeric user_id on the avatar view as keyed tags. The
 * one shared click listener reads those tags back and forwards them as the "user_id" and
 * "position" extras. Comments whose user_id equals the logged-in user's id show "我" in place of
 * the username.
 */
package cc.ralnenex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.UserHistoryActivity;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.Utils;

import java.util.List;
import java.util.Map;

public class EventCommentListAdapter extends BaseAdapter{
	
	Context mContent = null;
	/**数据源*/
	List<Map<String,Object>> listdataArray = null;
	
	RalnenexApplication appState;
	
	public EventCommentListAdapter(Context context,List<Map<String,Object>> listdataArray) {
		this.mContent = context;
		this.listdataArray = listdataArray;
		// The application object is kept so getView can read the logged-in user's id for every
		// row.
		appState= (RalnenexApplication) context.getApplicationContext();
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;
		// Only a newly inflated row gets a new holder and the click background; a recycled row
		// reuses the holder it already carries in its tag.
		if(convertView==null){
			holder = new CommentViewHolder();
			
			convertView = LayoutInflater.from(mContent).inflate(R.layout.adapter_event_commentlistitem, null);
			holder.username = (TextView) convertView.findViewById(R.id.commentlist_username);
			holder.commentdetail = (TextView) convertView.findViewById(R.id.commentlist_content);
			holder.posttime = (TextView) convertView.findViewById(R.id.commentlist_posttime);
			holder.useravator =  (AsynImageView) convertView.findViewById(R.id.commentlist_useravator);
			
			convertView.setTag(holder);
			convertView.setBackgroundResource(R.drawable.slt_listitem_click);
		}else{
			holder=(CommentViewHolder) convertView.getTag();
		}
		
		Map map = listdataArray.get(position);
		
		// The keys "username", "user_id" and "comment_time" must be present and non-null, because
		// each value is dereferenced with toString; user_id must also parse as an int.
		holder.username.setText(map.get("username").toString());
		if(Integer.parseInt(map.get("user_id").toString())==appState.getUser_2().getId())
		{
			holder.username.setText("我");	
		}
		
		holder.posttime.setText(Utils.DateStringToString(map.get("comment_time").toString()));
		
		// The content is cleared when missing so a recycled row does not keep the previous
		// comment's text.
		if(map.get("content")!=null){
			holder.commentdetail.setText(map.get("content").toString());
		}else{
			holder.commentdetail.setText("");
		}
		
		// The default avatar is set first, so a row whose map has no avatar_path does not show the
		// image left over from the row it was recycled from.
		holder.useravator.setImageResource(R.drawable.avator);
		holder.useravator.setOnClickListener(headClickHandler);
		// Two keyed tags let the position and the user id sit on the same view; headClickHandler
		// reads both back as Integers.
		holder.useravator.setTag(R.id.tag_iii, position);
		holder.useravator.setTag(R.id.tag_i, Integer.parseInt(map.get("user_id").toString()));


		// Without an avatar path the row is returned early and keeps the default avatar set above.
		if(map.get("avatar_path")==null)
			return convertView;
		String imageString=map.get("avatar_path").toString();
		
		holder.useravator.loadFromUrl(imageString);
		
		return convertView;
	}
	
	class CommentViewHolder{
		AsynImageView useravator;
		TextView username;
		TextView commentdetail;
		TextView posttime;
	}
	
	/**
	 * One listener instance serves every row, so it relies on the tags set in getView rather than
	 * on a captured position.
	 */
	private View.OnClickListener headClickHandler = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int user_id=(Integer)v.getTag(R.id.tag_i);
			int position=(Integer)v.getTag(R.id.tag_iii);
			Intent in = new Intent(mContent, UserHistoryActivity.class);

			
			Bundle bundle = new Bundle();
			bundle.putInt("user_id", user_id);	
			bundle.putInt("position",position);
			in.putExtras(bundle);
			mContent.startActivity(in);
		}
	};
	
	
}
