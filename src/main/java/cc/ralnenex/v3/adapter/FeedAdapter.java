/*
 * Binds a mixed feed list into RecyclerView rows, choosing one of five layouts per entry: a
 * regular post, an ended sport session, a topic article, a subject post, or a friend's challenge.
 * getType maps each Feed's type string and content flags to a view type number, and convert passes
 * the row to the matching bind method, which fills its views and attaches tap handlers that start
 * other activities. Follow and praise taps change the Feed's content object in place, so a later
 * rebind of a recycled row shows the new state. A praise tap updates the row before the server
 * replies and undoes the change if the request fails. The undo goes through notifyItemChanged with
 * a PraiseState payload, which onBindViewHolder handles without a full rebind.
 */
package cc.ralnenex.v3.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.AnimUtils;
import cc.ralnenex.utils.BetterOnClickListener;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.LiveSubjectUtils;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.ChallengeDetailActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.LiveDetailActivity;
import cc.ralnenex.v3.activity.LiveSubjectActivity;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.activity.article.ArticleActivity;
import cc.ralnenex.v3.activity.photo.PhotoActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.function.rxjava.message.FollowYesOrNo;
import cc.ralnenex.v3.function.rxjava.message.UserInfoEditMsg;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.BannerData;
import cc.ralnenex.v3.model.Content;
import cc.ralnenex.v3.model.Feed;
import cc.ralnenex.v3.model.OnDialogClick;
import cc.ralnenex.v3.model.QiDialog;
import cc.ralnenex.v3.view.GridViewItem;
import cc.ralnenex.v3.view.SodukuGridView;

import com.selrerix.fastadapter.FastAdapterHelper;
import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-row state of its own. Every toggle is written back into the Feed's content, so the
 * bind methods can rebuild a row from the data alone.
 */
public class FeedAdapter extends FastMultiAdapter<Feed> {

	/**
	 * Resolved once per adapter from the application context. It is applied only to the distance
	 * value and its unit in sport rows.
	 */
	final int TEXT_COLOR = RalnenexApplication.getContext().getResources()
			.getColor(R.color.v4_text_common);

	private int paddingLeft = DensityUtil.dip2px(16);
	private int paddingRight = DensityUtil.dip2px(16);
	private int horizontalSpacing = DensityUtil.dip2px(4);

	final String TAG = "FeedAdapter";

	/**
	 * The context is used to start every activity from the click handlers. Praise and reply taps
	 * cast it to Activity, so it must be an Activity for those taps to work.
	 */
	public FeedAdapter(Context context, List<Integer> layout, List<Feed> data) {
		super(context, layout, data);
		this.context = context;

		// Loaded once here and reused for the numeric distance, speed and time fields of every
		// sport row.
		typeFace = Utils.getTypeFace(1);
	}

	/**
	 * Shared by all the row listeners created in the bind methods. Each listener starts its
	 * activity through this context, not through the tapped view.
	 */
	Context context;
	Typeface typeFace;

	/**
	 * Type numbers come from getType. Type 0, which getType returns for a missing or unknown type
	 * string, matches no branch, so such a row gets no binding at all.
	 */
	@Override
	protected void convert(FastAdapterHelper helper, Feed item, int type) {
		if (type == 1) bindNews(helper, item);
		else if (type == 2) bindSportLive(helper, item);
		else if (type == 4) bindTopic(helper, item);
		else if (type == 3) bindSubjectLive(helper, item);
		else if (type == 5) bindFriendChallenge(helper, item);
	}

