/*
 * Binds a list of feed posts, each held as a JSONObject, into recycled rows of a ListView, showing
 * author, time, text, images, up to three comments and praise and reply counts. getView reuses one
 * Holder per row view, clears whatever the recycled row last showed, then fills it from the post,
 * taking images from the local database for posts marked isLocalLive and from URLs otherwise.
 * Click handlers read the row position from a view tag at click time and act on the same list the
 * caller passed in, so praise toggles and deletions change the caller's data directly.
 * updateSingleRow lets a caller rebind one visible row by post id, and getDeleteFlag reports
 * whether any local post was deleted.
 */
package cc.ralnenex.v3.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.db.entity.LiveAttach;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AnimUtils;
import cc.ralnenex.utils.LiveSubjectUtils;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.LiveDetailActivity;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.activity.PhotoActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.view.GridViewItem;
import cc.ralnenex.v3.view.SodukuGridView;

import com.selrerix.helper.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over a caller-owned list of post objects; the list reference is kept, not copied, so
 * edits made here show up in the caller's list.
 */
public class LiveListAdapterNew extends BaseAdapter{
	Context context;
	List<JSONObject> dataList;
	/**
	 * Database helper used only to delete unsent local posts from the row click dialog.
	 */
	RecordDBClient dbClient=RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
	DisplayMetrics metrics;
	String city;
	/**
	 * When false, remote single images are not fetched and the grey placeholder colour stays in
	 * place.
	 */
	boolean isShow=true;
	/**
	 * Becomes true once a local post has been deleted through the confirmation dialog; it is never
	 * reset here.
	 */
	boolean deleteFlag=false;
	/**
	 * Request code passed to startActivityForResult when a post's detail screen is opened.
	 */
	int REQUAST_LIVE=8888;
	/**
	 * The context must be an Activity, because it is cast to one here to read display metrics and
	 * later to start activities for a result.
	 */
	public   LiveListAdapterNew(Context context,List<JSONObject> dataList ){
		this.context=context;
		this.dataList=dataList;
		metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}
	/**
	 * Same as the two-argument constructor but also stores the city label shown on every row;
	 * without it each row shows the not-positioned text.
	 */
	public   LiveListAdapterNew(Context context,List<JSONObject> dataList,String city){
		this.context=context;
		this.dataList=dataList;
		this.city=city;
		metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}
	@Override
	public int getCount() {
		// A null list is treated as empty so the ListView shows no rows instead of failing.
		if(dataList!=null){
			return dataList.size();
		}else{
			return 0;
		}
	}
	/**
	 * Takes effect only on rows bound after the call; rows already on screen keep their current
	 * image until rebound.
	 */
	public void setIsshow(boolean isshow){
		this.isShow=isshow;
	}
	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when items are removed from the
		// list.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder=null;
		final View v;
		try{
			final JSONObject data=dataList.get(position);
			// A new row inflates the layout and caches every child view in a Holder stored as the
			// row's tag, so recycled rows skip the findViewById lookups.
			if(convertView==null){
				holder=new Holder();
				convertView=LayoutInflater.from(context).inflate(R.layout.v3_item_live,null);
				v=convertView;
				holder.aiv_useravator=(ImageView) v.findViewById(R.id.aiv_useravator);
				holder.tv_username=(TextView) v.findViewById(R.id.tv_username);
				holder.tv_pubtime=(TextView) v.findViewById(R.id.tv_pubtime);
				holder.tvCity=(TextView) v.findViewById(R.id.tvCity);
				holder.tv_title=(TextView) v.findViewById(R.id.tv_title);
				holder.iv_sex=(ImageView) v.findViewById(R.id.iv_sex);
				holder.iv_content_photo=(ImageView) v.findViewById(R.id.iv_content_photo);
				holder.rl_content_photo=(RelativeLayout) v.findViewById(R.id.rl_content_photo);
				holder.iv_play=(ImageView) v.findViewById(R.id.iv_play);
				holder.tv_content=(TextView) v.findViewById(R.id.tv_content);
				holder.ll_content_reply=(LinearLayout) v.findViewById(R.id.ll_content_reply);
				holder.v_line1=v.findViewById(R.id.v_line1);
				holder.tv_praise_count=(TextView) v.findViewById(R.id.tv_praise_count);
				holder.tv_reply_count=(TextView) v.findViewById(R.id.tv_reply_count);
				holder.rl_btn_reply=(RelativeLayout) v.findViewById(R.id.rl_btn_reply);
				holder.rl_btn_praise=(RelativeLayout) v.findViewById(R.id.rl_btn_praise);
				holder.gridview=(SodukuGridView) v.findViewById(R.id.gridview);
				holder.rl_head=(RelativeLayout) v.findViewById(R.id.rl_head);
				v.setTag(holder);
			}else
			{
				holder=(Holder) convertView.getTag();
				v=convertView;
			}

			//set data
			//head
			holder.aiv_useravator.setImageResource(R.drawable.avator);
			// Recycled rows can still carry the previous post's click handler, so it is cleared
			// first and set again only when this post has an avatar.
			holder.rl_head.setOnClickListener(null);
			if(data.has("avatar_path")){
				PhotoTool.loadAvator(holder.aiv_useravator, Utils.dealImageUrl(data.getString("avatar_path")));
				//图片拉伸
				holder.aiv_useravator.setScaleType(ImageView.ScaleType.FIT_XY);

				holder.rl_head.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						if(data.has("user_id")){
							try {
								// A user_flag of 0 blocks opening the profile and shows a toast
								// instead. If user_flag is absent, getInt throws and the click
								// does nothing.
								if(data.getInt("user_flag")==0)
								{
									ToastUtil.show(R.string.account_cancellation);//注销用户不让点击
									return;
								}
								Intent intent=new Intent(context, PersonalTabActivity.class);
								Bundle bundle=new Bundle();
								bundle.putInt("user_id", data.getInt("user_id"));
								intent.putExtras(bundle);
								context.startActivity(intent);
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}
				});

			}
			//set user name
			if(data.has("username")){
				holder.tv_username.setText(data.getString("username"));
			}
			//set pub time
			if(data.has("post_time")){
				String post_time;
				// Keeps at most the first 19 characters; for example, a 25-character value shows
				// only its first 19, and shorter values show unchanged.
				if(data.getString("post_time").length()>19){
					post_time=data.getString("post_time").substring(0,19);
				}else{
					post_time=data.getString("post_time");
				}
				holder.tv_pubtime.setText(post_time);
			}
			holder.iv_sex.setSelected(false);
			//set gender
			if(data.has("sex") && data.getString("sex").equals("2")){
				holder.iv_sex.setSelected(true);
			}

