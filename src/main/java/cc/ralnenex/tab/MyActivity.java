/*
 * Builds the signed-in user's personal page: the profile header, social and content counts,
 * social-account binding marks, local unsynced track totals, and a set of rows that open other
 * screens. Server data is drawn in two passes: the JSON cached under "myactivity_data" is shown at
 * once, then a successful response replaces that cache and is drawn again through initData. Local
 * track counts come from FailedPointStore through initLocalData, and profile basics come from the
 * application's user object through initUserBasicInfo. EventBus2 observers are registered in
 * onCreate and removed in onDestroy; two of them only set flags that onResume reads, and the third
 * re-reads local counts at once.
 */
package cc.ralnenex.tab;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.bug.BugListActivity;
import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.config.AppConfig;
import cc.ralnenex.db.FailedPointStore;
import cc.ralnenex.event.EventListActivity;
import cc.ralnenex.event.EventdetailRank;
import cc.ralnenex.manager.ResultCallback;
import cc.ralnenex.manager.TaskExecutor;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.v3.activity.FAQActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.LaunchActivity;
import cc.ralnenex.mobile.LiveListActivity;
import cc.ralnenex.mobile.OffLineDataActivity;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.RouteListActivity;
import cc.ralnenex.mobile.SettingsActivity;
import cc.ralnenex.mobile.TalkListActivity;
import cc.ralnenex.mobile.VerifyClubUserActivity;
import cc.ralnenex.mobile2.CommunicationActivity;
import cc.ralnenex.mobile2.EquipMentActivity;
import cc.ralnenex.mobile2.SocialBindAcitivity;
import cc.ralnenex.v3.activity.offlinemap.OfflineMapActivity;
import cc.ralnenex.topic.TopicListActivity;
import cc.ralnenex.v3.activity.sport.histroy.RunHistoryActivity;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.BitmapUtils;
import cc.ralnenex.utils.EventBus2;
import cc.ralnenex.utils.OnRefreshListener;
import cc.ralnenex.utils.RefreshableView;
import cc.ralnenex.utils.ShareUtils;
import cc.ralnenex.utils.ShareUtils2;

