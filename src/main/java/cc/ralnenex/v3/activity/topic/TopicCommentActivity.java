/*
 * Shows one floor (reply) of a forum topic with its nested comments, and lets the user comment on
 * the floor, reply to another comment or delete their own comment. initView wires a paging list
 * whose load callback rebuilds the header with the floor's author, text, inline images and time,
 * then fills the shared commentArray that MyAdapter renders. Clicking a comment or the header sets
 * target_id, which replyTopic sends with the next post. After a successful post or delete, the
 * list is refreshed and a CommunityEvent is published.
 */
package cc.ralnenex.v3.activity.topic;

import cc.ralnenex.config.S;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.activity.photo.PhotoActivity;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.rxjava.message.CommunityEvent;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.view.MyXListView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicCommentActivity extends BaseActivity {
	/**
	 * Message box; its hint shows who the next post answers, and replyTopic reads and clears its
	 * text.
	 */
	private EditText et_sendmessage;
	private MyXListView _List;
	/**
	 * Comment rows for the list, shared by the load callback (which clears and appends) and
	 * MyAdapter (which reads).
	 */
	private List<JSONObject> commentArray;
	private MyAdapter adapter;
	/**
	 * Id of the floor being shown; used in the load URL and sent as commentId when posting. Stays
	 * 0 if the intent has no "reply_id".
	 */
	private int reply_id;
	private String topic_username;
	private int is_fine;
	private View headView;
	/**
	 * Id of the comment being answered; null means the post answers the floor itself.
	 */
	private String target_id;
	/**
	 * Screen metrics filled in onCreate; header images take their width from widthPixels.
	 */
	private DisplayMetrics Sdm;

	/**
	 * True until the first page-1 response with data; later page-1 loads rebuild the header so its
	 * content is not appended twice.
	 */
	private boolean isfistload=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topiccomment);
		if (getIntent().hasExtra("reply_id")) {
			reply_id = getIntent().getIntExtra("reply_id", 0);
		}
		if (getIntent().hasExtra("is_fine")) {
			is_fine = getIntent().getIntExtra("is_fine", 0);
		}
		if (getIntent().hasExtra("topic_username")) {
			topic_username = getIntent().getStringExtra("topic_username");
		}
		// Metrics are filled before initView so the load callback can size images from the screen
		// width.
		Sdm=new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(Sdm);
		initView();
	}

	private void initView() {
		findViewById(R.id.nav_leftbtn).setOnClickListener(v -> finish());
		et_sendmessage = findViewById(R.id.et_sendmessage);
		// Floor defaults to 1; -1 selects the alternate title and focuses the input, otherwise the
		// floor number is prefixed to the title text.
		int floor = getIntent().getIntExtra("floor", 1);
		if (floor == -1) {
			((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicCommentActivity_1));
			et_sendmessage.requestFocus();
		} else {
			((TextView) findViewById(R.id.tv_navtitle)).setText(floor+RalnenexApplication.getAppContext().getResources().getString(R.string.TopicCommentActivity_2));
		}
		findViewById(R.id.nav_rightbtn1).setVisibility(View.GONE);
		findViewById(R.id.nav_rightbtn2).setVisibility(View.GONE);
		findViewById(R.id.nav_rightbtn3).setVisibility(View.GONE);
		findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				replyTopic();
			}
		});
		_List = (MyXListView) findViewById(R.id.list);
		String url="services/mobile/forum/reply.shtml?withTopicData=true&id="+reply_id;
		_List.setUrlString(url);
        commentArray=new ArrayList<>();
        adapter=new MyAdapter(this);
		headView= getLayoutInflater().inflate(R.layout.headview_topiccomment, null);
         _List.addHeaderView(headView);
        // Tapping the floor header resets the target so the next post answers the floor, not a
        // comment.
        headView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				target_id = null;
				et_sendmessage.setHint(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicCommentActivity_3));
			}
		});
		_List.setAdapter(adapter);
		 // Paging starts disabled; the callback turns load-more on only when a full page arrives.
		 _List.setPullLoadEnable(false);
	        _List.setPullRefreshEnable(false);
	        _List.startLoadData(new MyXListView.CallBackJSONListener() {
	            @Override
	            public void onCallBack(JSONObject snsJson) {
	                try {
	                    // Header content is built only for the first page and only when "data" is
	                    // present and not an empty string.
	                    if(_List.get_page()==1 && snsJson.has("data")&& !snsJson.getString("data").equals("")){
							if (!isfistload) {
								// The old header still holds the previous load's views, so it is
								// swapped for a freshly inflated one before filling.
								if (headView != null) {
									_List.removeHeaderView(headView);
									headView = getLayoutInflater().inflate(R.layout.headview_topiccomment, null);
									_List.addHeaderView(headView);
								} else {
									headView = getLayoutInflater().inflate(R.layout.headview_topiccomment, null);
									_List.addHeaderView(headView);
								}

							}
	                    	isfistload=false;
	                    	JSONObject data = snsJson.getJSONObject("data");
	                    	if (data.has("username")) {
								String username = data.getString("username");
								int is_admin=data.optInt("role");
								SpannableStringBuilder builder = new SpannableStringBuilder(username + "    ");
								Pattern pattern = Pattern.compile(Pattern.quote(username));
								Matcher matcher = pattern.matcher(username + "    ");
								((TextView) headView.findViewById(R.id.tv_name)).setText(username);
							}
							if (data.has("content")) {
								String content = data.getString("content");
								LinearLayout container = (LinearLayout) headView.findViewById(R.id.ll_container);
								// All ASCII and full-width spaces are stripped, including those
								// inside the text.
								content = content.replaceAll(" ", "");
								content = content.replaceAll("　", "");
								// Each match of the image pattern is replaced by its first
								// captured group wrapped in a marker, so the split below puts
								// image tokens in their own elements between text pieces.
								content = content.replaceAll(RalnenexApplication.getAppContext().getResources().getString(R.string.Image__d), "AIDFDIDADAAARREWQRREWQ" + "$1" + "AIDFDIDADAAARREWQRREWQ");
								String[] content_array = content.split("AIDFDIDADAAARREWQRREWQ");
								// Content that starts with an image leaves an empty first element
								// after the split; it is dropped so no empty TextView is added.
								// Only that leading element is removed.
								if (content_array[0].length() == 0 && content_array.length > 1) {
									List<String> t = new ArrayList<>();
									for (int i = 1; i < content_array.length; i++) {
										String tmp = content_array[i];
										if (tmp != null)
											t.add(tmp);
									}
									content_array = t.toArray(new String[0]);
								}
								JSONArray images = null;
								if (data.has("images")) {
									images = data.getJSONArray("images");
								}
								if (content_array != null && content_array.length > 0) {
									for (int j = 0; j < content_array.length; j++) {
										// An element matching the same image pattern is laid out
										// as a photo; every other element becomes a text view.
										if (content_array[j].matches(RalnenexApplication.getAppContext().getResources().getString(R.string.Image__d))) {
											RelativeLayout photo_container = (RelativeLayout) getLayoutInflater().inflate(R.layout.boardtopicdetail_photo, null);
											AsynImageView aiv = (AsynImageView) photo_container.findViewById(R.id.aiv);
											if (images != null) {
												for (int m = 0; m < images.length(); m++) {
													JSONObject image = images.getJSONObject(m);
													// The image whose "index" equals the token supplies
													// the thumbnail; if none matches, the photo
													// container is still added with no image loaded.
													if (image.optString("index", "").equals(content_array[j])) {
														aiv.loadFromUrl(image.getString("thumbnail_path"));
														// Height follows the image's aspect ratio at 84% of
														// screen width, e.g. a 1000 px screen and an 800x600
														// image give 840 x 630 px.
														float h_w = (float) image.getInt("height") / image.getInt("width");
														RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) aiv.getLayoutParams();
														params.width = (int) (Sdm.widthPixels * 0.84);
														params.height = (int) (params.width * h_w);
														aiv.setLayoutParams(params);
														// The thumbnail path is kept on the view so the
														// click handler can pass it to PhotoActivity as
														// "url".
														aiv.setTag(R.id.tag_i, image.getString("thumbnail_path"));
														aiv.setOnClickListener(new View.OnClickListener() {

															@Override
															public void onClick(View v) {
																Intent api = new Intent(TopicCommentActivity.this, PhotoActivity.class);
																Bundle b = new Bundle();
																b.putString("url", v.getTag(R.id.tag_i).toString());
																api.putExtras(b);
																startActivity(api);
															}
														});
													}
												}
											}
											container.addView(photo_container);
										} else {
											TextView replytext = (TextView) getLayoutInflater().inflate(R.layout.boardtopicdetail_replytext, null);
											replytext.setText(content_array[j]);
											container.addView(replytext);
										}
									}
								}
							}
							if (data.has("avatar_path")) {
								((AsynImageView) headView.findViewById(R.id.iv_photo)).loadFromUrl(data.getString("avatar_path"));
								((AsynImageView) headView.findViewById(R.id.iv_photo)).setTag(R.id.tag_i, data.getInt("user_id"));
								((AsynImageView) headView.findViewById(R.id.iv_photo)).setTag(R.id.tag_flag, data.optInt("user_flag"));
								((AsynImageView) headView.findViewById(R.id.iv_photo)).setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										// user_flag comes from optInt, so a missing value is 0;
										// for 0 a toast is shown and no profile is opened.
										int tag_flag = v.getTag(R.id.tag_flag) == null ? 0 : Integer.parseInt(v.getTag(R.id.tag_flag).toString());
										if (tag_flag == 0) {
											ToastUtil.show(R.string.account_cancellation);
											return;
										}
										Intent user_main = new Intent(TopicCommentActivity.this, PersonalTabActivity.class);
										Bundle b = new Bundle();
										b.putInt("user_id", Integer.parseInt(v.getTag(R.id.tag_i).toString()));
										user_main.putExtras(b);
										startActivity(user_main);
									}
								});
							}
							if (data.has("reply_time")) {
								((TextView) headView.findViewById(R.id.tv_reply_time)).setText(Utils.DateStringToString(data.getString("reply_time")));
							}

						}
	                    // A first-page load replaces the comment list instead of appending to it.
	                    if( _List.get_page()==1) {
	                    	commentArray.clear();
	                    	adapter.notifyDataSetChanged();
	                    }
	                    if (snsJson.has("commentList") && !snsJson.getString("commentList").equals("")) {
	                        JSONArray array = snsJson.getJSONArray("commentList");
	                        if (array.length() > 0) {
	                        	commentArray.addAll(Utils.convertJSONArrayToJSONObjectList(array));
		                        adapter.notifyDataSetChanged();
	                            // Load-more stays on only while a page comes back full (at least
	                            // get_rows() items); an empty or missing list turns it off.
	                            _List.setPullLoadEnable(array.length() >= _List.get_rows());
	                        } else {
	                            _List.setPullLoadEnable(false);
	                        }
	                    } else {
	                        _List.setPullLoadEnable(false);
	                    }
	                } catch (JSONException e) {
	                    e.printStackTrace();
	                }
	            }
	        });
	}

	/**
	 * Renders commentArray rows of the outer activity; each bind reattaches text, spans and the
	 * click handler.
	 */
	public class MyAdapter extends BaseAdapter {

		private Context context;

		public MyAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return commentArray.size();
		}

		@Override
		public Object getItem(int position) {
			return commentArray.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// Rows are recycled; the holder caches the single TextView so findViewById runs only
			// for newly inflated rows.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.topiccomment_commnet, null);
				viewHolder.tv_comment = (TextView) convertView.findViewById(R.id.tv);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final JSONObject obj = commentArray.get(position);
			topic_reply(viewHolder.tv_comment, obj);
			return convertView;
		}

		/**
		 * Builds a row as author, "：", optional reply-to prefix, comment and time, coloring the
		 * author and shrinking and graying the time.
		 */
		private void topic_reply(TextView tv_comment, JSONObject obj) {
			String target_username = "";
			final String username = obj.optString("username");
			String comment = obj.optString("content");
			final String comment_time = Utils.DateStringToString(obj.optString("comment_time"));
			final String id = obj.optString("id");
			if (obj.has("target_username")) {
				// Present only when the comment answers someone; otherwise the prefix is empty and
				// span offsets skip it.
				target_username = RalnenexApplication.getAppContext().getResources().getString(R.string.TopicCommentActivity_7) + obj.optString("target_username") + "：";
			}
			String message = username + "    ：" + target_username + comment + comment_time;
			SpannableStringBuilder builder = new SpannableStringBuilder(message);
			Pattern pattern = Pattern.compile(Pattern.quote(username));
			Matcher matcher = pattern.matcher(message);
			// Span offsets below follow this exact layout; the "+1" accounts for the single "："
			// after the name.
			message = username + "：" + target_username + comment + comment_time;
			SpannableString sp = new SpannableString(message);
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int w_px = metrics.widthPixels;
			sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.u2_blue_78)), 0, username.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Time span range, e.g. author "Ann", no target, comment "hi", time "5m": start
			// 3+0+2+1=6, end 8, the last two characters.
			sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.u2_gray_cc)), username.length() + target_username.length() + comment.length() + 1, username.length() + target_username.length() + comment.length() + comment_time.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Time text size is 3.75% of screen width, e.g. 40 px on a 1080 px screen.
			sp.setSpan(new AbsoluteSizeSpan((int) (w_px * 0.0375)), username.length() + target_username.length() + comment.length() + 1, username.length() + target_username.length() + comment.length() + comment_time.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_comment.setText(sp);
			tv_comment.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// own comment: offer deletion; otherwise reply to its author
						if (obj.has("user_id")&&RalnenexApplication.getInstance().getUser_2()!=null && obj.getInt("user_id") == RalnenexApplication.getInstance().getUser_2().getId()) {
							if (obj.has("id")) {
								new AlertDialog.Builder(TopicCommentActivity.this , R.style.AlertDialogTheme)
										.setTitle(RalnenexApplication.getAppContext().getResources().getString(R.string.To_delete_this_comment))
										.setPositiveButton(RalnenexApplication.getAppContext().getResources().getString(R.string.Determine), new DialogInterface.OnClickListener() {

											@Override
											public void onClick(DialogInterface dialog, int which) {
												try {
													deleteComment(obj.getInt("id"));
												} catch (JSONException e) {
													e.printStackTrace();
												}
											}
										}).setNegativeButton(RalnenexApplication.getAppContext().getResources().getString(R.string.Cancel), null)
										.create()
										.show();
							}
							// Own comments return here even without an "id", so tapping one never
							// sets it as the reply target.
							return;
						}
						// Remembers which comment the next post answers; the hint shows its
						// author.
						target_id = id;
						et_sendmessage.setHint(RalnenexApplication.getAppContext().getResources().getString(R.string.TopicCommentActivity_7) + username + "：");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}

		/**
		 * Posts the comment id for deletion; on success the list reloads and CommunityEvent(7) is
		 * published. A failure flag, or a response without "success" (JSONException), shows the
		 * failure toast.
		 */
		protected void deleteComment(int commentId) {
			HTTPUtils.httpPost("services/mobile/forum/topic/deletereplycomment.shtml", new ResultJSONListener() {

				@Override
				public void getException(Exception e) {
					super.getException(e);
				}

				@Override
				public void getJSON(JSONObject json) {
					try {
						if (json.getBoolean("success")) {
							_List.onRefresh();
							IrBus.getInstance().post(new CommunityEvent(7));
							ToastUtil.show(R.string.Topics_Comment_deleted_successfully);
						} else {
							ToastUtil.show(R.string.Topics_Comment_deleted_failure);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtil.show(R.string.Topics_Comment_deleted_failure);
					}
				}
			}, new BasicNameValuePair("id", commentId + ""));
		}

		class ViewHolder {
			TextView tv_comment;
		}

	}
	/**
	 * Refuses blank or whitespace-only input, hides the keyboard, then posts the text with
	 * target_id (null for the floor), reply_id as commentId and type "topic".
	 */
	private void replyTopic(){
		if(et_sendmessage.getText().toString().trim().equals("")){
			ToastUtil.show(R.string.TopicCommentActivity_5);
			return;
		}
		InputMethodManager imm=(InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The soft keyboard is hidden only while the input method is active.
		if(imm.isActive()){
			imm.hideSoftInputFromWindow(et_sendmessage.getWindowToken(), 0);
		}
		HTTPUtils.httpPostJava(S.host("http://api.cycling-app.example/app/live/comment"), new ResultJSONListener() {

			@Override
			public void getJSON(JSONObject json) {
				try {
					// Code 0 clears the input, reloads the list and publishes CommunityEvent(6);
					// any other code shows the server's "msg".
					if (json.getInt("code") == 0) {
						et_sendmessage.setText("");
						_List.onRefresh();
						IrBus.getInstance().post(new CommunityEvent(6));
					}else {
						ToastUtil.show(json.getString("msg"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void getException(Exception e) {
				Log.i("Alarm", RalnenexApplication.getAppContext().getResources().getString(R.string.load_data_error));
				super.getException(e);
			}
		}, new BasicNameValuePair("targetId", target_id), new BasicNameValuePair("commentId", String.valueOf(reply_id)), new BasicNameValuePair("comment", et_sendmessage.getText().toString()), new BasicNameValuePair("type", "topic"));
	}
}