			if(city!=null){
				holder.tvCity.setText(city);
			}else{
				holder.tvCity.setText(R.string.Not_positioning_the_city);
			}
			if(data.has("user_title")){
				holder.tv_title.setText(data.getString("user_title"));
			}else{
				holder.tv_title.setText(R.string.no_title);
			}

			// Every image view starts hidden, and the branches below reveal only the one that fits
			// this post.
			holder.rl_content_photo.setVisibility(View.GONE);
			holder.iv_content_photo.setVisibility(View.GONE);
			holder.iv_play.setVisibility(View.GONE);
			final SodukuGridView gridview = holder.gridview;
			//设置gridview的宽度
			LinearLayout.LayoutParams rlp; // 获取当前控件的布局对象
			rlp = (LinearLayout.LayoutParams)gridview .getLayoutParams();
			// The grid is sized to the screen width minus 32dp, the same width the single image
			// uses below.
			rlp.width = DensityUtil.getScreenW() - DensityUtil.dip2px(32);
			gridview.setLayoutParams(rlp); // 设置布局对象的的宽
			gridview.setVisibility(View.GONE);
			gridview.setTag(R.id.tag_i, position);
			// Unsent local posts take their images from the database as raw bytes keyed by the
			// post id, not from URLs.
			if(data.has("isLocalLive")&&data.getBoolean("isLocalLive")){
				if(data.has("id")){
					final int liveid=data.getInt("id");
					byte[] img=null;
					List<byte[]> list= LiveAttach.getLiveImages(liveid);
					if(list!=null){
						if(list.size()>0){
							if(list.size()==1){ //如果只有1个图
								img=list.get(0);
								if(img!=null){
									gridview.setVisibility(View.GONE);
									holder.iv_content_photo.setVisibility(View.VISIBLE);
									holder.rl_content_photo.setVisibility(View.VISIBLE);
									holder.iv_play.setVisibility(View.VISIBLE);
									// Decoding can return null for bytes that are not an image; in
									// that case the single-image view stays visible but shows
									// nothing new.
									Bitmap bitmap= BitmapFactory.decodeByteArray(img, 0, img.length);
									if(bitmap!=null){
										if(bitmap.getWidth()>0 && bitmap.getHeight()>0){
											holder.iv_content_photo.setVisibility(View.VISIBLE);
											holder.rl_content_photo.setVisibility(View.VISIBLE);
											holder.iv_content_photo.setImageResource(R.color.u2_gray_e1);
											// The height is scaled from the bitmap's aspect ratio.
											// For example, with a 984px width, a 400x300 image
											// gives ratio 0.75 and height 738, while a 200x1000
											// image gives height 4920, which is capped at 1968
											// (twice the width) and center-cropped.
											float ratio=bitmap.getHeight()*1.0f/bitmap.getWidth(); //高度/ 宽度
											RelativeLayout.LayoutParams rlp2 = (RelativeLayout.LayoutParams)holder.iv_content_photo.getLayoutParams(); // 获取当前控件的布局对象
											rlp2.width = DensityUtil.getScreenW() - DensityUtil.dip2px(32);
											rlp2.height = (int)(rlp2.width * ratio);
											if(rlp2.height>rlp2.width*2){
												rlp2.height=rlp2.width*2;
												holder.iv_content_photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
											}else{
												holder.iv_content_photo.setScaleType(ImageView.ScaleType.FIT_XY);
											}
											holder.iv_content_photo.setLayoutParams(rlp2); // 设置布局对象的的宽
											holder.iv_content_photo.setImageBitmap(bitmap);
											//如果有video_id，显示播放图标
											if(data.has("video_id")){
												holder.iv_play.setVisibility(View.VISIBLE);
											}else{
												holder.iv_play.setVisibility(View.GONE);
											}
										}
									}
								}
							}else if(list.size()>1){
								// Two or more local images replace the single image with a
								// three-column grid of byte-backed items.
								gridview.setVisibility(View.VISIBLE);
								holder.iv_content_photo.setVisibility(View.GONE);
								holder.rl_content_photo.setVisibility(View.GONE);
								holder.iv_play.setVisibility(View.GONE);
								gridview.setNumColumns(3);
								if(list.size()==2||list.size()==4)
									gridview.setNumColumns(3);
								List<HashMap<String, GridViewItem>> dataList= new ArrayList<HashMap<String,GridViewItem>>();
								for (int i = 0; i < list.size(); i++) {
									HashMap<String, GridViewItem> map= new HashMap<String, GridViewItem>();
									map.put("item", new GridViewItem(i, list.get(i)));
									dataList.add(map);
								}
								gridview.setAdapter(new MyGridViewAdapter(context, dataList,3,1));
								//点击看大图
								gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									// Opens the photo viewer with a one-item list holding the post
									// id as text, the tapped index, and dataType 3, so the viewer
									// can load the images itself.
									public void onItemClick(AdapterView<?> parent, View view,
															int position, long id) {
										Intent intent = new Intent(context,PhotoActivity.class);
										List<String> dataList = new ArrayList<String>();
										dataList.add(""+liveid);
										intent.putStringArrayListExtra("data", (ArrayList<String>) dataList);
										intent.putExtra("position", position);
										intent.putExtra("dataType", 3);
										context.startActivity(intent);
									}
								});
							}
						}
					}
				}
			}else{
				//图片
				if(data.has("image_path")||data.has("thumbnail_path")){
					String image_path=null;
					// image_path wins over thumbnail_path when both are present.
					if(data.has("image_path")) {
						image_path=data.getString("image_path");
					}else if(data.has("thumbnail_path")) {
						image_path=data.getString("thumbnail_path");
					}
					// Without a width and height pair the image is assumed square (200x200). A
					// pair that is zero or negative skips the image altogether.
					int image_height=200,image_width=200;
					if(data.has("height")&&data.has("width")){
						image_height=data.getInt("height");
						image_width=data.getInt("width");
					}else if(data.has("thumbnailHeight")&&data.has("thumbnailWidth")){
						image_height=data.getInt("thumbnailHeight");
						image_width=data.getInt("thumbnailWidth");
					}
					if(image_path!=null&&image_height>0&&image_width>0){
						holder.iv_content_photo.setVisibility(View.VISIBLE);
						holder.rl_content_photo.setVisibility(View.VISIBLE);
						holder.iv_content_photo.setImageResource(R.color.u2_gray_e1);
						if(isShow) {
							PhotoTool.load(holder.iv_content_photo, Utils.dealImageUrl(image_path));
						}
						// Same sizing rule as the local branch: the height follows the aspect
						// ratio and is capped at twice the width, with cropping when the cap
						// applies.
						float ratio=image_height*1.0f/image_width; //高度/ 宽度
						RelativeLayout.LayoutParams rlp2 = (RelativeLayout.LayoutParams)holder.iv_content_photo.getLayoutParams(); // 获取当前控件的布局对象
						rlp2.width = DensityUtil.getScreenW() - DensityUtil.dip2px(32);
						rlp2.height = (int)(rlp2.width * ratio);
						if(rlp2.height>rlp2.width*2){
							rlp2.height=rlp2.width*2;
							holder.iv_content_photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
						}else{
							holder.iv_content_photo.setScaleType(ImageView.ScaleType.FIT_XY);
						}
						holder.iv_content_photo.setLayoutParams(rlp2); // 设置布局对象的的宽
						//如果有video_id，显示播放图标
						if(data.has("video_id")){
							holder.iv_play.setVisibility(View.VISIBLE);
						}else{
							holder.iv_play.setVisibility(View.GONE);
						}
					}
				}

				// An images array with more than one entry overrides the single image shown above
				// by switching to the grid; an array with one entry leaves the single image as it
				// is.
				if(data.has("images")){
					JSONArray images=null;
					try {
						images=data.getJSONArray("images");
					} catch (JSONException e2) {
						LogUtil.e(e2, "#LiveListAdapterNew#");
					}

					if(images!=null&&images.length()>1){
						holder.iv_content_photo.setVisibility(View.GONE);
						holder.rl_content_photo.setVisibility(View.GONE);
						holder.iv_play.setVisibility(View.GONE);
						gridview.setVisibility(View.VISIBLE);
						gridview.setNumColumns(3);
						if(images.length()==2||images.length()==4) {
							gridview.setNumColumns(3);
							Log.i("1233", "livelistadpterNEW");
						}
						List<HashMap<String, GridViewItem>> dataList= new ArrayList<HashMap<String,GridViewItem>>();
						for (int i = 0; i < images.length(); i++) {
							// Each entry must carry image_path, or getJSONObject or getString
							// throws and binding stops here.
							JSONObject imgObj = images.getJSONObject(i);
							HashMap<String, GridViewItem> map= new HashMap<String, GridViewItem>();
							map.put("item", new GridViewItem(i, imgObj.getString("image_path")));
							dataList.add(map);
						}
						gridview.setAdapter(new MyGridViewAdapter(context, dataList,3));
						// Tapping any grid cell opens this post's detail screen for the row's
						// position, not for the tapped image; the cell index p is not used.
						gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							public void onItemClick(AdapterView<?> parent, View view,
													int p, long id) {
								Intent intent2=new Intent(context, LiveDetailActivity.class);
								Bundle bundle1=new Bundle();
								bundle1.putInt("currentClickedItem", position);
								bundle1.putString("data", data.toString());
								intent2.putExtras(bundle1);
								((Activity) context).startActivityForResult(intent2, REQUAST_LIVE);
							}
						});
					}
				}
			}
			//content
			holder.tv_content.setVisibility(View.GONE);
			// Content made only of whitespace counts as empty and keeps the text view hidden.
			if(data.has("content")&&!data.getString("content").trim().equals("")){
				LiveSubjectUtils.setLinkContent(holder.tv_content, data.getString("content"),null);

				holder.tv_content.setVisibility(View.VISIBLE);
			}
			//reply
			holder.ll_content_reply.setVisibility(View.GONE);
			holder.v_line1.setVisibility(View.GONE);
			// Comment views are rebuilt on every bind, so old ones from a recycled row are removed
			// first.
			holder.ll_content_reply.removeAllViews();
			if(data.has("commentList"))
			{
				JSONArray commentList = (JSONArray)data.get("commentList");
				if (commentList.length() > 0)
				{
					holder.ll_content_reply.setVisibility(View.VISIBLE);
					holder.v_line1.setVisibility(View.VISIBLE);
					// At most three comments are shown, and comments without content are skipped
					// without adding a view. Skipped comments still use up one of the three
					// places.
					for (int i = 0; i < commentList.length() && i < 3; i++)//动态评论只显示前3条
					{
						JSONObject comment = commentList.getJSONObject(i);
						SpannableString spannable = null;
						if (comment.has("content")) {
							String commentContent = "  :" + comment.getString("content");
							String username = comment.getString("username");
							// Names longer than 10 characters are cut to 10 so the coloured span
							// covers exactly the text that is shown.
							if (username.length() > 10)
								username = username.substring(0, 10);

							// A "live" comment is shown as name then text. A "comment" reply is
							// shown as name, the localized reply word, the target name, then text.
							// The span offsets add up these lengths in that order, and the names
							// and text take alternating colours.
							if (comment.has("object_type") && comment.getString("object_type").contains("live"))
							{
								spannable = new SpannableString(username + commentContent);
								spannable.setSpan(new ForegroundColorSpan(Color.rgb(0x39, 0x7c, 0xba)), 0, username.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
								spannable.setSpan(new ForegroundColorSpan(Color.rgb(0x86, 0x86, 0x86)), username.length(), username.length() + commentContent.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
							} else if (comment.has("object_type") && comment.getString("object_type").contains("comment"))
							{
								String reply = RalnenexApplication.getAppContext().getResources().getString(R.string.Reply_);
								String target_user_name = comment.getString("target_user_name");
								if (target_user_name.length() > 10)
									target_user_name = target_user_name.substring(0, 10);

								spannable = new SpannableString(username + reply + target_user_name + commentContent);
								spannable.setSpan(new ForegroundColorSpan(Color.rgb(0x39, 0x7c, 0xba)), 0, username.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
								spannable.setSpan(new ForegroundColorSpan(Color.rgb(0x86, 0x86, 0x86)), username.length(), username.length() + reply.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
								spannable.setSpan(new ForegroundColorSpan(Color.rgb(0x39, 0x7c, 0xba)), username.length() + reply.length(), username.length() + reply.length() + target_user_name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
								spannable.setSpan(new ForegroundColorSpan(Color.rgb(0x86, 0x86, 0x86)), username.length() + reply.length() + target_user_name.length(), username.length() + reply.length() + target_user_name.length() + commentContent.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
							}
							// Each comment gets its own TextView, limited to three lines with an
							// ellipsis at the end.
							TextView commentView = new TextView(context);
							commentView.setMaxLines(3);
							commentView.setEllipsize(TextUtils.TruncateAt.END);

							commentView.setText(spannable);
							commentView.setLineSpacing(Utils.dp2px(context, 3), 1);
							holder.ll_content_reply.addView(commentView);
							if (i >= 0) {
								// The layout params exist only after addView, which is why the
								// margin is set after the view is added.
								LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) commentView.getLayoutParams();
								layoutParams.topMargin = Utils.dp2px(context, 3);
								commentView.setLayoutParams(layoutParams);
							}
						}
					}
				}
			}
			//praise count
			if(data.has("praiseCount")){
				holder.tv_praise_count.setText(data.getString("praiseCount"));
			}
			//reply count
			if(data.has("commentCount")){
				holder.tv_reply_count.setText(data.getString("commentCount"));
			}
			// The praised state is cleared first so a recycled row does not show the previous post
			// as praised.
			holder.tv_praise_count.setSelected(false);
			if(data.has("isPraise")){
				if(data.getInt("isPraise")==1){
					holder.tv_praise_count.setSelected(true);
				}else{
					holder.tv_praise_count.setSelected(false);
				}
			}
			holder.rl_btn_praise.setTag(R.id.tag_i, position);
			final Holder vh=holder;

			// Praising updates the local post right away: it flips isPraise and adjusts
			// praiseCount by one, then sends the request and redraws the list. The local change
			// does not depend on the server's answer.
			holder.rl_btn_praise.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						if (Utils.isFastDoubleClick()) {        //防止重复提交
							return;
						}

						// Guests are sent to log in and the tap is dropped.
						if (GuestBiz.ifStartLogin((Activity) context)) {
							return;
						}
							// The position is read from the tag at click time so the handler acts
							// on the row's current post.
							int p = (int) view.getTag(R.id.tag_i);
							final JSONObject data = dataList.get(p);
							// Throws if the post has no isPraise or praiseCount, and the
							// JSONException is caught below without any change.
							int reply = data.getInt("isPraise");
							String liveId = data.getString("id");
							if (reply == 1) {
								data.put("isPraise", "0");
								data.put("praiseCount", data.getInt("praiseCount") - 1);
								vh.tv_praise_count.setSelected(false);
								AnimUtils.PraiseAnim(vh.tv_praise_count);
							} else {
								MobclickAgent.onEvent(context,"Um_Event_DynamicLikes");
								data.put("isPraise", "1");
								data.put("praiseCount", data.getInt("praiseCount") + 1);
								vh.tv_praise_count.setSelected(true);
								AnimUtils.PraiseAnim(vh.tv_praise_count);
							}
							HTTPUtils.httpPostJava("http://newapi.example/app/live/praise", new ResultJSONListener() {
								@Override
								public void getJSON(JSONObject json) {
									try {
										json.getInt("code");
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

								@Override
								public void getException(Exception e) {
									super.getException(e);
								}
							},new BasicNameValuePair("id", liveId),new BasicNameValuePair("type", "live"));
							notifyDataSetChanged();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			//判断若是未上传的动态 设置praise按钮不可用
			if(data.has("isLocalLive")&&data.getBoolean("isLocalLive")){
				holder.rl_btn_praise.setClickable(false);
			}else{
				holder.rl_btn_praise.setClickable(true);
			}
			holder.rl_btn_reply.setTag(R.id.tag_i, position);
			// Opens the detail screen with needreply set, through GuestBiz, which takes the place
			// of a plain startActivity call.
			holder.rl_btn_reply.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int p=(int) v.getTag(R.id.tag_i);
					JSONObject data=dataList.get(p);
					Intent intent=new Intent(context, LiveDetailActivity.class);
					Bundle bundle=new Bundle();
					bundle.putInt("currentClickedItem", p);
					bundle.putString("data", data.toString());
					bundle.putBoolean("needreply",true);
					intent.putExtras(bundle);
					GuestBiz.startActivity((Activity)context, intent);
				}
			});
			//判断若是未上传的动态 设置reply按钮不可用
			if(data.has("isLocalLive")&&data.getBoolean("isLocalLive")){
				holder.rl_btn_reply.setClickable(false);
			}else{
				holder.rl_btn_reply.setClickable(true);
			}
			v.setTag(R.id.tag_i, position);
			// Tapping the row asks before deleting an unsent local post, and opens the detail
			// screen for any other post.
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int p = (int) view.getTag(R.id.tag_i);
					final JSONObject data = dataList.get(p);
					try {
						//如果是离线本地动态
						if (data.has("isLocalLive") && data.getBoolean("isLocalLive")) {
							final int native_p = p;
							final int liveid = data.getInt("id");
							new AlertDialog.Builder(context, R.style.AlertDialogTheme)
									.setTitle(R.string.prompt)
									.setMessage(context.getResources().getString(R.string.LiveListAdapter_3))
									.setIcon(null)
									.setPositiveButton(context.getResources().getString(R.string.LiveListAdapter_4),
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
													//删除动态live
													dbClient.deleteLive(liveid, dbClient.getSQLiteDatabase());
													// Removes the post by position from the caller's
													// shared list, then redraws, so the row disappears
													// without reloading.
													dataList.remove(native_p);
													notifyDataSetChanged();
													deleteFlag = true;
												}
											}).setNegativeButton(context.getResources().getString(R.string.LiveListAdapter_5), null).create().show();
						} else {
							Intent intent = new Intent(context, LiveDetailActivity.class);
							Bundle bundle = new Bundle();
							bundle.putInt("currentClickedItem", p);
							bundle.putString("data", data.toString());
							intent.putExtras(bundle);
							((Activity) context).startActivityForResult(intent, REQUAST_LIVE);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}catch(JSONException e){
			e.printStackTrace();
		}
		return convertView;
	}
	/**
	 * Cached child views of one row, kept as the row view's tag.
	 */
	class Holder{
		ImageView aiv_useravator;
		TextView tv_username,tv_pubtime, tv_title,tvCity;
		ImageView iv_sex,iv_play,iv_content_photo;
		RelativeLayout rl_head,rl_content_photo;
		SodukuGridView gridview;
		TextView tv_content;
		LinearLayout ll_content_reply;
		View v_line1;
		TextView tv_praise_count,tv_reply_count;
		RelativeLayout rl_btn_reply,rl_btn_praise;
	}
	/**
	 * Rebinds only the row whose post has this id if it is on screen, and does nothing when it is
	 * off screen or the list view is null. The child index is offset by the first visible
	 * position: with the first visible at 5 and a match at 7, child 2 is rebound in place.
	 */
	public void updateSingleRow(ListView listView, long id) {

		if (listView != null) {

			int firstVisiblePosition = listView.getFirstVisiblePosition();

			int lastVisiblePosition = listView.getLastVisiblePosition();

			for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {


				Object item = listView.getItemAtPosition(i);

				// optLong returns 0 when there is no id, so asking for id 0 can match a post
				// without an id.
				if (item instanceof JSONObject && id == ((JSONObject) item).optLong("id")) {

					View v = listView.getChildAt(i - firstVisiblePosition);

					getView(i, v, listView);

					return;

				}
			}

		} else {
			return;

		}

	}
	/**
	 * Lets the hosting screen check after use whether any local post was deleted.
	 */
	public boolean getDeleteFlag(){
		return deleteFlag;
	}
}
