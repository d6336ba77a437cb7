/*
 * Binds a list of string-keyed maps, one per comment or praise record, to recycled rows inflated
 * from commentlistitem. getView fills a cached holder, builds a summary line from liveflag,
 * object_type and liveContent, and stores the row position under the R.id.tag_iii view tag. The
 * click listeners read that tag to find the current map and open an article, live, event or run
 * detail screen. When a page delegate is given, binding the last row asks it for the next page.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.LiveDetailActivity;
import cc.ralnenex.v3.activity.article.ArticleActivity;
import cc.ralnenex.v3.activity.event.detail.EventDetailActivity;
import cc.ralnenex.v3.activity.sport.detail.RunDetailNewActivity;

import java.util.List;
import java.util.Map;

public class CommentListAdapter extends BaseAdapter {

	/**
	 * Chooses the keys a row reads: comment shows "comment_time" and "content", while praise shows
	 * "praise_date" and puts its text in commentdetail; praise also sends clicks on rows that are
	 * not deleted to LiveDetailActivity.
	 */
	public enum CType {
		comment, praise
	}

	Context mContent = null;
	RalnenexApplication appState;
	List<Map<String, Object>> listdataArray = null;
	/**
	 * Set only by the third constructor; while it is null, no paging request is ever made.
	 */
	IPageDelegate pageDelegate;

	/**
	 * Defaults to comment; only the second constructor changes it.
	 */
	private CType _type = CType.comment;

	public CommentListAdapter(Context mContent,
			List<Map<String, Object>> listdataArray) {
		super();
		this.mContent = mContent;
		this.listdataArray = listdataArray;
		// The cast requires the application context to be a RalnenexApplication; appState is used
		// only for the getUser_2 login check in getView.
		appState = (RalnenexApplication) this.mContent.getApplicationContext();
	}

	public CommentListAdapter(Context mContent,
			List<Map<String, Object>> listdataArray, CType type) {
		super();
		this._type = type;
		this.mContent = mContent;
		this.listdataArray = listdataArray;
		appState = (RalnenexApplication) this.mContent.getApplicationContext();
	}

	public CommentListAdapter(Context mContext,
			List<Map<String, Object>> listdataArray, IPageDelegate pageDelegate) {
		super();
		this.mContent = mContext;
		this.listdataArray = listdataArray;
		appState = (RalnenexApplication) this.mContent.getApplicationContext();
		this.pageDelegate = pageDelegate;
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
		// With 20 rows, binding position 19 calls nextPage; it fires again each time that row is
		// rebound, for example on scrolling back.
		if (pageDelegate != null) {
			if (position == listdataArray.size() - 1)
				pageDelegate.nextPage();
		}
		CommentViewHolder cliv;
		// The holder is kept as the view's plain tag, while the position goes under the
		// R.id.tag_iii key, so the two tags do not overwrite each other.
		if (convertView == null) {
			cliv = new CommentViewHolder();
			convertView = LayoutInflater.from(mContent).inflate(
					R.layout.commentlistitem, null);
			cliv.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			cliv.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			cliv.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			cliv.commentdetail = (TextView) convertView
					.findViewById(R.id.commentdetail);
			cliv.useravator = (AsynImageView) convertView
					.findViewById(R.id.livelist_useravator);
			convertView.setTag(cliv);
		} else {
			cliv = (CommentViewHolder) convertView.getTag();
		}

		Map<String, Object> rm = listdataArray.get(position);
		// Cleared first because a recycled view may still hold the previous row's summary, and the
		// branches below set it only in some cases.
		cliv.commentdetail.setText("");

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(5, RelativeLayout.LayoutParams.MATCH_PARENT);
		lp.topMargin = 0;
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// When someone is logged in and the row's user_id matches User.single, the
		// CommentListAdapter_1 string replaces the name; user_id must parse as an int.
		if (appState.getUser_2() != null
				&& (Integer.parseInt(rm.get("user_id").toString()) == User.single
						.getId()))
			cliv.tv1.setText(RalnenexApplication.getAppContext().getResources()
					.getString(R.string.CommentListAdapter_1));
		else
			cliv.tv1.setText(rm.get("username").toString());
		// The date key for the chosen type must be present, since toString is called on it without
		// a check.
		if (_type.equals(CType.comment)) {
			cliv.tv2.setText(Utils.DateStringToString(rm
					.get("comment_time").toString()));
			if (rm.get("content") != null)
				cliv.tv3.setText(rm.get("content").toString());
		} else if (_type.equals(CType.praise)) {
			cliv.tv2.setText(Utils.DateStringToString(rm
					.get("praise_date").toString()));
			cliv.tv3.setVisibility(View.GONE);

			
			if (rm.get("liveContent") != null) {
				StringBuffer praise_detail = new StringBuffer(RalnenexApplication.getAppContext().getResources()
						.getString(R.string.CommentListAdapter_2));
				// A topic_praise row swaps the prefix for CommentListAdapter_2_1 before the
				// content is appended.
				if(rm.containsKey("type") && rm.get("type").toString().equals("topic_praise"))
				{
					praise_detail = new StringBuffer(RalnenexApplication.getAppContext().getResources()
							.getString(R.string.CommentListAdapter_2_1));
				}
				if (rm.get("liveContent") != null)
					praise_detail.append(rm.get("liveContent").toString());
				cliv.commentdetail
						.setText(praise_detail.toString());

			}

		}

		// The liveflag block runs after the type block and overrides its summary: any value other
		// than "1" shows the CommentListAdapter_3 text, and "1" builds the text from object_type.
		if (rm.get("liveflag") != null) {
			if (!rm.get("liveflag").toString().equals("1"))
				cliv.commentdetail.setText(RalnenexApplication.getAppContext().getResources()
						.getString(R.string.CommentListAdapter_3));
			else {
				Log.i("Alarm", (String) rm.get("liveflag"));
				// For comment, the prefix depends on whether the row's user_id is the current
				// user's, followed by live_username and liveContent; for live, the name part
				// depends on live_userid; for event, the content goes inside double quotes; any
				// other object_type leaves commentdetail as set above.
				if (rm.get("object_type").toString().equals("comment")) {
					StringBuffer praise_detail = new StringBuffer();
					if (Integer.parseInt(rm.get("user_id").toString()) == User.single
							.getId()) {
						praise_detail
								.append(RalnenexApplication.getAppContext().getResources()
										.getString(R.string.CommentListAdapter_4));
						praise_detail.append(rm.get("live_username")
								.toString());
						praise_detail
								.append(RalnenexApplication.getAppContext().getResources()
										.getString(R.string.CommentListAdapter_5));
					} else {
						praise_detail
								.append(RalnenexApplication.getAppContext().getResources()
										.getString(R.string.CommentListAdapter_6));
						praise_detail.append(rm.get("live_username")
								.toString());
						praise_detail
								.append(RalnenexApplication.getAppContext().getResources()
										.getString(R.string.CommentListAdapter_7));
					}
					if (rm.get("liveContent") != null)
						praise_detail.append(rm.get("liveContent").toString());

					cliv.commentdetail
							.setText((CharSequence) praise_detail.toString());

				} else if (rm.get("object_type").toString().equals("live")) {
					StringBuffer praise_detail = new StringBuffer(RalnenexApplication.getAppContext().getResources()
							.getString(R.string.CommentListAdapter_8));
					if (Integer.parseInt(rm.get("live_userid").toString()) == User.single
							.getId())
						praise_detail
								.append(RalnenexApplication.getAppContext().getResources()
										.getString(R.string.CommentListAdapter_1));
					else
						praise_detail.append(rm.get("live_username")
								.toString());
					praise_detail
							.append(RalnenexApplication.getAppContext().getResources()
									.getString(R.string.CommentListAdapter_5));
					if (rm.get("liveContent") != null)
						praise_detail.append(rm.get("liveContent").toString());

					cliv.commentdetail
							.setText((CharSequence) praise_detail.toString());
				} else if (rm.get("object_type").toString().equals("event")) {
					StringBuffer praise_detail = new StringBuffer(RalnenexApplication.getAppContext().getResources()
							.getString(R.string.CommentListAdapter_9));
					praise_detail.append("\"");
					if (rm.get("liveContent") != null)
						praise_detail.append(rm.get("liveContent").toString());
					praise_detail.append("\"");
					cliv.commentdetail
							.setText((CharSequence) praise_detail.toString());
				}

			}
		}
		// The listener is reassigned on every bind because a recycled view may have served a row
		// of the other kind; topic_praise rows open ArticleActivity with live_id as the article id
		// and an empty board.
		if(rm.containsKey("type") && rm.get("type").toString().equals("topic_praise"))
			convertView.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) {
					if (Utils.isFastDoubleClick()) {
						return;
					}
					// The index is read when the click happens, so it follows whichever row the
					// view was last bound to.
					Integer index = (Integer) v.getTag(R.id.tag_iii);

					Map<String, Object> rm = listdataArray.get(index);
					Intent intent = new Intent(mContent, ArticleActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.putExtra("board", "");
					intent.putExtra("id", rm.get("live_id").toString());
					mContent.startActivity(intent);
				}
			});
		else
			convertView.setOnClickListener(itemClickHandler);
		// The placeholder is reset before the optional load, so a row without avatar_path never
		// shows the previous row's picture.
		cliv.useravator.setImageResource(R.drawable.avator);
		// 头像
		if (rm.get("avatar_path") != null) {
			String imageurl = rm.get("avatar_path").toString();
			cliv.useravator.loadFromUrl(imageurl);
		}

		// Both click paths depend on this tag; it must be set on every bind.
		convertView.setTag(R.id.tag_iii, position);
		return convertView;
	}

	/**
	 * One listener is shared by all rows that are not topic_praise; it looks up the map by the
	 * tagged position.
	 */
	private View.OnClickListener itemClickHandler = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (Utils.isFastDoubleClick()) {
				return;
			}
			Integer index = (Integer) v.getTag(R.id.tag_iii);
			Map<String, Object> rm = listdataArray.get(index);

			// 已删除的live不打开
			if (rm.get("liveflag") != null && !rm.get("liveflag").equals("1")) {
				ToastUtil
						.show(R.string.CommentListAdapter_10);
				return;
			}
			// Routing order: praise rows always open the live screen; otherwise event rows open
			// the event screen, rows without route_id open the live screen, and the rest open the
			// run screen.
			Intent intent = null;
			Bundle bundle = new Bundle();
			//点赞类型
			if (_type.equals(CType.praise)) {
				intent = new Intent(mContent, LiveDetailActivity.class);

				// 传入liveID
				bundle.putString("liveid", rm.get("live_id").toString());
				// "mylive" is set only on a string match, for example live_userid "42" against
				// User.single id 42, which becomes "42"; a missing user or id leaves it unset.
				if (rm.get("live_userid") != null
						&& User.single != null
						&& User.single.getId() != null
						&& rm.get("live_userid").toString()
								.equals(User.single.getId() + "")) {

					bundle.putBoolean("mylive", true);
				}
				intent.putExtras(bundle);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				mContent.startActivity(intent);
				return;
			}
			
			if(rm.get("object_type").toString().equals("event")){//活动类型
				intent = new Intent(mContent, EventDetailActivity.class);
				bundle.putString("eventid", rm.get("object_id").toString());
				// iseditable is sent as the String "true" or "false"; here live_userid must be
				// present and numeric, since this branch does not check it for null.
				bundle.putString("iseditable", (Integer.parseInt(rm.get("live_userid").toString())==User.single.getId().intValue())+"");
			}else{
				if (rm.get("route_id") == null) {
					intent = new Intent(mContent, LiveDetailActivity.class);

					// 传入liveID
					bundle.putString("liveid", rm.get("object_id").toString());
					if (rm.get("live_userid") != null
							&& User.single != null
							&& User.single.getId() != null
							&& rm.get("live_userid").toString()
									.equals(User.single.getId() + ""))

						bundle.putBoolean("mylive", true);

				} else {
					intent = new Intent(mContent,
							RunDetailNewActivity.class);
					// 传入liveID
					bundle.putString("liveid", rm.get("object_id")
							.toString());
					bundle.putString("routeid", rm.get("route_id")
							.toString());
					if (rm.get("live_userid") != null
							&& User.single != null
							&& User.single.getId() != null
							&& rm.get("live_userid").toString()
									.equals(User.single.getId() + ""))

						bundle.putBoolean("mylive", true);
				}
			}
			intent.putExtras(bundle);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			mContent.startActivity(intent);
		}

	};

	/**
	 * Caches the row's views so that findViewById runs only when a row is first inflated.
	 */
	class CommentViewHolder {
		TextView tv1;
		TextView tv2;
		TextView tv3;
		TextView commentdetail;
		AsynImageView useravator;
	}

}