import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import org.apache.http.message.BasicNameValuePair;
import org.dialog.LoadingDialogUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class MyActivity extends BaseActivity implements OnRefreshListener {

	/**
	 * Reassigned from the application context on every initUserBasicInfo call. It serves as the
	 * source of the cached user profile.
	 */
	private RalnenexApplication appState;
	RefreshableView mRefreshableView;
	/**
	 * Set by the "on_userSettingsChange" observer. onResume clears it and redraws the header once,
	 * so changes made while this screen is in the background are applied on return.
	 */
	boolean needRefreshUserInf = false;
	/**
	 * Set by the "myactivity_reload" observer. onResume tests it to decide whether to call
	 * loadData.
	 */
	boolean needReload = false;
	private Observer userBasicInfoObaserver = new Observer() {

		@Override
		public void update(Observable observable, Object data) {
			needRefreshUserInf = true;
		}
	};
	private Observer updateObaserver = new Observer() {

		@Override
		public void update(Observable observable, Object data) {
			needReload = true;

		}
	};
	/**
	 * Unlike the other two observers, this one re-reads the local counts immediately instead of
	 * waiting for onResume.
	 */
	private Observer offlineLiveObaserver = new Observer() {

		@Override
		public void update(Observable observable, Object data) {
			initLocalData();
		}
	};

	@Override
	protected void onResume() {
		// The flag is cleared before the redraw, so each posted change produces one redraw.
		if (needRefreshUserInf) {
			needRefreshUserInf = false;
			initUserBasicInfo();
		}
		if (needReload) {
			loadData();
		}

		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initLocalData and initView, because both look up views by
		// id.
		setContentView(R.layout.activity_main_my);
		initLocalData();
		initView();

		loadData();
		// Observers are registered only after the first load has started, so events posted earlier
		// are not seen by this instance.
		EventBus2.register("on_userSettingsChange",
				userBasicInfoObaserver);
		EventBus2.register("offlineliveReflash",
				offlineLiveObaserver);
		EventBus2.register("myactivity_reload", updateObaserver);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the same three topic/observer pairs registered in onCreate, so the bus keeps no
		// observer that refers to this activity after it is destroyed.
		EventBus2.unregister("myactivity_reload",
				updateObaserver);
		EventBus2.unregister("on_userSettingsChange",
				userBasicInfoObaserver);
		EventBus2.unregister("offlineliveReflash",
				offlineLiveObaserver);
	}

	/**
	 * Fills the offline-live badge and the route summary from per-user counts held in
	 * FailedPointStore. With no current user, that part is skipped, but the bug-reply marker below
	 * is still updated.
	 */
	final void initLocalData() {
		if (RalnenexApplication.getCurrentUser() != null) {
			LocalData localData = new LocalData();
			// Uses the store name "faildPoint", the same name the clear-track handler in initView
			// passes.
			FailedPointStore data=FailedPointStore.getInstance(this,"faildPoint");
			// LocalData is passed as the FailedPointStore.LocalCounts target, together with the
			// current user's id as an int. Any count the store does not set keeps its default of
			// zero.
			data.loadLocalData(data.getDatabase(),localData, RalnenexApplication
							.getCurrentUser().getId().intValue());
			
			// The badge is shown only for a positive count. INVISIBLE, rather than GONE, keeps the
			// badge's space in the layout.
			if (localData.getOffLineLiveCount() > 0) {
				findViewById(R.id.tv_offLineLiveCount).setVisibility(
						TextView.VISIBLE);
				((TextView) findViewById(R.id.tv_offLineLiveCount))
						.setText(localData.getOffLineLiveCount() + "");
			} else {
				findViewById(R.id.tv_offLineLiveCount).setVisibility(
						TextView.INVISIBLE);
			}
			// With a distance of 12.345 and 3 unuploaded routes, the text is MyActivity_1 +
			// "12.3km," + "3" + MyActivity_2. With 0 routes, only MyActivity_1 + "12.3km" is
			// shown. Locale.CHINA keeps the decimal separator a dot.
			if (localData.getUnUnloadRouteCount() > 0) {
				((TextView) findViewById(R.id.tv_routedata))
						.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.MyActivity_1)
								+ String.format(Locale.CHINA, "%.1f",
										localData.getTotalDistance())
								+ "km,"
								+ localData.getUnUnloadRouteCount()
								+ RalnenexApplication.getAppContext().getResources().getString(R.string.MyActivity_2));
			} else {
				((TextView) findViewById(R.id.tv_routedata))
						.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.MyActivity_1)
								+ String.format(Locale.CHINA, "%.1f",
										localData.getTotalDistance()) + "km");
			}
		}

		// The new-reply marker for bug feedback follows a stored preference flag. GONE removes its
		// space from the layout.
		if (SPUtils.getBoolean("haveBugReplyNotifications")) {
			findViewById(R.id.iv_bug_havenew).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.iv_bug_havenew).setVisibility(View.GONE);
		}

	}

	
	/**
	 * Draws the cached server data first for an instant display, then asks the server for fresh
	 * data and redraws when it arrives.
	 */
	private void loadData() {
		// This is null when nothing has been cached yet. A parse or render error is only printed,
		// and the display waits for the server response.
		String data = SPUtils.getString("myactivity_data");
		if (data != null) {
			try {
				JSONObject jsonObject = new JSONObject(data);
				if (jsonObject != null) {
					initData(jsonObject);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	
		// Sent as "refreshTime". It is the time of the last successful fetch, or a fixed early
		// date when none has been stored.
		String lastRefreshString = SPUtils.getString("_lastUpdateTimeCacheName");
		if (lastRefreshString == null)
			lastRefreshString = "2012-01-01";
		HttpHelper
				.request("services/mobile/user/getminehomedata.shtml",
						new JsonCallback() {

							@Override
							public void getException(Exception e) {
								// A failed request is only logged. Whatever the cache drew stays
								// on screen.
								Log.i("Alarm", RalnenexApplication.getAppContext()
										.getResources()
										.getString(R.string.MyActivity_3));
								super.getException(e);
							}

							@Override
							public void getJSON(JSONObject jsonObject) {
								try {
									// Only a "success" value of "true" updates the cache. The
									// timestamp and body are stored before rendering, so an
									// exception while drawing still leaves the new cache in place.
									// A missing key or render error is caught and printed.
									if (jsonObject.getString("success").equals(
											"true")) {
										SPUtils.putString("_lastUpdateTimeCacheName",
												AppUtils.getNowString());
										SPUtils.putString("myactivity_data",
												jsonObject.toString());
										initData(jsonObject);

									}

								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						}, new BasicNameValuePair("refreshTime", lastRefreshString));

	}

	/**
	 * Reads the "data" object and sets each view only when its key is present. Missing keys leave
	 * the previous text from the cache pass, initUserBasicInfo, or the layout. A missing "data"
	 * object throws JSONException, which both callers catch.
	 */
	final void initData(JSONObject jsonObject) throws JSONException {

		JSONObject userJsonObject = jsonObject.getJSONObject("data");
		// When the response has no avatar path, the bundled default avatar drawable is shown.
		if (userJsonObject.has("avatar_path")) {
			((AsynImageView) findViewById(R.id.iv_avator))
					.loadFixRoundFromUrl(userJsonObject
							.getString("avatar_path"));
		} else {
			((AsynImageView) findViewById(R.id.iv_avator))
					.setImageResource(R.drawable.avator);
		}

		if (userJsonObject.has("city")) {
			((TextView) findViewById(R.id.tv_address)).setText("@"
					+ userJsonObject.getString("city"));
		}
		// rl_clubm
		if (userJsonObject.has("manageClubCount")
				&& userJsonObject.getInt("manageClubCount") > 0) {
			findViewById(R.id.rl_clubm).setVisibility(View.VISIBLE);
			findViewById(R.id.rl_clubm).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(MyActivity.this,
									VerifyClubUserActivity.class);
							startActivity(intent);
						}
					});
			// The pending-review badge shows the count for values above 0. A count of 0 or a
			// missing count hides it while keeping its space.
			if (userJsonObject.has("unAuditCount")
					&& userJsonObject.getInt("unAuditCount") > 0) {
				((TextView) findViewById(R.id.tv_clubmCount)).setText(userJsonObject.getString("unAuditCount"));
				((TextView) findViewById(R.id.tv_clubmCount)).setVisibility(View.VISIBLE);
			}else{
				((TextView) findViewById(R.id.tv_clubmCount)).setVisibility(View.INVISIBLE);
			}
		} else {
			findViewById(R.id.rl_clubm).setVisibility(View.GONE);
		}

		if (userJsonObject.has("description")) {
			((TextView) findViewById(R.id.tv_personalIntro))
					.setText(userJsonObject.getString("description"));
		}
		if (userJsonObject.has("firendCount")) {
			((TextView) findViewById(R.id.tv_firendCount))
					.setText(userJsonObject.getString("firendCount"));
		}
		if (userJsonObject.has("fansCount")) {
			((TextView) findViewById(R.id.tv_fansCount))
					.setText(userJsonObject.getString("fansCount"));
		}
		if (userJsonObject.has("followCount")) {
			((TextView) findViewById(R.id.tv_followCount))
					.setText(userJsonObject.getString("followCount"));
		}
		if (userJsonObject.has("clubCount")) {
			((TextView) findViewById(R.id.tv_clubCount))
					.setText(userJsonObject.getString("clubCount"));
		}
		if (userJsonObject.has("eventCount")) {
			((TextView) findViewById(R.id.tv_eventCount))
					.setText(userJsonObject.getString("eventCount"));
		}
		if (userJsonObject.has("routebookCount")) {
			((TextView) findViewById(R.id.tv_routebookCount))
					.setText(userJsonObject.getString("routebookCount"));
		}
		if (userJsonObject.has("routeFavoriteCount")) {
			((TextView) findViewById(R.id.tv_routeFavoriteCount))
					.setText(userJsonObject.getString("routeFavoriteCount"));
		}
		if (userJsonObject.has("dialogueCount")) {
			// A count of 5 shows "5", 150 shows "99+", and 0 or a missing key hides the badge
			// entirely.
			int count = userJsonObject.getInt("dialogueCount");
			if (count > 0) {
				((TextView) findViewById(R.id.tv_dialogueCount))
						.setText(count > 99 ? "99+" : userJsonObject
								.getString("dialogueCount"));
				((TextView) findViewById(R.id.tv_dialogueCount))
						.setVisibility(View.VISIBLE);
			} else {
				((TextView) findViewById(R.id.tv_dialogueCount))
						.setVisibility(View.GONE);
			}

		} else {
			((TextView) findViewById(R.id.tv_dialogueCount))
					.setVisibility(View.GONE);
		}
		if (userJsonObject.has("rankCount")) {
			int rankcount = userJsonObject.getInt("rankCount");
			// Only a positive rank count replaces the text. Otherwise the existing text stays.
			if (rankcount > 0) {
				((TextView) findViewById(R.id.tv_rank_sum)).setText(rankcount
						+ RalnenexApplication.getAppContext().getResources()
								.getString(R.string.MyActivity_4));
			}
		}

		// A binding counts only when the key exists and is not JSON null. The selected state
		// doubles as storage: the rl_social click reads it back to build the intent extras.
		if (userJsonObject.has("sinaid")
				&& !userJsonObject.isNull("sinaid")) {
			findViewById(R.id.iv_sina).setSelected(true);
		} else {
			findViewById(R.id.iv_sina).setSelected(false);
		}
		if (userJsonObject.has("tencentid")
				&& !userJsonObject.isNull("tencentid")) {
			findViewById(R.id.iv_tencent).setSelected(true);
		} else {
			findViewById(R.id.iv_tencent).setSelected(false);
		}

		// The QQ and Weixin marks come from ShareUtils and ShareUtils2, not from the server
		// response.
		if (ShareUtils.isQQBound()) {
			findViewById(R.id.iv_qq).setSelected(true);
		} else {
			findViewById(R.id.iv_qq).setSelected(false);
		}

		if (ShareUtils2.isWeixinBound()) {
			findViewById(R.id.iv_weixin).setSelected(true);
		} else {
			findViewById(R.id.iv_weixin).setSelected(false);
		}

		findViewById(R.id.rl_social).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MyActivity.this,
								SocialBindAcitivity.class);
						// REORDER_TO_FRONT brings an existing SocialBindAcitivity instance in the
						// task forward instead of stacking a new one.
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						// The bindings are read at click time, so they reflect the most recent
						// render.
						intent.putExtra("sinabind", findViewById(
								R.id.iv_sina).isSelected());
						intent.putExtra("tencentbind", findViewById(
								R.id.iv_tencent).isSelected());
						startActivity(intent);
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
					}
				});

		if (userJsonObject.has("equipmentCount")) {
			// Any non-positive equipment count is shown as "0".
			if (userJsonObject.getInt("equipmentCount") > 0) {
				((TextView) findViewById(R.id.tv_equipment_sum))
						.setText(userJsonObject.getString("equipmentCount"));
			} else {
				((TextView) findViewById(R.id.tv_equipment_sum))
						.setText("0");
			}
		}

		if (userJsonObject.has("liveCount")) {
			((TextView) findViewById(R.id.tv_liveCount))
					.setText(userJsonObject.getString("liveCount"));
		}
		if (userJsonObject.has("topicCount")) {
			((TextView) findViewById(R.id.tv_topicCount))
					.setText(userJsonObject.getString("topicCount"));
		}
	}

	

	/** 初始化视图 */
	private void initView() {
		// This activity is the pull-to-refresh listener. The label is the time onRefresh last
		// stored under "lastMyRefrashTime", or empty before the first refresh.
		mRefreshableView = (RefreshableView) findViewById(R.id.main_pull_refresh_view);
		mRefreshableView.setRefreshListener(this);
		String lastRefrashTime = SPUtils
				.getString("lastMyRefrashTime");
		if (lastRefrashTime != null)
			mRefreshableView.setRefreshText(lastRefrashTime);
		else
			mRefreshableView.setRefreshText("");
		// Fills the header from the app's user object before any network response, so the name and
		// avatar appear without waiting.
		initUserBasicInfo();
		((TextView) findViewById(R.id.tv_left)).setText(RalnenexApplication
				.getAppContext().getResources()
				.getString(R.string.MyActivity_5));
		((TextView) findViewById(R.id.tv_right)).setText(RalnenexApplication
				.getAppContext().getResources()
				.getString(R.string.MyActivity_6));
		findViewById(R.id.tv_right).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MyActivity.this,
								SettingsActivity.class);
						startActivity(intent);
					}
				});

		findViewById(R.id.ll_friends).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MyActivity.this,
								CommunicationActivity.class);
						// The four counters open CommunicationActivity on different tabs: 0 for
						// friends, 1 for follows, 2 for fans, and 3 for clubs. The clubs tab also
						// gets "showMine".
						intent.putExtra("currIndex", 0);
						startActivity(intent);
					}
				});

		findViewById(R.id.ll_follows).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MyActivity.this,
								CommunicationActivity.class);
						intent.putExtra("currIndex", 1);
						startActivity(intent);
					}
				});

		findViewById(R.id.ll_fans).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MyActivity.this,
								CommunicationActivity.class);
						intent.putExtra("currIndex", 2);
						startActivity(intent);
					}
				});

		findViewById(R.id.ll_club).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MyActivity.this,
								CommunicationActivity.class);
						intent.putExtra("currIndex", 3);
						intent.putExtra("showMine", true);
						startActivity(intent);
					}
				});

		findViewById(R.id.rl_talk).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MyActivity.this,
								TalkListActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.pure_left_in,
								R.anim.pure_left_out);
					}
				});

		findViewById(R.id.rl_history).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MyActivity.this,
								RunHistoryActivity.class);
						intent.putExtra("myroute", true);
						startActivity(intent);
					}
				});

		findViewById(R.id.rl_rank).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MyActivity.this,
								EventdetailRank.class);
						// The rank screen opens with type "all" and search scope "YEAR".
						intent.putExtra("type", "all");
						intent.putExtra("searchScope", "YEAR");
						startActivity(intent);
						overridePendingTransition(R.anim.pure_left_in,
								R.anim.pure_left_out);
					}
				});

		findViewById(R.id.rl_live).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MyActivity.this,
								LiveListActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.pure_left_in,
								R.anim.pure_left_out);
					}
				});
		findViewById(R.id.rl_topic).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MyActivity.this,
								TopicListActivity.class);
						intent.putExtra("isMyTopic", true);
						startActivity(intent);
						overridePendingTransition(R.anim.pure_left_in,
								R.anim.pure_left_out);
					}
				});
		findViewById(R.id.rl_event).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MyActivity.this,
								EventListActivity.class);
						intent.putExtra("myevent", true);
						startActivity(intent);
					}
				});

		findViewById(R.id.rl_routebook).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MyActivity.this,
								RouteListActivity.class);
						intent.putExtra("myroutebook", true);
						startActivity(intent);
					}
				});

		findViewById(R.id.rl_routefav).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MyActivity.this,
								RouteListActivity.class);
						intent.putExtra("myfavroute", true);
						startActivity(intent);
					}

				});

		findViewById(R.id.rl_outlinemap).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MyActivity.this,
								OfflineMapActivity.class);
						startActivity(intent);
					}
				});

		// The feedback row starts hidden. It becomes visible, with a click handler, only when the
		// feedback list request succeeds with a non-empty "data" array. A failure or an empty list
		// leaves it hidden.
		findViewById(R.id.rl_bug).setVisibility(View.GONE);

		HttpHelper.request("services/mobile/feedback/mylist.shtml",
				new JsonCallback() {
					@Override
					public void getJSON(JSONObject responseJSON)
							throws JSONException {
						if (responseJSON.has("success")) {
							if (responseJSON.getString("success").equals(
									"true")) {

								List<JSONObject> list = AppUtils
										.toJsonList(responseJSON
												.getJSONArray("data"));
								if (list != null && list.size() > 0) {
									findViewById(R.id.rl_bug).setVisibility(View.VISIBLE);
									findViewById(R.id.rl_bug)
											.setOnClickListener(
													new View.OnClickListener() {

														@Override
														public void onClick(View v) {
															Intent intent = new Intent(MyActivity.this,BugListActivity.class);
															startActivity(intent);
															// Only the view is hidden here; the
															// "haveBugReplyNotifications" preference is not
															// changed. The next initLocalData call (on refresh
															// or an offline-live event) can therefore show the
															// marker again.
															findViewById(R.id.iv_bug_havenew).setVisibility(View.GONE);
														}
													});
								}
							}
						}
					}

					@Override
					public void getException(Exception e) {
						super.getException(e);
					}
				});

		findViewById(R.id.rl_help).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MyActivity.this,
								FAQActivity.class);
						startActivity(intent);
					}
				});

		findViewById(R.id.rl_outlinelive).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(MyActivity.this,
								OffLineDataActivity.class);
						startActivity(intent);

					}
				});

		findViewById(R.id.tv_quit).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Logging out is refused while the "isOnRiding" flag is set. In that case,
						// a message is shown through LoadingDialogUtil instead.
						if (!SportSPUtils.getFlag("isOnRiding")) {
							AppConfig.logout(MyActivity.this);
							Intent intent = new Intent(MyActivity.this,
									LaunchActivity.class);
							startActivity(intent);
							overridePendingTransition(R.anim.push_up_in,
									R.anim.none);
							// Finishing removes this page from the back stack, so Back from
							// LaunchActivity does not return to the signed-in page.
							finish();
						} else {
							LoadingDialogUtil
									.show(MyActivity.this,
											RalnenexApplication
													.getAppContext()
													.getResources()
													.getString(
															R.string.Please_finish_riding_to_exit_the_current_account),
											3.0F);
						}
					}
				});

		findViewById(R.id.rl_equipment).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MyActivity.this,
								EquipMentActivity.class);
						intent.putExtra("myEquipment", true);
						startActivity(intent);
					}
				});

		findViewById(R.id.rl_removeroute).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Clearing the track cache is blocked in two cases: while riding, and
						// while the store reports an unfinished route. Otherwise, a confirmation
						// dialog decides.
						if (!SportSPUtils.readFlag("isOnRiding")) {
							
							
							FailedPointStore data=FailedPointStore.getInstance(MyActivity.this, "faildPoint");
							if (data.hasUnfinishedRoute( data.getDatabase())) {
								Toast.makeText(
										MyActivity.this,
										RalnenexApplication
												.getAppContext()
												.getResources()
												.getString(
														R.string.There_is_not_the_end_of_the_ride_After_the_operation_to_clear_the_track_buffer_End_the_ride),
										Toast.LENGTH_LONG).show();
								// Returns without showing the confirmation dialog, so nothing is
								// cleared.
								return;
							}
							new AlertDialog.Builder(MyActivity.this)
									.setTitle(
											RalnenexApplication
													.getAppContext()
													.getResources()
													.getString(
															R.string.MyActivity_9))
									.setPositiveButton(
											RalnenexApplication
													.getAppContext()
													.getResources()
													.getString(
															R.string.MyActivity_10),
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
													FailedPointStore data=FailedPointStore.getInstance(MyActivity.this,"faildPoint");
													// The cache is cleared synchronously on the main
													// thread as soon as the user confirms, before the
													// progress dialog appears.
													data.clearTrackCache(data.getDatabase());
													final ProgressDialog mypDialog = new ProgressDialog(	MyActivity.this);
													mypDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
													mypDialog.setTitle(RalnenexApplication.getAppContext().getResources()	.getString(R.string.MyActivity_11));
													mypDialog.setMessage(RalnenexApplication.getAppContext().getResources()	.getString(R.string.MyActivity_12));
													mypDialog.setIndeterminate(false);
													// The bar starts at 1 of 100. Each onProgress
													// percentage then replaces the value.
													mypDialog.setProgress(1);
													mypDialog.setMax(100);
													// The dialog cannot be cancelled, so it stays until
													// onResult cancels it.
													mypDialog.setCancelable(false);
													mypDialog.show();

													// Each callback posts its dialog update through
													// runOnUiThread, so the view changes run on the main
													// thread whichever thread TaskExecutor reports from.
													TaskExecutor.getInstance().start(new ResultCallback() {
														@Override
														public void onResult(boolean result) {
															runOnUiThread(new Runnable(){
																@Override
																public void run() {
																	mypDialog.cancel();
																}});
														}

														@Override
														public void onProgress(final int percentage, String msg) {
															runOnUiThread(new Runnable(){
																@Override
																public void run() {
																	mypDialog.setProgress(percentage);
																}});
														}
													});

												}
											})
									.setNegativeButton(
											RalnenexApplication
													.getAppContext()
													.getResources()
													.getString(
															R.string.MyActivity_14),
											null).create().show();
						} else {
							Toast.makeText(
									MyActivity.this,
									RalnenexApplication
											.getAppContext()
											.getResources()
											.getString(
													R.string.MyActivity_15),
									Toast.LENGTH_LONG).show();
						}
					}
				});

	}

  

	/**
	 * Copies the application's cached user profile into the header. A field overwrites its view
	 * only when it is non-null, and for text and avatar also non-empty. initData may later replace
	 * the same views from server data.
	 */
	public void initUserBasicInfo() {
		appState = (RalnenexApplication) getApplicationContext();
		if (appState != null && appState.getUser_2() != null) {

			if (appState.getUser_2().getName() != null) {
				((TextView) findViewById(R.id.tv_userName)).setText(appState
						.getUser_2().getName());
			}
			if (appState.getUser_2().getCityName() != null) {
				((TextView) findViewById(R.id.tv_address)).setText("@"
						+ appState.getUser_2().getCityName());
			}

			String useravatar = appState.getUser_2().getUseravatar();
			if (appState.getUser_2().getUseravatar() != null
					&& !"".equals(useravatar)) {
				((AsynImageView) findViewById(R.id.iv_avator))
						.loadFixRoundFromUrl(useravatar);
			}

			if (appState.getUser_2().getDescription() != null
					&& !"".equals(appState.getUser_2().getDescription())) {
				((TextView) findViewById(R.id.tv_personalIntro)).setText(appState
						.getUser_2().getDescription());
			}
			// The cover is chosen in this order. An explicit path is loaded from that URL. With no
			// cover number, the bundled default from getPortalCoverRes(-1) is used. A negative
			// number, such as -2, uses getPortalCoverRes(-2). Any other number, such as 3, loads
			// "images/user/portalcover/3".
			AsynImageView ai = (AsynImageView) findViewById(R.id.iv_bground);
			if (appState.getUser_2().getPortalcover_path() != null
					&& !appState.getUser_2().getPortalcover_path().equals("")) {
				ai.loadFromUrl(appState.getUser_2().getPortalcover_path());
			} else if (appState.getUser_2().getPortalCover() == null) {
				final int coverResId = AppUtils.getPortalCoverRes(-1);
				Bitmap portalCover = BitmapUtils.decodeResource(this, coverResId);
				ai.setImageBitmap(portalCover);
			} else if (appState.getUser_2().getPortalCover() != null
					&& appState.getUser_2().getPortalCover() < 0) {
				ai.setImageBitmap(BitmapUtils.decodeResource(
						this,
						AppUtils.getPortalCoverRes(appState.getUser_2()
								.getPortalCover())));
			} else {
				ai.loadFromUrl("images/user/portalcover/"
						+ appState.getUser_2().getPortalCover());
			}

		}
	}

	/** 刷新数据 */
	@Override
	public void onRefresh(RefreshableView view) {
		// Re-reads the local counts and starts a server load.
		initLocalData();
		loadData();
		// The indicator closes after a fixed 300 ms sleep on a background thread, not when the
		// request finishes. The stored time becomes the label initView shows next time.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(300);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mRefreshableView.finishRefresh();
							SPUtils
									.putString("lastMyRefrashTime",
											AppUtils.getNowString());
						}
					});

				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Holds the per-user counts that FailedPointStore writes through the LocalCounts interface. It
	 * is read only by initLocalData, and every field starts at zero.
	 */
	public class LocalData implements FailedPointStore.LocalCounts {
		/**
		 * Kilometres, as the "km" suffix added in initLocalData shows. It is formatted to one
		 * decimal place.
		 */
		double totalDistance;
		int unUnloadRouteCount;
		int offLineLiveCount;

		public double getTotalDistance() {
			return totalDistance;
		}

		public void setTotalDistance(double totalDistance) {
			this.totalDistance = totalDistance;
		}

		public int getUnUnloadRouteCount() {
			return unUnloadRouteCount;
		}

		public void setUnUnloadRouteCount(int unUnloadRouteCount) {
			this.unUnloadRouteCount = unUnloadRouteCount;
		}

		public int getOffLineLiveCount() {
			return offLineLiveCount;
		}

		public void setOffLineLiveCount(int offLineLiveCount) {
			this.offLineLiveCount = offLineLiveCount;
		}
	}

}