	/**
	 * Fills a type 1 row, a regular post: header, one large image or a grid of up to three
	 * thumbnails, the text, up to three comment lines, and the praise, reply and follow controls.
	 * Each control writes its changes back into the Feed.
	 */
	private void bindNews(FastAdapterHelper helper, Feed item) {

		// indexOf finds the first element equal to this item and returns -1 if none matches. The
		// index is captured once per bind and sent to the detail screen as currentClickedItem.
		// onClickPraise adds the header offset to it before notifying.
		final int position = datas.indexOf(item);

		final Feed feed = item;

		// Made visible before anything else because a recycled row may have hidden it for a guest
		// or own post. The follow block further down hides it again when needed.
		helper.getView(R.id.tv_gofan).setVisibility(View.VISIBLE);

		if (feed.getContent().getUser_name() != null) {
			helper.setText(R.id.tv_username, feed.getContent().getUser_name());
		}
		if (feed.getContent().getPost_time() != null) {
			helper.setText(R.id.tv_pubtime,
					Utils.DateStringToStringDay(feed.getContent().getPost_time()));
		}

		// The role badge is hidden for every regular post.
		ImageView ivRole = (ImageView) helper.getView(R.id.iv_role);
		ivRole.setVisibility(View.GONE);
		ImageView ivSex = (ImageView) helper.getView(R.id.iv_sex);
		if (feed.getContent().getSex() > 0) {
			ivSex.setVisibility(View.GONE);
			if (feed.getContent().getSex() == 2) {
				ivSex.setImageResource(R.drawable.ic_live_female);
			} else {
				ivSex.setImageResource(R.drawable.ic_live_male);
			}
		} else {
			ivSex.setVisibility(View.GONE);
		}
		// Hidden first, so a recycled row that showed a city does not keep it. It is shown again
		// only when the address has non-blank text.
		TextView tvCity = (TextView) helper.getView(R.id.tvCity);
		tvCity.setVisibility(View.GONE);
		if (feed.getContent().getAddress() != null
				&& feed.getContent().getAddress().trim().length() > 0) {
			tvCity.setVisibility(View.VISIBLE);
			tvCity.setText(feed.getContent().getAddress());
		}
		TextView tv_title = (TextView) helper.getView(cc.ralnenex.mobile.R.id.tv_title);

		// Both a null title and a blank title fall back to the same placeholder string resource.
		if (feed.getContent().getUser_title() != null) {
			if (feed.getContent().getUser_title().trim().length() > 0) {
				tv_title.setText(feed.getContent().getUser_title());
			} else {
				tv_title.setText(R.string.no_touxian);
			}
		} else {
			tv_title.setText(R.string.no_touxian);
		}
		// The avatar view is visible in both branches. A remote path goes through
		// Utils.dealImageUrl before loading; without one, the bundled default drawable is shown.
		ImageView aiv_useravator = (ImageView) helper
				.getView(R.id.aiv_useravator);
		if (feed.getContent().getAvatar_path() != null) {
			aiv_useravator.setVisibility(View.VISIBLE);
			int w = com.selrerix.helper.DensityUtil.dip2px(27);
			PhotoTool.loadAvator(aiv_useravator, Utils.dealImageUrl(feed
					.getContent().getAvatar_path()));

		} else {
			aiv_useravator.setVisibility(View.VISIBLE);
			aiv_useravator.setImageResource(R.drawable.icon_avatar);
		}
		// A user_flag of 0 only shows a toast and opens nothing. Any other value logs an analytics
		// event and opens the profile screen with the author's user_id.
		aiv_useravator.setOnClickListener(new BetterOnClickListener() {
			public void betterOnClick(View arg0) {
				if (feed.getContent().getUser_flag() == 0) {
					ToastUtil.show(R.string.account_cancellation);
					return;
				}
				MobclickAgent.onEvent(context, "Um_Event_UserInfo");
				Intent it = new Intent(context, PersonalTabActivity.class);
				it.putExtra("user_id", feed.getContent().getUser_id());
				context.startActivity(it);
			}
		});

		// Despite the reply-count id, this view shows the forward count. The comment count goes to
		// tv_reply_count further down.
		TextView tv_reply_count = (TextView) helper
				.getView(R.id.tv_reply_count1);
		tv_reply_count.setText(feed.getContent().getForward_count() + "");

		final View photoRl = helper.getView(R.id.rl_content_photo);
		final ImageView contentPhotoImageView = (ImageView) helper.getView(R.id.iv_content_photo);
		ImageView longImageIv = (ImageView) helper.getView(R.id.iv_longImage);
		longImageIv.setVisibility(View.GONE);
		final RelativeLayout rlLiveImgContent = (RelativeLayout) helper
				.getView(R.id.rlLiveImgContent);

		// The play overlay depends only on video_id being positive. It is decided separately from
		// whether an image exists.
		ImageView playImageView = (ImageView) helper.getView(R.id.iv_play);
		if (feed.getContent().getVideo_id() > 0) {
			playImageView.setVisibility(View.VISIBLE);
		} else {
			playImageView.setVisibility(View.GONE);
		}
		// A non-null image_path shows the single main image. The grid block below may hide it
		// again when there are several images and no video.
		if (feed.getContent().getImage_path() != null) {
			// 主图 显示1张
			photoRl.setVisibility(View.VISIBLE);
			contentPhotoImageView.setVisibility(View.VISIBLE);

			double height = feed.getContent().getHeight();
			double width = feed.getContent().getWidth();

			// Resizing, loading and the tap handler all happen only when both stored dimensions
			// are positive. Either way the image becomes a square as wide as the screen minus the
			// container's horizontal padding. For example, a 1080 px screen with 48 px padding on
			// each side gives 984 by 984. The same params object from the image view is then set
			// on the photo container as well.
			if (height > 0 && width > 0) {
				ViewGroup.LayoutParams params = contentPhotoImageView
						.getLayoutParams();
				params.height = params.width = com.selrerix.helper.DensityUtil.getScreenW() - rlLiveImgContent.getPaddingLeft() - rlLiveImgContent.getPaddingRight();
				photoRl.setLayoutParams(params);
				PhotoTool.loade(contentPhotoImageView,
						Utils.dealImageUrl(feed.getContent().getImage_path()));

				// Without a video, a tap opens the photo viewer with this one image URL. With a
				// video, it opens the post detail with the same extras as the text and row taps.
				contentPhotoImageView.setOnClickListener(new BetterOnClickListener() {
					@Override
					public void betterOnClick(View v) {
						if (feed.getContent().getVideo_id() <= 0) {
							Intent intent = new Intent(v.getContext(),
									PhotoActivity.class);
							intent.putExtra("url", feed.getContent()
									.getImage_path());
							v.getContext().startActivity(intent);
						} else {
							Intent it = new Intent(context,
									LiveDetailActivity.class);
							Bundle bundle = new Bundle();
							bundle.putInt("currentClickedItem", position);
							bundle.putString("liveid",
									String.valueOf(feed.getContent().getId()));
							bundle.putString("routeid",
									String.valueOf(feed.getContent().getRoute_id()));
							bundle.putBoolean(
									"mylive",
									feed.getContent().getUser_id() == User.single
											.getId().intValue());
							bundle.putInt("sex", feed.getContent().getSex());// 用户性别
							it.putExtras(bundle);
							context.startActivity(it);
						}
					}
				});
			}
		} else {
			photoRl.setVisibility(View.GONE);
			contentPhotoImageView.setVisibility(View.GONE);
		}
		/*
		 * 显示九宫格
		 */
		final SodukuGridView gv = (SodukuGridView) helper.getView(R.id.gridview);
		// The grid is sized to the screen width minus 32 dp, the same 16 dp on each side used for
		// the row padding. It starts hidden and is shown only in the no-video branch below.
		LinearLayout.LayoutParams gvlp = (LinearLayout.LayoutParams) gv.getLayoutParams();
		gvlp.width = com.selrerix.helper.DensityUtil.getScreenW() - com.selrerix.helper.DensityUtil.dip2px(32);
		gv.setLayoutParams(gvlp);
		gv.setVisibility(View.GONE);
		if (feed.getContent().getImages() != null && feed.getContent().getImages().size() > 0) {
			// With a video, the main image and play overlay take priority and the grid stays
			// hidden, even though the images list is not empty.
			if (feed.getContent().getVideo_id() > 0) {
				// 有视频则显示主图
				photoRl.setVisibility(View.VISIBLE);
				contentPhotoImageView.setVisibility(View.VISIBLE);
				gv.setVisibility(View.GONE);
			} else {
				// 隐藏主图
				photoRl.setVisibility(View.GONE);
				contentPhotoImageView.setVisibility(View.GONE);
				// 显示九宫格
				gv.setVisibility(View.VISIBLE);
				if (feed.getContent().getImages().size() == 2 || feed.getContent().getImages().size() == 4) {
					gv.setNumColumns(3);
				} else {
					gv.setNumColumns(3);
				}
				List<HashMap<String, GridViewItem>> dataList = new ArrayList<>();
				// More than three images always gives three cells. Otherwise the count is the
				// smaller of image_count and the list size, so get(i) below never runs past the
				// list. Example: five images give 3 cells; two images with image_count 1 give 1
				// cell. Each cell still carries the full image_count.
				int totalCount = feed.getContent().getImage_count();
				if (feed.getContent().getImages().size() > 3) {
					totalCount = 3;
				} else {
					totalCount = Math.min(feed.getContent().getImage_count(), feed.getContent().getImages().size());
				}
				for (int i = 0; i < totalCount; i++) {
					HashMap<String, GridViewItem> hashMap = new HashMap<>();
					hashMap.put("item", new GridViewItem(i, feed.getContent()
							.getImages().get(i).getImage_path(), feed.getContent().getImage_count()));
					dataList.add(hashMap);
				}
				MyGridViewAdapter adapter;
				// A recycled grid that already holds a MyGridViewAdapter gets new data and type
				// instead of a new adapter. setAdapter is called in both cases.
				if (gv.getAdapter() != null && gv.getAdapter() instanceof MyGridViewAdapter) {
					adapter = (MyGridViewAdapter) gv.getAdapter();
					adapter.setData(dataList);
					adapter.setType(3);
				} else {
					adapter = new MyGridViewAdapter(mContext, dataList, 3);
				}
				gv.setAdapter(adapter);
			}
			// The listener is set whenever the images list is non-empty, including in the video
			// case where the grid stays hidden. The urls extra holds every image path, including
			// images past the three cells shown.
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					Intent intent = new Intent(arg1.getContext(), PhotoActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("url", feed.getContent().getImages()
							.get(arg2).getImage_path());
					if (feed.getContent().getImages() != null
							&& feed.getContent().getImages().size() > 0) {
						ArrayList<String> s = new ArrayList<String>();
						for (Content.ImagesBean sit : feed.getContent()
								.getImages()) {
							s.add(sit.getImage_path());
						}
						bundle.putStringArrayList("urls", s);
					}
					intent.putExtras(bundle);
					arg1.getContext().startActivity(intent);
				}
			});
		}

		// Non-blank content goes through LiveSubjectUtils.setLinkContent rather than a plain
		// setText. Tapping the text opens the detail screen the same way a row tap does.
		final TextView tv_content = (TextView) helper.getView(R.id.tv_content);
		if (feed.getContent().getContent() != null
				&& feed.getContent().getContent().trim().length() > 0) {
			tv_content.setVisibility(View.VISIBLE);
			LiveSubjectUtils.setLinkContent(tv_content, feed.getContent().getContent(), null);

			tv_content.setOnClickListener(new BetterOnClickListener() {
				public void betterOnClick(View v) {
					Log.i("ygb", "shuoshuo=" + position);
					Intent it = new Intent(context, LiveDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("currentClickedItem", position);
					bundle.putString("liveid",
							String.valueOf(feed.getContent().getId()));
					bundle.putString("routeid",
							String.valueOf(feed.getContent().getRoute_id()));
					bundle.putBoolean(
							"mylive",
							feed.getContent().getUser_id() == User.single
									.getId().intValue());
					bundle.putInt("sex", feed.getContent().getSex());// 用户性别
					it.putExtras(bundle);
					context.startActivity(it);
				}
			});
		} else {
			tv_content.setVisibility(View.GONE);
		}

		// Cleared on every bind because the rows are recycled. Without removeAllViews, each rebind
		// would add its comment TextViews after the ones left from an earlier item.
		LinearLayout ll_content_reply = (LinearLayout) helper.getView(R.id.ll_content_reply);
		ll_content_reply.setVisibility(View.GONE);
		ll_content_reply.removeAllViews();
		if (feed.getComments() != null && feed.getComments().size() > 0) {
			ll_content_reply.setVisibility(View.VISIBLE);
			// Only the first three comments are shown; each one with null content adds no line.
			// Usernames, and reply target names below, are cut to 10 characters before the span
			// offsets are computed, so every offset stays inside the built string.
			for (int i = 0; i < feed.getComments().size() && i < 3; i++) {
				BannerData.Comment cmt = feed.getComments().get(i);
				if (cmt.getContent() != null) {
					SpannableString spans = null;
					String contentStr = "  :" + cmt.getContent();
					String usernameStr = cmt.getUsername();
					if (usernameStr.length() > 10) {
						usernameStr = usernameStr.substring(0, 10);
					}
					// A live comment is the username in blue, then "  :" and the text in grey.
					// Example: username "alice" and content "hi" give "alice  :hi", blue over 0–5
					// and grey over 5–10. An object type containing neither "live" nor "comment"
					// leaves spans null, and the line shows no text.
					if (cmt.getObject_type() != null
							&& cmt.getObject_type().contains("live")) {
						spans = new SpannableString(usernameStr + contentStr);
						spans.setSpan(new ForegroundColorSpan(Color.rgb(57, 124, 186)), 0, usernameStr.length(),
								Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						spans.setSpan(new ForegroundColorSpan(Color.rgb(134, 134, 134)), usernameStr.length(),
								usernameStr.length() + contentStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					} else if (cmt.getObject_type() != null && cmt.getObject_type().contains("comment")) {
						Resources res = RalnenexApplication.getAppContext()
								.getResources();
						String replyStr = res.getString(R.string.Reply_);
						String targetUser = cmt.getTarget_user_name();
						if (targetUser.length() > 10) {
							targetUser = targetUser.substring(0, 10);
						}
						spans = new SpannableString(usernameStr + replyStr + targetUser + contentStr);
						spans.setSpan(
								new ForegroundColorSpan(Color.rgb(57, 124, 186)),
								0, usernameStr.length(),
								Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						spans.setSpan(
								new ForegroundColorSpan(Color.rgb(134, 134, 134)),
								usernameStr.length(), usernameStr.length()
										+ replyStr.length(),
								Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						spans.setSpan(
								new ForegroundColorSpan(Color.rgb(57, 124, 186)),
								usernameStr.length() + replyStr.length(),
								usernameStr.length() + replyStr.length()
										+ targetUser.length(),
								Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						spans.setSpan(
								new ForegroundColorSpan(Color.rgb(134, 134, 134)),
								usernameStr.length() + replyStr.length()
										+ targetUser.length(),
								usernameStr.length() + replyStr.length()
										+ targetUser.length()
										+ contentStr.length(),
								Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					}
					// Each comment line is created in code at 12 sp, limited to three lines with
					// an end ellipsis, and given 3 dp of extra line spacing.
					TextView tvReply = new TextView(context);
					tvReply.setTextSize(12);
					tvReply.setMaxLines(3);
					tvReply.setEllipsize(TextUtils.TruncateAt.END);
					tvReply.setText(spans);
					tvReply.setLineSpacing(Utils.dp2px(context, 3), 1);
					ll_content_reply.addView(tvReply);
					if (i >= 0) {
						// The layout params are read only after addView. That is when the
						// LinearLayout gives the child its default LinearLayout.LayoutParams, so
						// the cast and the 3 dp top margin depend on this order.
						LinearLayout.LayoutParams marginParams = (LinearLayout.LayoutParams) tvReply
								.getLayoutParams();
						marginParams.topMargin = Utils.dp2px(context, 3);
						tvReply.setLayoutParams(marginParams);
					}
				}
			}
		}
		// The selected state mirrors is_praise. onClickPraise flips that value before the server
		// replies, so a rebind during the request shows the new state.
		if (feed.getContent().getIs_praise() == 1) {
			helper.getView(R.id.rl_btn_praise).setSelected(true);
		} else {
			helper.getView(R.id.rl_btn_praise).setSelected(false);
		}
		// The helper and index captured in this bind are passed on, so the animation and the count
		// update act on this row's views.
		helper.getView(R.id.rl_btn_praise).setOnClickListener(new BetterOnClickListener() {
			public void betterOnClick(View v) {
				onClickPraise(helper, feed, position);
			}
		});
		helper.setText(R.id.tv_praise_count, "" + feed.getContent().getPraise_count());
		// Same extras as a row tap plus needreply set to true. This start goes through
		// GuestBiz.startActivity, while the row tap calls startActivity directly.
		helper.getView(R.id.rl_btn_reply).setOnClickListener(new BetterOnClickListener() {
			public void betterOnClick(View v) {
				Intent it = new Intent(context, LiveDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("currentClickedItem", position);
				bundle.putString("liveid",
						String.valueOf(feed.getContent().getId()));
				bundle.putString("routeid",
						String.valueOf(feed.getContent().getRoute_id()));
				bundle.putBoolean("needreply", true);
				bundle.putBoolean(
						"mylive",
						feed.getContent().getUser_id() == User.single.getId()
								.intValue());
				bundle.putInt("sex", feed.getContent().getSex());// 用户性别
				it.putExtras(bundle);
				GuestBiz.startActivity((Activity) context, it);
			}
		});
		helper.setText(R.id.tv_reply_count, "" + feed.getContent().getComment_count());

		// Tapping anywhere else on the row opens the post detail without needreply.
		helper.getView().setOnClickListener(new BetterOnClickListener() {
			public void betterOnClick(View arg0) {
				Log.i("ygb", "toubu=" + position);

				Intent it = new Intent(context, LiveDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("currentClickedItem", position);
				bundle.putString("liveid",
						String.valueOf(feed.getContent().getId()));
				bundle.putString("routeid",
						String.valueOf(feed.getContent().getRoute_id()));
				bundle.putBoolean(
						"mylive",
						feed.getContent().getUser_id() == User.single.getId()
								.intValue());
				bundle.putInt("sex", feed.getContent().getSex());// 用户性别
				it.putExtras(bundle);
				context.startActivity(it);
			}
		});

		// Hidden for guests and on the user's own posts. Otherwise the label, text colour and
		// background follow is_follow. The visible state for the followed case comes from the
		// reset at the top of this method.
		final TextView tv_follow = (TextView) helper.getView(R.id.tv_gofan);
		if (GuestBiz.isGuest() || feed.getContent().getUser_id() == User.single.getId().intValue()) {
			tv_follow.setVisibility(View.GONE);
		} else {
			if (feed.getContent().getIs_follow() == 1) {
				tv_follow.setText(ResUtils.getString(R.string.attentioned));
				tv_follow.setTextColor(Color.parseColor("#E9E9E9"));
				tv_follow.setBackgroundResource(R.drawable.item_yuguanzhu);
			} else {
				tv_follow.setVisibility(View.VISIBLE);
				tv_follow.setText(ResUtils.getString(R.string.verifyclubuser_follow));
				tv_follow.setTextColor(ContextCompat.getColor(context, R.color.toast_text_color));
				tv_follow.setBackgroundResource(R.drawable.item_guanzhu2);
			}
		}
		// The current label decides the action: if it equals the follow string, the tap follows;
		// any other label asks for confirmation and then unfollows. Both directions post the
		// author's id to the same follow endpoint. On code 0 the label, colours and is_follow are
		// updated and UserInfoEditMsg is posted with +1 or -1, followed by a FollowYesOrNo event.
		// Any other code toasts the server message if present, otherwise a generic failure.
		tv_follow.setOnClickListener(new BetterOnClickListener() {
			@Override
			public void betterOnClick(View view) {
				// The clicked view is read from the listener argument, not from the bind-time
				// variable. The response callbacks therefore update the view that was actually
				// tapped.
				final TextView tv_follow = (TextView) view;
				if (tv_follow.getText().equals(ResUtils.getString(R.string.verifyclubuser_follow))) {
					HTTPUtils.httpPostJava("https://api.cycling.example/app/user/follow",
							new ResultJSONListener() {
								@Override
								public void getJSON(JSONObject json) {
									try {
										if (json.getInt("code") == 0) {
											IrBus.getInstance().post(new UserInfoEditMsg(5, 1));
											tv_follow
													.setText(ResUtils.getString(R.string.attentioned));
											tv_follow.setTextColor(Color
													.parseColor("#E9E9E9"));
											tv_follow
													.setBackgroundResource(R.drawable.item_yuguanzhu);
											MobclickAgent
													.onEvent(context,
															"Um_Event_DynamicAttentionClick");
											feed.getContent().setIs_follow(1);
											IrBus.getInstance().post(
											new FollowYesOrNo(1));
										} else {
											ToastUtil.show(json.has("message") ? json
													.getString("message") : ResUtils.getString(R.string.operationfailure));
										}
									} catch (JSONException e) {
										e.printStackTrace();
										ToastUtil.show(R.string.operationfailure);
									}
								}

								@Override
								public void getException(Exception e) {
									super.getException(e);
									ToastUtil.show(R.string.operationfailure);
								}
							}, new BasicNameValuePair("id", feed.getContent()
									.getUser_id() + ""));
				} else {
					QiDialog.show(context, context.getString(R.string.cancal_attention),
							new OnDialogClick() {
								@Override
								public void OnConfirm() {
									HTTPUtils
											.httpPostJava(
													"https://api.cycling.example/app/user/follow",
													new ResultJSONListener() {
														@Override
														public void getJSON(
																JSONObject json) {
															try {
																if (json.getInt("code") == 0) {
																	IrBus.getInstance().post(new UserInfoEditMsg(5, -1));
																	tv_follow
																			.setText(ResUtils.getString(R.string.verifyclubuser_follow));
																	tv_follow
																			.setTextColor(ContextCompat
																					.getColor(
																							context,
																							R.color.toast_text_color));
																	tv_follow
																			.setBackgroundResource(R.drawable.item_guanzhu2);
																	feed.getContent().setIs_follow(0);

																	IrBus.getInstance()
																			.post(new FollowYesOrNo(
																					1));
																} else {
																	ToastUtil
																			.show(json.has("message") ? json
																					.getString("message") : ResUtils.getString(R.string.operationfailure));

																}
															} catch (JSONException e) {
																e.printStackTrace();
																ToastUtil
																		.show(R.string.operationfailure);
															}

														}

														@Override
														public void getException(
																Exception e) {
															super.getException(e);
															ToastUtil
																	.show(R.string.operationfailure);
														}
													},
													new BasicNameValuePair(
															"id",
															feed.getContent()
																	.getUser_id()
																	+ ""));
								}
							});
				}
			}
		});
	}

	/**
	 * 运动直播Item 绑定数据
	 */
	private void bindSportLive(FastAdapterHelper helper, Feed item) {

		// Fills a type 2 row, an ended sport session: the map thumbnail, distance, average speed,
		// duration, equipment, the shared post header, text, and the praise, reply and follow
		// controls. The row and reply taps pass the session figures to the detail screen.
		final int position = datas.indexOf(item);

		final Feed feed = item;

		helper.getView(R.id.tv_gofan).setVisibility(View.VISIBLE);

		ImageView ivMap = (ImageView) helper.getView(R.id.iv_map);
		// INVISIBLE rather than GONE keeps the map's space in the layout when there is no mini
		// image path.
		ivMap.setVisibility(View.INVISIBLE);
		if (feed.getContent().getMini_image_path() != null) {
			ivMap.setVisibility(View.VISIBLE);
			PhotoTool.load(ivMap, Utils.dealImageUrl(feed.getContent().getMini_image_path()));
		}
		TextView tvTotalDistance = (TextView) helper.getView(R.id.tvTotalDistance);
		TextView tvTotalDistance_ = (TextView) helper.getView(R.id.tvTotalDistance_);
		tvTotalDistance.setTextColor(TEXT_COLOR);
		tvTotalDistance_.setTextColor(TEXT_COLOR);
		tvTotalDistance.setTypeface(typeFace);
		tvTotalDistance_.setTypeface(typeFace);
		// Zero or negative distance shows the literal "0.0" instead of passing through the
		// S.formatStr2 pattern. Speed below does the same with S.formatStr1.
		if (feed.getContent().getDistance() > 0) {
			tvTotalDistance.setText(String.format(
					S.formatStr2, feed.getContent().getDistance()));
		} else {
			tvTotalDistance.setText("0.0");
		}
		TextView tvAvgSpeedLab = (TextView) helper
				.getView(R.id.tvAvgSpeedLab);
		TextView tvAvgSpeed = (TextView) helper
				.getView(R.id.tvAvgSpeed);
		TextView tvAvgSpeed_ = (TextView) helper
				.getView(R.id.tvAvgSpeed_);
		tvAvgSpeedLab.setText(R.string.average_velocity);
		tvAvgSpeed.setTypeface(typeFace);
		tvAvgSpeed_.setVisibility(View.VISIBLE);
		tvAvgSpeed_.setTypeface(typeFace);
		if (feed.getContent().getAvg_speed() > 0) {
			tvAvgSpeed.setText(String.format(
					S.formatStr1, feed.getContent().getAvg_speed()));
		} else {
			tvAvgSpeed.setText("0.0");
		}

		TextView tvTime = (TextView) helper.getView(R.id.tvTime);
		TextView tvTime_ = (TextView) helper.getView(R.id.tvTime_);
		tvTime.setTypeface(typeFace);
		tvTime_.setTypeface(typeFace);
		// sport_time is read as fractional hours and cut, not rounded, into HH:MM in one view and
		// :SS in a second view. Example: 1.2578125 h gives 1 hour and 15.46875 minutes, so 15
		// minutes and 0.46875 × 60 = 28.125, so 28 seconds, shown as "01:15" and ":28". Values of
		// 10 or more are printed without padding, so a duration over 99 hours shows all its
		// digits.
		if (feed.getContent().getSport_time() > 0) {

			double hour = feed.getContent().getSport_time();
			int hours = (int) hour;
			double minute = (hour - hours) * 60;
			int minutes = (int) minute;
			int seconds = (int) ((minute - minutes) * 60);
			StringBuffer sb = new StringBuffer();
			sb.append(hours > 9 ? hours + "" : "0" + hours).append(":");
			sb.append(minutes > 9 ? minutes + "" : "0" + minutes);
			StringBuffer sb_ = new StringBuffer().append(":");
			sb_.append(seconds > 9 ? seconds + "" : "0" + seconds);
			tvTime.setText(sb.toString());
			tvTime_.setText(sb_.toString());
		} else {
			tvTime.setText("00:00");
			tvTime_.setText(":00");
		}

		// Visibility and look follow the same rules as in bindNews.
		final TextView tv_follow = (TextView) helper.getView(R.id.tv_gofan);
		Log.i("1233", feed.getContent().getIs_follow() + "");
		if (GuestBiz.isGuest() || feed.getContent().getUser_id() == User.single.getId().intValue()) {
			tv_follow.setVisibility(View.GONE);
		} else {
			if (feed.getContent().getIs_follow() == 1) {
				tv_follow.setText(ResUtils.getString(R.string.attentioned));
				tv_follow.setTextColor(Color.parseColor("#E9E9E9"));
				tv_follow.setBackgroundResource(R.drawable.item_yuguanzhu);
			} else {
				tv_follow.setVisibility(View.VISIBLE);
				tv_follow.setText(ResUtils.getString(R.string.verifyclubuser_follow));
				tv_follow.setTextColor(ContextCompat.getColor(context, R.color.toast_text_color));
				tv_follow.setBackgroundResource(R.drawable.item_guanzhu2);
			}
		}
		// Same follow and unfollow flow as in bindNews, except that a successful change posts no
		// FollowYesOrNo event.
		tv_follow.setOnClickListener(new BetterOnClickListener() {
			@Override
			public void betterOnClick(View view) {
				final TextView tv_follow = (TextView) view;
				if (tv_follow.getText().equals(ResUtils.getString(R.string.verifyclubuser_follow))) {
					HTTPUtils.httpPostJava("https://api.cycling.example/app/user/follow",
							new ResultJSONListener() {
								@Override
								public void getJSON(JSONObject json) {
									try {
										if (json.getInt("code") == 0) {
											IrBus.getInstance().post(new UserInfoEditMsg(5, 1));
											tv_follow
													.setText(ResUtils.getString(R.string.attentioned));
											tv_follow.setTextColor(Color
													.parseColor("#E9E9E9"));
											tv_follow
													.setBackgroundResource(R.drawable.item_yuguanzhu);
											MobclickAgent
													.onEvent(context,
															"Um_Event_DynamicAttentionClick");
											feed.getContent().setIs_follow(1);
										} else {
											ToastUtil.show(json.has("message") ? json
													.getString("message") : ResUtils.getString(R.string.operationfailure));
										}
									} catch (JSONException e) {
										e.printStackTrace();
										ToastUtil.show(R.string.operationfailure);
									}
								}

								@Override
								public void getException(Exception e) {
									super.getException(e);
									ToastUtil.show(R.string.operationfailure);
								}
							}, new BasicNameValuePair("id", feed.getContent()
									.getUser_id() + ""));
				} else {
					QiDialog.show(context, context.getString(R.string.cancal_attention),
							new OnDialogClick() {
								@Override
								public void OnConfirm() {
									HTTPUtils
											.httpPostJava(
													"https://api.cycling.example/app/user/follow",
													new ResultJSONListener() {
														@Override
														public void getJSON(
																JSONObject json) {
															try {
																if (json.getInt("code") == 0) {
																	IrBus.getInstance().post(new UserInfoEditMsg(5, -1));
																	tv_follow
																			.setText(ResUtils.getString(R.string.verifyclubuser_follow));
																	tv_follow
																			.setTextColor(ContextCompat
																					.getColor(
																							context,
																							R.color.toast_text_color));
																	tv_follow
																			.setBackgroundResource(R.drawable.item_guanzhu2);
																	feed.getContent().setIs_follow(0);
																} else {
																	ToastUtil
																			.show(json.has("message") ? json
																					.getString("message") : ResUtils.getString(R.string.operationfailure));

																}
															} catch (JSONException e) {
																e.printStackTrace();
																ToastUtil
																		.show(R.string.operationfailure);
															}

														}

														@Override
														public void getException(
																Exception e) {
															super.getException(e);
															ToastUtil
																	.show(R.string.operationfailure);
														}
													},
													new BasicNameValuePair(
															"id",
															feed.getContent()
																	.getUser_id()
																	+ ""));
								}
							});
				}
			}
		});

		TextView tvEquipmentLab = (TextView) helper
				.getView(R.id.tvEquipmentLab);
		TextView tvEquipment = (TextView) helper
				.getView(R.id.tvEquipment);
		TextView tvEquipment_ = (TextView) helper
				.getView(R.id.tvEquipment_);
		// Equipment is shown in plain 12 sp text with the default typeface, and its unit view is
		// hidden. A null name leaves the "-" placeholder.
		tvEquipment.setTextSize(12);
		tvEquipment.setTypeface(Typeface.DEFAULT);
		tvEquipmentLab.setText(R.string.equipment1);
		tvEquipment.setText("-");
		tvEquipment_.setVisibility(View.GONE);
		if (feed.getContent().getEqu_name() != null) {
			String equName = feed.getContent().getEqu_name();
			// Names longer than 8 characters keep their first 7 and get "..." added. A 9-character
			// name therefore shows 7 characters plus the dots, and an 8-character name is shown
			// whole.
			if (equName.length() > 8) {
				tvEquipment.setText(equName.substring(0, 7) + "...");
			} else {
				tvEquipment.setText(equName);
			}
		}
		// Unlike bindNews, username and post time are set here without null checks.
		helper.setText(R.id.tv_username, feed.getContent()
				.getUser_name());
		helper.setText(R.id.tv_pubtime, Utils.DateStringToStringDay(feed.getContent()
				.getPost_time()));

		ImageView ivRole = (ImageView) helper.getView(R.id.iv_role);
		ivRole.setVisibility(View.GONE);
		ImageView ivSex = (ImageView) helper.getView(R.id.iv_sex);
		if (feed.getContent().getSex() > 0) {
			ivSex.setVisibility(View.GONE);
			if (feed.getContent().getSex() == 2) {
				ivSex.setImageResource(R.drawable.ic_live_female);
			} else {
				ivSex.setImageResource(R.drawable.ic_live_male);
			}
		} else {
			ivSex.setVisibility(View.GONE);
		}

		TextView tvCity = (TextView) helper.getView(R.id.tvCity);
		tvCity.setVisibility(View.GONE);
		if (feed.getContent().getAddress() != null
				&& feed.getContent().getAddress().trim().length() > 0) {
			tvCity.setVisibility(View.VISIBLE);
			tvCity.setText(feed.getContent().getAddress());
		}
		TextView tv_title = (TextView) helper.getView(cc.ralnenex.mobile.R.id.tv_title);

		if (feed.getContent().getUser_title() != null) {
			if (feed.getContent().getUser_title().trim().length() > 0) {
				tv_title.setText(feed.getContent().getUser_title());
			} else {
				tv_title.setText(R.string.no_touxian);
			}
		} else {
			tv_title.setText(R.string.no_touxian);
		}
		ImageView aiv_useravator = (ImageView) helper
				.getView(R.id.aiv_useravator);
		if (feed.getContent().getAvatar_path() != null) {
			aiv_useravator.setVisibility(View.VISIBLE);
			int w = com.selrerix.helper.DensityUtil.dip2px(27);
			PhotoTool.loadAvator(aiv_useravator, Utils.dealImageUrl(feed
					.getContent().getAvatar_path()));
		} else {
			aiv_useravator.setVisibility(View.VISIBLE);
			aiv_useravator.setImageResource(R.drawable.icon_avatar);
		}
		TextView tv_reply_count = (TextView) helper
				.getView(R.id.tv_reply_count1);
		tv_reply_count.setText(feed.getContent().getForward_count() + "");
		TextView tv_content = (TextView) helper.getView(R.id.tv_content);
		if (feed.getContent().getContent() != null
				&& feed.getContent().getContent().trim().length() > 0) {
			tv_content.setVisibility(View.VISIBLE);
			// Sport posts set the text as plain text, with no link handling and no tap listener on
			// it.
			tv_content.setText(feed.getContent().getContent());
		} else {
			tv_content.setVisibility(View.GONE);
		}

		final LinearLayout ll_content_reply = (LinearLayout) helper
				.getView(R.id.ll_content_reply);
		ll_content_reply.setVisibility(View.GONE);
		// Cleared on every bind so that comment lines from a recycled row do not pile up.
		ll_content_reply.removeAllViews();
		if (feed.getComments() != null && feed.getComments().size() > 0) {
			ll_content_reply.setVisibility(View.VISIBLE);
			for (int i = 0; i < feed.getComments().size() && i < 3; i++) {
				BannerData.Comment cmt = feed.getComments().get(i);
				if (cmt.getContent() != null) {
					SpannableString spans = null;
					String contentStr = "  :" + cmt.getContent();
					String usernameStr = cmt.getUsername();
					if (usernameStr.length() > 10) {
						usernameStr = usernameStr.substring(0, 10);
					}
					if (cmt.getObject_type() != null && cmt.getObject_type().contains("live")) {
						spans = new SpannableString(usernameStr
								+ contentStr);
						spans.setSpan(
								new ForegroundColorSpan(Color.rgb(57, 124, 186)),
								0, usernameStr.length(),
								Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						spans.setSpan(new ForegroundColorSpan(Color.rgb(134,
								134, 134)), usernameStr.length(), usernameStr
								.length() + contentStr.length(),
								Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					} else if (cmt.getObject_type() != null && cmt.getObject_type().contains("comment")) {
						Resources res = RalnenexApplication.getAppContext()
								.getResources();
						String replyStr = res.getString(R.string.Reply_);
						String targetUser = cmt.getTarget_user_name();
						if (targetUser.length() > 10) {
							targetUser = targetUser.substring(0, 10);
						}
						spans = new SpannableString(usernameStr + replyStr + targetUser + contentStr);
						spans.setSpan(
								new ForegroundColorSpan(Color.rgb(57, 124, 186)),
								0, usernameStr.length(),
								Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						spans.setSpan(
								new ForegroundColorSpan(Color.rgb(134, 134, 134)),
								usernameStr.length(), usernameStr.length()
										+ replyStr.length(),
								Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						spans.setSpan(
								new ForegroundColorSpan(Color.rgb(57, 124, 186)),
								usernameStr.length() + replyStr.length(),
								usernameStr.length() + replyStr.length()
										+ targetUser.length(),
								Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						spans.setSpan(
								new ForegroundColorSpan(Color.rgb(134, 134, 134)),
								usernameStr.length() + replyStr.length()
										+ targetUser.length(),
								usernameStr.length() + replyStr.length()
										+ targetUser.length()
										+ contentStr.length(),
								Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					}
					TextView tvReply = new TextView(context);
					tvReply.setMaxLines(3);
					tvReply.setEllipsize(TextUtils.TruncateAt.END);
					tvReply.setText(spans);
					tvReply.setLineSpacing(Utils.dp2px(context, 3), 1);
					ll_content_reply.addView(tvReply);
					if (i >= 0) {
						LinearLayout.LayoutParams marginParams = (LinearLayout.LayoutParams) tvReply
								.getLayoutParams();
						marginParams.topMargin = Utils.dp2px(context, 3);
						tvReply.setLayoutParams(marginParams);
					}
				}
			}
		}
		ll_content_reply.setVisibility(View.GONE);
		if (feed.getContent().getIs_praise() == 1) {
			helper.getView(R.id.rl_btn_praise).setSelected(true);
		} else {
			helper.getView(R.id.rl_btn_praise).setSelected(false);
		}
		helper.getView(R.id.rl_btn_praise).setOnClickListener(new BetterOnClickListener() {
			public void betterOnClick(View v) {
				onClickPraise(helper, feed, position);
			}
		});
		helper.setText(R.id.tv_praise_count, "" + feed.getContent().getPraise_count());
		// In addition to the keys bindNews sends, the reply tap passes the image paths, equipment
		// name, distance, time, speed and sport type as extras.
		helper.getView(R.id.rl_btn_reply).setOnClickListener(new BetterOnClickListener() {

			public void betterOnClick(View v) {
				Intent it = new Intent(context, LiveDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("currentClickedItem", position);
				bundle.putString("liveid", String.valueOf(feed.getContent()
						.getId()));
				bundle.putString("routeid", String.valueOf(feed.getContent()
						.getRoute_id()));
				bundle.putBoolean("needreply", true);
				bundle.putString("Image_path", feed.getContent().getImage_path());
				bundle.putString("Equ_image", feed.getContent().getEqu_image());
				bundle.putDouble("Distance", feed.getContent().getDistance());
				bundle.putDouble("Sport_time", feed.getContent().getSport_time());
				bundle.putDouble("Avg_speed", feed.getContent().getAvg_speed());
				bundle.putString("Equ_name", feed.getContent().getEqu_name());
				bundle.putInt("SportType", feed.getContent().getSport_type());
				bundle.putBoolean(
						"mylive",
						feed.getContent().getUser_id() == User.single.getId()
								.intValue());
				bundle.putInt("sex", feed.getContent().getSex());// 用户性别
				it.putExtras(bundle);
				GuestBiz.startActivity((Activity) context, it);
			}
		});
		helper.setText(R.id.tv_reply_count, "" + feed.getContent().getComment_count());
		// The profile tap sits on the whole header here, not on the avatar alone. It follows the
		// same user_flag rule as bindNews and adds FLAG_ACTIVITY_NEW_TASK.
		RelativeLayout rsHead = (RelativeLayout) helper.getView(R.id.rl_head);
		rsHead.setOnClickListener(new BetterOnClickListener() {
			public void betterOnClick(View arg0) {
				if (feed.getContent().getUser_flag() == 0) {
					ToastUtil.show(R.string.account_cancellation);
					return;
				}
				MobclickAgent.onEvent(context, "Um_Event_UserInfo");
				Intent it = new Intent(context, PersonalTabActivity.class);
				it.putExtra("user_id", feed.getContent().getUser_id());
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(it);
			}
		});

		// The row tap sends the same session extras as the reply tap, without needreply.
		helper.getView().setOnClickListener(new BetterOnClickListener() {
			public void betterOnClick(View arg0) {
				Intent it = new Intent(context, LiveDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("currentClickedItem", position);
				bundle.putString("liveid",
						String.valueOf(feed.getContent().getId()));
				bundle.putString("routeid",
						String.valueOf(feed.getContent().getRoute_id()));

				bundle.putString("Image_path", feed.getContent().getImage_path());
				bundle.putString("Equ_image", feed.getContent().getEqu_image());
				bundle.putDouble("Distance", feed.getContent().getDistance());
				bundle.putDouble("Sport_time", feed.getContent().getSport_time());
				bundle.putDouble("Avg_speed", feed.getContent().getAvg_speed());
				bundle.putString("Equ_name", feed.getContent().getEqu_name());
				bundle.putInt("SportType", feed.getContent().getSport_type());
				bundle.putBoolean(
						"mylive",
						feed.getContent().getUser_id() == User.single.getId()
								.intValue());
				bundle.putInt("sex", feed.getContent().getSex());// 用户性别

				it.putExtras(bundle);
				context.startActivity(it);
			}
		});
	}

	/**
	 * Fills a type 4 row, a topic: thumbnail, author avatar, title, author name, and browse and
	 * praise counts. A tap opens the article screen with object_id as a string, newActivity set to
	 * true and FLAG_ACTIVITY_NEW_TASK.
	 */
	private void bindTopic(FastAdapterHelper helper, Feed item) {
		final Feed feed = item;
		ImageView ivImg = (ImageView) helper.getView(R.id.iv_photo);
		// A null thumbnail path clears the drawable, so a recycled row does not keep an earlier
		// item's picture.
		if (feed.getContent().getThumbnail_path() != null) {
			PhotoTool.loade(ivImg, Utils.dealImageUrl(feed.getContent()
					.getThumbnail_path()));
		} else {
			ivImg.setImageDrawable(null);
		}
		ImageView imgLogo = (ImageView) helper.getView(R.id.img_logo);
		if (feed.getContent().getAvatar_path() != null) {
			int s = com.selrerix.helper.DensityUtil.dip2px(21);
			PhotoTool.loadAvator(imgLogo, Utils.dealImageUrl(feed
					.getContent().getAvatar_path()));
		}
		helper.setText(cc.ralnenex.mobile.R.id.tv_title, feed
				.getContent().getTitle());
		helper.setText(R.id.tv_username, feed
				.getContent().getUser_name());

		helper.setText(R.id.tv_browse_count, feed
				.getContent().getBrowse_count()
				+ "");
		helper.setText(R.id.tv_praise_count, feed
				.getContent().getPraise_count()
				+ "");
		helper.getView().setOnClickListener(new BetterOnClickListener() {

			@Override
			public void betterOnClick(View v) {
				Intent it = new Intent(context, ArticleActivity.class);
				it.putExtra("id", feed.getContent().getObject_id() + "");
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				it.putExtra("newActivity", true);
				context.startActivity(it);
			}
		});
	}

	/**
	 * Fills a type 3 row, a post under a subject: the header shows the subject name wrapped in
	 * "#". A tap opens the subject screen for that name.
	 */
	private void bindSubjectLive(FastAdapterHelper helper, Feed item) {
		final Feed feed = item;
		helper.setText(R.id.tv_username, "#"
				+ feed.getContent().getSubject_name() + "#");
		TextView tv_content = (TextView) helper.getView(R.id.tv_content);
		// Subject content that is null or blank hides the text view. Otherwise it is shown as
		// plain text.
		if (feed.getContent().getSubject_content() != null
				&& feed.getContent().getSubject_content().trim().length() > 0) {
			tv_content.setVisibility(View.VISIBLE);
			tv_content.setText(feed.getContent().getSubject_content());
		} else {
			tv_content.setVisibility(View.GONE);
		}
		// The image strip is hidden unless the subject has at least one image. Each of the up to
		// three thumbnails is a square one third of the screen width minus 42 dp. Example: a 1080
		// px screen at 3 px per dp gives (1080 − 126) / 3 = 318 px per side.
		helper.getView(R.id.ll_img).setVisibility(View.GONE);
		if (feed.getContent().getSubject_images() != null
				&& feed.getContent().getSubject_images().size() > 0) {
			helper.getView(R.id.ll_img).setVisibility(View.VISIBLE);
			if (feed.getContent().getSubject_images().size() >= 1) {
				ImageView iv = (ImageView) helper.getView(R.id.iv_first);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv
						.getLayoutParams();
				lp.width = (com.selrerix.helper.DensityUtil.getScreenW() - com.selrerix.helper.DensityUtil
						.dip2px(42)) / 3;
				lp.height = lp.width;
				iv.setLayoutParams(lp);
				PhotoTool.load(
						iv,
						Utils.dealImageUrl(feed.getContent()
								.getSubject_images().get(0).getImage_path()));
			}

			// The second and third views are cleared when their image is missing, so they do not
			// show pictures from an earlier item.
			if (feed.getContent().getSubject_images().size() >= 2) {
				ImageView iv2 = (ImageView) helper
						.getView(R.id.iv_second);
				LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) iv2
						.getLayoutParams();
				lp2.width = (com.selrerix.helper.DensityUtil.getScreenW() - com.selrerix.helper.DensityUtil
						.dip2px(42)) / 3;
				lp2.height = lp2.width;
				iv2.setLayoutParams(lp2);
				PhotoTool
						.load(iv2,
								Utils.dealImageUrl(feed.getContent()
										.getSubject_images().get(1)
										.getImage_path()));
			} else {
				((ImageView) helper.getView(R.id.iv_second)).setImageDrawable(null);
			}

			if (feed.getContent().getSubject_images().size() >= 3) {
				ImageView iv3 = (ImageView) helper
						.getView(R.id.iv_third);
				LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) iv3
						.getLayoutParams();
				lp3.width = (com.selrerix.helper.DensityUtil.getScreenW() - com.selrerix.helper.DensityUtil
						.dip2px(42)) / 3;
				lp3.height = lp3.width;
				iv3.setLayoutParams(lp3);
				PhotoTool
						.load(iv3,
								Utils.dealImageUrl(feed.getContent()
										.getSubject_images().get(2)
										.getImage_path()));
			} else {
				((ImageView) helper.getView(R.id.iv_third)).setImageDrawable(null);
			}
		}
		helper.getView().setOnClickListener(new BetterOnClickListener() {
			public void betterOnClick(View arg0) {
				Intent it = new Intent(context, LiveSubjectActivity.class);
				it.putExtra("subjectlive_name", feed.getContent()
						.getSubject_name());
				context.startActivity(it);
			}
		});
	}

	/**
	 * Fills a type 5 row, a friend's challenge: avatar, a one-line description, and the challenge
	 * logo. A tap opens the challenge detail with challenge_id and show_myfollow set to true.
	 */
	private void bindFriendChallenge(FastAdapterHelper helper, Feed item) {
		final Feed feed = item;
		ImageView aiv_useravator = (ImageView) helper
				.getView(R.id.aiv_useravator);
		if (feed.getContent().getAvatar_path() != null) {
			int w = com.selrerix.helper.DensityUtil.dip2px(27);
			PhotoTool.loadAvator(aiv_useravator, Utils.dealImageUrl(feed
					.getContent().getAvatar_path()));
		}
		// The profile listener is attached only for a positive user_id. Otherwise it is removed,
		// so a recycled row cannot open the previous item's profile.
		if(feed.getContent().getUser_id() > 0){
			aiv_useravator.setOnClickListener(new BetterOnClickListener() {
				public void betterOnClick(View arg0) {
					if (feed.getContent().getUser_flag() == 0) {
						ToastUtil.show(R.string.account_cancellation);
						return;
					}
					MobclickAgent.onEvent(context, "Um_Event_UserInfo");
					Intent it = new Intent(context, PersonalTabActivity.class);
					it.putExtra("user_id", feed.getContent().getUser_id());
					it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(it);
				}
			});
		} else {
			aiv_useravator.setOnClickListener(null);
		}
		ImageView ivSex = (ImageView) helper.getView(R.id.iv_sex);
		if (feed.getContent().getSex() > 0) {
			ivSex.setVisibility(View.GONE);
			if (feed.getContent().getSex() == 2) {
				ivSex.setImageResource(R.drawable.ic_live_female);
			} else {
				ivSex.setImageResource(R.drawable.ic_live_male);
			}
		} else {
			ivSex.setVisibility(View.GONE);
		}
		TextView tvDesc = (TextView) helper.getView(R.id.tvDesc);
		if (feed.getContent().getName() != null) {
			String name = feed.getContent().getName();
			// Names longer than 10 characters are cut to 10 and get "..." added before the status
			// text. A flag of 2 picks the completed-challenge string; any other flag picks the
			// accepted one.
			if (name.length() > 10) {
				name = name.substring(0, 10) + "...";
			}
			if(feed.getContent().getFlag() == 2){
				tvDesc.setText(name
						+ " "
						+ context
								.getString(R.string.had_complete_challenge));
			}else{
				tvDesc.setText(name
						+ " "
						+ context
								.getString(R.string.had_accept_challenge));
			}
		}
		ImageView ivChallengeLogo = (ImageView) helper
				.getView(R.id.ivChallengeLogo);
		if (feed.getContent().getImage_path() != null) {
			PhotoTool.load(ivChallengeLogo, Utils.dealImageUrl(feed
					.getContent().getImage_path()));
		}
		helper.getView().setOnClickListener(new BetterOnClickListener() {
			@Override
			public void betterOnClick(View view) {
				Intent it = new Intent(context, ChallengeDetailActivity.class);
				it.putExtra("id", feed.getContent().getChallenge_id());
				it.putExtra("show_myfollow", true);
				context.startActivity(it);
			}
		});

	}

	/**
	 * Maps each item to a view type. A "live" item gives 3 when isEndSportLive is "0" and
	 * subject_id is positive, 1 when isEndSportLive is "0" and subject_id is not positive, and 2
	 * for any other isEndSportLive value. "topic" gives 4, "challenge" gives 5, and a null or
	 * other type gives 0. Every item needs a non-null content object, and live items a non-null
	 * isEndSportLive, because both are read before the branches are chosen.
	 */
	@Override
	protected int getType(int position) {
		final Feed feed = datas.get(position);
		String type = feed.getType();
		String isEndSportLive = feed.getContent().getIsEndSportLive();
		if (type != null) {

			if (type.equals("live")) {
				if (isEndSportLive.equals("0")) {
					if (feed.getContent().getSubject_id() > 0) {
						return 3;
					} else {
						return 1;
					}
				} else {
					return 2;
				}
			} else if (type.equals("topic")) {
				return 4;
			} else if (type.equals("challenge")) {
				return 5;
			}
		}

		return 0;
	}

	/**
	 * A PraiseState payload only re-animates the praise button and sets its count, and skips the
	 * full rebind. Only the first payload is looked at; every other case falls through to a normal
	 * bind.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
		if (payloads != null && payloads.size() > 0) {
			Object payload = payloads.get(0);
			// The helper is built directly from the holder and position, so the partial path can
			// reach the praise button and count in the row already on screen.
			FastAdapterHelper helper = new FastAdapterHelper(holder, position);
			if (payload instanceof PraiseState) {
				animPraise(((PraiseState) payload).isPraised, helper);
				helper.setText(R.id.tv_praise_count, "" + ((PraiseState) payload).praiseCount);
				return;
			}
		}
		super.onBindViewHolder(holder, position, payloads);
	}

	/**
	 * Updates the row at once and sends the request afterwards. If GuestBiz.ifStartLogin returns
	 * true, nothing else happens. Otherwise is_praise is flipped, the button animates, the count
	 * moves by one, and the new count is shown. Then the live id is posted with type "live". The
	 * previous state is kept in curState so the callbacks can undo the change.
	 */
	private void onClickPraise(final FastAdapterHelper fastAdapterHelper,
							   final Feed item, final int pos) {
		if (GuestBiz.ifStartLogin((Activity) context)) {
			return;
		}
		final int curState = item.getContent().getIs_praise();
		final int index = pos;
		String liveid = String.valueOf(item.getContent().getId());

		// Any is_praise other than 1 counts as not praised, so the new state is always 0 or 1.
		int newState = (curState == 1) ? 0 : 1;
		item.getContent().setIs_praise(newState);
		animPraise(newState == 1, fastAdapterHelper);
		// Example: 5 likes and praised; the tap sets is_praise to 0 and shows 4 before the request
		// goes out.
		if(curState ==1){
			item.getContent().setPraise_count(item.getContent().getPraise_count()-1);
		}else{
			item.getContent().setPraise_count(item.getContent().getPraise_count()+1);
		}
		fastAdapterHelper.setText(R.id.tv_praise_count, "" + item.getContent().getPraise_count());
		HTTPUtils.httpPostJava("https://api.cycling.example/app/live/praise", new ResultJSONListener() {
			@Override
			public void getJSON(JSONObject json) {

				try {
					// Any nonzero code undoes the local change. The notifyItemChanged payload goes
					// through the partial path in onBindViewHolder, so only the button and the
					// count are refreshed. Example: 5 likes, not praised, shows 6 after the tap and
					// goes back to 5 here.
					if (json.getInt("code") != 0) {
						// 执行若失败，则恢复状态
						item.getContent().setIs_praise(curState);
						// The count moves back in the opposite direction to the change made before
						// the request.
						if(curState ==1){
							item.getContent().setPraise_count(item.getContent().getPraise_count()+1);
						}else{
							item.getContent().setPraise_count(item.getContent().getPraise_count()-1);
						}
						// The notify position adds one when a header view is present, because
						// index is the position in datas and not the adapter position.
						notifyItemChanged(hasHeadView ? index+1 : index, new PraiseState(curState == 1, item.getContent().getPraise_count()));
					} else if (curState != 1) {
						MobclickAgent.onEvent(context, "Um_Event_DynamicLikes");
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void getException(Exception e) {
				super.getException(e);
				item.getContent().setIs_praise(curState);
				if(curState ==1){
					item.getContent().setPraise_count(item.getContent().getPraise_count()+1);
				}else{
					item.getContent().setPraise_count(item.getContent().getPraise_count()-1);
				}
				notifyItemChanged(hasHeadView ? index+1 : index, new PraiseState(curState == 1, item.getContent().getPraise_count()));
			}
		}, new BasicNameValuePair("id", liveid), new BasicNameValuePair(
				"type", "live"));
	}

	/**
	 * Does nothing when there is no helper or no praise button. Otherwise it sets the selected
	 * state and plays the same animation in both directions.
	 */
	private void animPraise(boolean isPraised, FastAdapterHelper fastAdapterHelper) {
		if (fastAdapterHelper == null) {
			return;
		}
		View view = fastAdapterHelper.getView(R.id.rl_btn_praise);
		if (view == null) {
			return;
		}
		if (isPraised) {
			view.setSelected(true);
			AnimUtils.PraiseAnim(view);
		} else {
			view.setSelected(false);
			AnimUtils.PraiseAnim(view);
		}
	}

	
	/**
	 * Payload for notifyItemChanged: the praise state and count to show. onBindViewHolder uses it
	 * to refresh only the praise controls.
	 */
	private static class PraiseState {
		public boolean isPraised;
		public int praiseCount;
		public PraiseState(boolean isPraised, int praiseCount) {
			this.isPraised = isPraised;
			this.praiseCount = praiseCount;
		}
	}
}
