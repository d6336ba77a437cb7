/*
 * Renders comment or praise rows from maps in a timeline list, in a mode fixed at construction.
 * Each row shows the author, replaced by "我" ("me") when its id matches the logged-in user held by
 * the application object. It also shows a formatted date and a detail line built from the live
 * entry's content and owner fields. The first row's timeline bar is pushed down by a margin scaled
 * from the screen width.
 */
package cc.ralnenex.adapter;

import android.content.Context;
import android.util.Log;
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

public class CommentListAdapter extends BaseAdapter {
	public enum CType {
		comment, praise
	}

	Context mContent = null;
	List<Map<String, Object>> listdataArray = null;
	RalnenexApplication appState;
	/**
	 * Stays in comment mode when the two-argument constructor is used.
	 */
	private CType _type = CType.comment;

	public CommentListAdapter(Context context, List<Map<String, Object>> listdataArray) {
		mContent = context;
		this.listdataArray = listdataArray;
		// The context's application must be an RalnenexApplication.
		appState = (RalnenexApplication) context.getApplicationContext();
	}

	public CommentListAdapter(Context context, List<Map<String, Object>> listdataArray, CType _type) {
		this._type = _type;
		mContent = context;
		this.listdataArray = listdataArray;
		appState = (RalnenexApplication) context.getApplicationContext();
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
		CommentViewHolder holder;
		if (convertView == null) {
			holder = new CommentViewHolder();
			convertView = LayoutInflater.from(mContent).inflate(R.layout.commentlistitem, null);
			holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			holder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			holder.commentdetail = (TextView) convertView.findViewById(R.id.commentdetail);
			holder.useravator = (AsynImageView) convertView.findViewById(R.id.livelist_useravator);
			holder.iv_timeline = (ImageView) convertView.findViewById(R.id.livelisttimeline);
			convertView.setTag(holder);
			convertView.setBackgroundResource(R.drawable.slt_listitem_click);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		Map<String, Object> map = listdataArray.get(position);
		// Cleared first because recycled rows keep the previous row's detail text, and not every
		// path below sets it.
		holder.commentdetail.setText("");
		// A fresh params object on each call resets the top margin to 0 for recycled rows; it is 5
		// px wide, and -1 is MATCH_PARENT for the height.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(5, -1);
		lp.topMargin = 0;
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		holder.iv_timeline.setLayoutParams(lp);
		if (position == 0) {
			// Integer division of the width by 160, times 10: a 1080-pixel width gives 6 * 10 =
			// 60. Setting the params again applies the changed margin.
			lp.topMargin = (appState.getDmwidthPixels() / 160) * 10;
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			holder.iv_timeline.setLayoutParams(lp);
		}
		holder.tv1.setText(map.get("username").toString());
		// Every map needs a non-null "username" and a numeric "user_id"; parseInt throws
		// otherwise.
		if (Integer.parseInt(map.get("user_id").toString()) == appState.getUser_2().getId()) {
			holder.tv1.setText("我");
		}
		// Comment rows use "comment_time" and "content"; praise rows use "praise_date", hide tv3
		// and put "赞了你的直播:" ("liked your live:") before "liveContent" when that entry exists.
		if (_type.equals(CType.comment)) {
			holder.tv2.setText(Utils.DateStringToString(map.get("comment_time").toString()));
			if (map.get("content") != null) {
				holder.tv3.setText(map.get("content").toString());
			}
		} else if (_type.equals(CType.praise)) {
			// 点赞
			holder.tv2.setText(Utils.DateStringToString(map.get("praise_date").toString()));
			holder.tv3.setVisibility(View.GONE);
			if (map.get("liveContent") != null) {
				StringBuffer sb = new StringBuffer("赞了你的直播:");
				if (map.get("liveContent") != null) {
					sb.append(map.get("liveContent").toString());
				}
				holder.commentdetail.setText(sb.toString());
			}
		}
		// Any "liveflag" other than "1" marks the live entry as deleted and replaces the detail,
		// including praise text set above, with "原直播已被删除" ("original live deleted").
		if (map.get("liveflag") != null) {
			if (!map.get("liveflag").toString().equals("1")) {
				holder.commentdetail.setText("原直播已被删除");
			} else {
				Log.i("Alarm", (String) map.get("liveflag"));
				if (map.get("liveflag").toString().equals("0")) {
					if (map.get("liveContent") != null) {
						holder.commentdetail.setText(map.get("liveContent").toString());
					}
				} else {
					// When the live entry belongs to the logged-in user, the detail reads
					// "评论我的直播:" ("commented on my live:") followed by the content.
					if (Integer.parseInt(map.get("live_userid").toString()) == appState.getUser_2()
							.getId()) {
						StringBuffer sb = new StringBuffer("评论我的直播:");
						if (map.get("liveContent") != null) {
							sb.append(map.get("liveContent").toString());
						}
						holder.commentdetail.setText(sb.toString());
					} else if (!map.get("object_type").toString().equals("live")) {
						// 评论别人
						if (Integer.parseInt(map.get("user_id").toString()) == appState.getUser_2()
								.getId()) {
							// 本人评论别人
							StringBuffer sb = new StringBuffer("评论");
							sb.append(map.get("live_username").toString());
							sb.append("的直播:");
							if (map.get("liveContent") != null) {
								sb.append(map.get("liveContent").toString());
							}
							holder.commentdetail.setText(sb.toString());
						} else {
							// 回复
							StringBuffer sb = new StringBuffer("回复我对");
							// Here another user's comment on a non-live object is shown as a reply
							// to the logged-in user's comment, naming the commenter.
							sb.append(map.get("username").toString());
							sb.append("直播的评论:");
							if (map.get("liveContent") != null) {
								sb.append(map.get("liveContent").toString());
							}
							holder.commentdetail.setText(sb.toString());
						}

					} else {
						// 对别人做的直播进行评论
						StringBuffer sb = new StringBuffer("评论");
						// Comments on another user's live name its owner, so "live_username" must
						// be present.
						sb.append(map.get("live_username").toString());
						sb.append("的直播:");
						if (map.get("liveContent") != null) {
							sb.append(map.get("liveContent").toString());
						}
						holder.commentdetail.setText(sb.toString());
					}
				}
			}
		}
		// The default avatar is set before any load, so a recycled row does not keep the previous
		// user's picture when "avatar_path" is absent.
		holder.useravator.setImageResource(R.drawable.avator);
		if (map.get("avatar_path") != null) {
			String imageString = map.get("avatar_path").toString();
			holder.useravator.loadFromUrl(imageString);
		}
		return convertView;
	}

	class CommentViewHolder {
		TextView tv1;
		TextView tv2;
		TextView tv3;
		TextView commentdetail;
		AsynImageView useravator;
		ImageView iv_timeline;
	}
}
