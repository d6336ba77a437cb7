/*
 * Binds conversation rows, one string-keyed map per row, to an inflated item layout. Its views are
 * cached in a LiveViewHolder kept as the row's tag, so recycled rows skip the lookups. Each row
 * shows a title chosen by the isTeamMessage flag, the latest content prefixed by its sender, a
 * formatted send time, an avatar and a thin timeline image that starts lower on the first row
 * only.
 */
package cc.ralnenex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.Utils;

import java.util.List;
import java.util.Map;

public class TalkListAdapter extends BaseAdapter{
Context mContent=null;
List<Map<String, Object>> listdataArray=null;
RalnenexApplication appState;

public TalkListAdapter(Context content,List<Map<String, Object>> listdataArray)
{
	super();
	mContent=content;
	this.listdataArray=listdataArray;
	// The application context must be a RalnenexApplication or this cast throws; it is used only
	// to read the screen width for the timeline margin.
	appState = ((RalnenexApplication)content.getApplicationContext());
}
	public int getCount() {
		return listdataArray.size();
	}

	public Object getItem(int position) {
		return listdataArray.get(position);
	}

	public long getItemId(int position) {
		// Ids are just positions, so they change when rows are inserted or removed.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		LiveViewHolder holder = null;
		if (convertView == null)
		{
			holder = new LiveViewHolder();
			convertView = LayoutInflater.from(mContent).inflate(R.layout.talklistitem, null);
			holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			holder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			holder.useravator = (AsynImageView) convertView.findViewById(R.id.livelist_useravator);
			holder.iv_timeline=(ImageView)convertView.findViewById(R.id.livelisttimeline);
			convertView.setTag(holder);
			convertView.setBackgroundResource(R.drawable.slt_listitem_click);
		}
		else
		{
			holder = (LiveViewHolder) convertView.getTag();
		}
		Map<String, Object> map=listdataArray.get(position);
		
		// Fresh params are built on each bind, 5 pixels wide and full height, so a recycled view
		// that was row 0 gets its top margin back to 0 here.
		RelativeLayout.LayoutParams lp =new RelativeLayout.LayoutParams(5,
				 RelativeLayout.LayoutParams.FILL_PARENT);
		 lp.topMargin=0;
		 lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		 holder.iv_timeline.setLayoutParams(lp);
	 

		//第一条信息顶要露出线
	   if (position==0){
		    // Integer division runs first: a width of 1080 gives 1080/160 = 6, times 10 = 60
		    // pixels.
		    lp.topMargin=appState.getDmwidthPixels()/160*10;
		 lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		 holder.iv_timeline.setLayoutParams(lp);
	   }
	   

		
		 //群名 
		holder.tv3.setText("");
		// Flags are parsed from their string form, so a missing key throws NullPointerException
		// and a non-number throws NumberFormatException; only 1 counts as true. tv3 was cleared
		// above, so null content leaves it empty.
		if(1==Integer.parseInt(map.get("isTeamMessage").toString())){
			holder.tv1.setText(map.get("teamname").toString());			
			if (map.get("content")!=null ) {
				if(1==Integer.parseInt(map.get("isSelfTalk").toString())){
					holder.tv3.setText("我:"+map.get("content").toString());
				}else{
					// Team messages from others are prefixed with the sender's name; direct
					// messages from others below are not.
					holder.tv3.setText(map.get("username").toString()+":"+map.get("content").toString());
				}
			}
		}else{
			//用户名
			holder.tv1.setText(map.get("username").toString());
			if (map.get("content")!=null ) {
				if(1==Integer.parseInt(map.get("isSelfTalk").toString())){
					holder.tv3.setText("我:"+map.get("content").toString());
				}else{
					holder.tv3.setText(map.get("content").toString());
				}
			}
		}
		
		//日期
		holder.tv2.setText(Utils.DateStringToString(map.get("send_time").toString()));
		//用户头像
		holder.useravator.setImageResource(R.drawable.avator);
		// The default avatar was set just above, so a recycled row without a path does not keep
		// the previous user's image.
		if (map.get("avatar_path")!=null) 
		{
			String imageString=map.get("avatar_path").toString();
			holder.useravator.loadFromUrl(imageString);
			holder.useravator.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		return convertView;
	}

	class LiveViewHolder
	{
		TextView tv1,tv2,tv3;
		AsynImageView useravator;
		ImageView iv_timeline;
	}
}
